// Stand-in for the Umeng social SDK (com.umeng.socialize): an image to share (a bitmap or a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    Bitmap bitmap;
    int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
