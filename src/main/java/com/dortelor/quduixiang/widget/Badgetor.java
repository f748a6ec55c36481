/*
 * Implements the badge library's Badge interface without any behaviour: the class holds no fields,
 * every setter and bindTarget return null, every getter returns null, 0 or false, and hide does
 * nothing. Because the setters return null rather than the badge, their results cannot be used for
 * further calls. getInstance builds a new object on every call.
 */
package com.dortelor.quduixiang.widget;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import q.rorbin.badgeview.Badge;

public class Badgetor implements Badge
{
    /**
     * The number is not kept; getBadgeNumber still returns 0 afterwards.
     */
    @Override
    public Badge setBadgeNumber(int badgeNumber)
    {
        return null;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener dragStateChangedListener)
    {
        return null;
    }

    @Override
    public Badge setBadgeText(String badgeText)
    {
        return null;
    }

    @Override
    public Badge setExactMode(boolean exactMode)
    {
        return null;
    }

    @Override
    public Badge setBadgeGravity(int gravityAlignment)
    {
        return null;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue)
    {
        return null;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue)
    {
        return null;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue)
    {
        return null;
    }

    @Override
    public Badge setBadgeTextColor(int textColor)
    {
        return null;
    }

    @Override
    public Badge setBadgeTextSize(float textSize, boolean isSpValue)
    {
        return null;
    }

    @Override
    public Badge setBadgeBackground(Drawable background, boolean clip)
    {
        return null;
    }

    @Override
    public Badge setBadgeBackground(Drawable background)
    {
        return null;
    }

    @Override
    public Badge setBadgeBackgroundColor(int badgeColor)
    {
        return null;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue)
    {
        return null;
    }

    @Override
    public Badge setShowShadow(boolean isShowShadow)
    {
        return null;
    }

    /**
     * The target view is not stored, so getTargetView keeps returning null after this call.
     */
    @Override
    public Badge bindTarget(View targetView)
    {
        return null;
    }

    @Override
    public View getTargetView()
    {
        return null;
    }

    @Override
    public int getBadgeNumber()
    {
        return 0;
    }

    @Override
    public String getBadgeText()
    {
        return null;
    }

    @Override
    public int getBadgeGravity()
    {
        return 0;
    }

    @Override
    public float getGravityOffsetX(boolean dp)
    {
        return 0;
    }

    @Override
    public float getGravityOffsetY(boolean dp)
    {
        return 0;
    }

    @Override
    public float getBadgePadding(boolean dp)
    {
        return 0;
    }

    @Override
    public int getBadgeBackgroundColor()
    {
        return 0;
    }

    @Override
    public int getBadgeTextColor()
    {
        return 0;
    }

    @Override
    public float getBadgeTextSize(boolean sp)
    {
        return 0;
    }

    @Override
    public Drawable getBadgeBackground()
    {
        return null;
    }

    /**
     * Has no effect whether or not animate is set, since there is no badge state to change.
     */
    @Override
    public void hide(boolean animate)
    {

    }

    @Override
    public PointF getDragCenter()
    {
        return null;
    }

    /**
     * isDraggable, isExactMode and isShowShadow always answer false, whatever setters were called
     * before.
     */
    @Override
    public boolean isDraggable()
    {
        return false;
    }

    @Override
    public boolean isExactMode()
    {
        return false;
    }

    @Override
    public boolean isShowShadow()
    {
        return false;
    }

    /**
     * Creates a fresh instance each time instead of caching one; as the object has no state,
     * separate instances behave the same.
     */
    public static  Badgetor getInstance(){
        return new Badgetor();
    }
}
