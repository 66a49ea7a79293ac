/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): a rounded, filled background.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class f0 {
    public static Drawable a(int radius, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
