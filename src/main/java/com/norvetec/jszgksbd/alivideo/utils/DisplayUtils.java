package com.norvetec.jszgksbd.alivideo.utils;

import android.content.Context;

/**
 * Screen measures for sizing the player.
 */
public class DisplayUtils {

    /** Width of the screen in pixels, in its current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
