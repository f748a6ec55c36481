package com.dortelor.quduixiang.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortelor.quduixiang.R;

public class ImageLoaderManager {

    // the placeholder also stands where a picture has no URL or fails to load
    public static void LoadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_banner_error)
                .error(R.mipmap.ic_banner_error)
                .into(imageView);
    }
}
