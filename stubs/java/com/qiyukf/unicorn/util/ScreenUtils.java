// Stand-in for the customer-service SDK: screen units.
package com.qiyukf.unicorn.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
