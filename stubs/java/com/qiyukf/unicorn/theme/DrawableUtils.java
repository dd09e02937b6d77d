// Stand-in for the customer-service SDK: button backgrounds in the theme colour.
package com.qiyukf.unicorn.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static Drawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8);
        return drawable;
    }
}
