// Stand-in for ImagePicker (com.lzy.imagepicker): the image loader type the app plugs in (manager.GlideImageLoader).
// The replacement picker shows no pictures itself, so it asks nothing of a loader.
package com.lzy.imagepicker.loader;

public interface ImageLoader {
}
