package com.dortelor.quduixiang.manager;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image loader the app hands the image picker. The picker stand-in shows no pictures itself,
 * so there is nothing for it to load.
 */
public class GlideImageLoader implements ImageLoader {
}
