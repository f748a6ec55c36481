// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator): the app only binds it from its
// layout, so it is a plain View.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
