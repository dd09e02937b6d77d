/*
 * Shows toasts from the application context, short or long, with or without centering. All four
 * methods share one static Toast and cancel it before showing a new one, so a new message replaces
 * the previous one instead of queueing behind it.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.view.Gravity;
import android.widget.Toast;

import com.norvetec.jszgksbd.app.MyApplication;

public class ToastUtil {

    /**
     * Holds the last toast shown by any method. Toast.makeText needs a thread with a Looper,
     * normally the main thread.
     */
    private static Toast toast;

    /**
     * 短暂居中显示Toast提示(来自String)
     *
     * @param text
     */
    public static void showShortCentered(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        // Centers the toast with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 长时间居中显示Toast提示(来自String)
     *
     * @param text
     */
    public static void showLongCentered(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * 短暂显示Toast提示(来自String)
     *
     * @param text
     */
    public static void showShort(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 长时间显示Toast提示(来自String)
     *
     * @param text
     */
    public static void showLong(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

}
