/*
 * An ImageView that clips its drawing to an oval filling its bounds, a circle when the view is
 * square.
 */
package com.dortelor.quduixiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a circle (avatars).
 */
public class RoundImageView extends ImageView {

    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused between draws, so it must be reset before the oval is added again.
        path.reset();
        path.addOval(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
        // Clipping before super.onDraw limits the image to the oval.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
