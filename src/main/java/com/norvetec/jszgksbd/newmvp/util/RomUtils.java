/*
 * Identifies the vendor ROM and measures the screen, status bar and navigation bar. ROM detection
 * runs the getprop shell command for vendor version properties in a fixed order. It caches the
 * first match in the static romName and romVersion, so later isXxx, getRomName and getRomVersion
 * calls are only string comparisons. The screen helpers read real display metrics on API 17 and
 * later and use reflection below that. getNavBarHeightIfShown joins a framework dimension with two
 * visibility checks, and getRealContentHeight subtracts that result from the full screen height.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 有关手机ROM信息的工具
 */
public class RomUtils {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";

    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";

    /**
     * Detection results, filled by the first checkRom call and never reset afterwards. A null
     * romName means detection has not run yet.
     */
    private static String romName;
    private static String romVersion;

    /**
     * 是否是EMUI(华为)
     */
    public static boolean isEmui() {
        return checkRom(ROM_EMUI);
    }

    /**
     * 是否是MIUI(小米)
     */
    public static boolean isMiui() {
        return checkRom(ROM_MIUI);
    }

    /**
     * 是否是Vivo
     */
    public static boolean isVivo() {
        return checkRom(ROM_VIVO);
    }

    /**
     * 是否是OPPO
     */
    public static boolean isOppo() {
        return checkRom(ROM_OPPO);
    }

    /**
     * 是否是Flyme(魅族)
     */
    public static boolean isFlyme() {
        return checkRom(ROM_FLYME);
    }

    /**
     * 是否是QIKU(奇酷)
     */
    public static boolean isQiku() {
        // Matches when the detected name is either "QIKU" or "360"; both names can only come from
        // the manufacturer fallback in checkRom.
        return checkRom(ROM_QIKU) || checkRom("360");
    }

    /**
     * 是否是Smartisan(锤子)
     */
    public static boolean isSmartisan() {
        return checkRom(ROM_SMARTISAN);
    }

    /**
     * 获取ROM名字
     */
    public static String getRomName() {
        if (romName == null) {
            // checkRom is called with an empty name only to run detection; its boolean result is
            // ignored.
            checkRom("");
        }
        return romName;
    }

    /**
     * 获取ROM版本
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            checkRom("");
        }
        return romVersion;
    }

    private static boolean checkRom(String name) {
        // Once detection has run, the answer is a plain comparison against the cached name and no
        // shell command runs.
        if (romName != null) {
            return romName.equals(name);
        }
        // 依次读取各ROM的版本属性来判断
        romVersion = getSystemProperty(PROP_MIUI_VERSION);
        if (!TextUtils.isEmpty(romVersion)) {
            romName = ROM_MIUI;
        } else {
            romVersion = getSystemProperty(PROP_EMUI_VERSION);
            if (!TextUtils.isEmpty(romVersion)) {
                romName = ROM_EMUI;
            } else {
                romVersion = getSystemProperty(PROP_OPPO_VERSION);
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = ROM_OPPO;
                } else {
                    romVersion = getSystemProperty(PROP_VIVO_VERSION);
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = ROM_VIVO;
                    } else {
                        romVersion = getSystemProperty(PROP_SMARTISAN_VERSION);
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = ROM_SMARTISAN;
                        } else {
                            romVersion = Build.DISPLAY;
                            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                                romName = ROM_FLYME;
                            } else {
                                romVersion = Build.UNKNOWN;
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(name);
    }


    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Reads only the first line of getprop's output. A missing property yields an empty
            // line or null, and checkRom treats both as no match. An IOException returns null.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine(); // 仅读取第一项
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 获取屏幕的高度（包含底部虚拟键的高度）
     */
    public static int getScreenHeight(Activity activity) {
        // A null activity gives 0 instead of throwing.
        if (activity == null) {
            return 0;
        }
        int height = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // 最靠谱的方案
        // Includes window decorations (statusbar bar/menu bar) includes width/height which includes nav and status bars, effectively the absolute max available size of the device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            height = metrics.heightPixels;
        } else {
            // Below API 17 the hidden getRawHeight method is called through reflection; if any
            // step fails, the height stays 0.
            try {
                height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }


    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Activity activity) {
        // A null activity gives 0 instead of throwing.
        if (activity == null) {
            return 0;
        }
        int width = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // 最靠谱的方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            width = metrics.widthPixels;
        } else {
            try {
                // Below API 17 the hidden getRawWidth method is called through reflection; if any
                // step fails, the width stays 0.
                width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return width;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // The id is looked up by name in the framework "android" package. If no such dimension
        // exists the id is 0, and getDimensionPixelSize throws.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取导航栏的高度
     *
     * @return dimens.xml文件可以获取但为0, 不能直接在dimens.xml中使用, 所以让系统动态计算
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // The resource name follows the current orientation. The height returned is the one the
        // system defines for the bar, whether or not a bar is actually on screen.
        int resId = resources.getIdentifier(
                isPortrait(context) ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android"
        );
        // A resource id of 0 means the framework has no such dimension, and the result stays 0.
        int height = 0;
        // 判断系统中是否包含导航栏的ID
        if (resId > 0) {
            // 存在, 则获取具体的值
            height = resources.getDimensionPixelSize(resId);
        }
        return height;
    }

    /**
     * In landscape a bar is assumed when the real screen width differs from the content view's
     * width. In portrait it is assumed when the visible frame's bottom differs from the real
     * screen height. Below API 17 the answer is always false.
     */
    private static boolean hasNavBarOnScreen(Activity activity) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = activity.getWindow().getWindowManager().getDefaultDisplay();
            Point realDisplaySize = new Point();
            d.getRealSize(realDisplaySize);
            View decorView = activity.getWindow().getDecorView();
            if (Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation) {
                View contentView = decorView.findViewById(android.R.id.content);
                if (realDisplaySize.x != contentView.getWidth()) {
                    hasNavigationBar = true;
                }
            } else {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                if (rect.bottom != realDisplaySize.y)
                    hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

    /**
     * 判断是否显示navigationbar
     */
    private static boolean checkNavBarShown(Activity activity) {
        // On API 17 and later the real display size is compared with the size apps can use. For
        // example, a real height of 2340 against a usable 2214 leaves a gap of 126, so the bar
        // counts as shown. A gap in either dimension is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        }

        // Below API 17 the answer starts from the framework's config_showNavigationBar flag. The
        // qemu.hw.mainkeys property then overrides it: "1" clears it and "0" sets it. Any other
        // value, or a failed reflective call, keeps the config value.
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * 获取导航栏的高度
     *
     * @return dimens.xml文件可以获取但为0, 不能直接在dimens.xml中使用, 所以让系统动态计算
     */
    public static int getNavBarHeightIfShown(Activity activity) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier(
                isPortrait(activity) ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android"
        );
        int height = 0;
        // 判断系统中是否包含导航栏的ID
        if (resId > 0) {
            // Both checks must agree before the dimension is used. Because hasNavBarOnScreen is
            // false below API 17, this method returns 0 on those versions.
            if (checkNavBarShown(activity) && hasNavBarOnScreen(activity)) {   // 不存在这个id, 也是没有虚拟导航栏
                // 存在, 则获取具体的值
                height = resources.getDimensionPixelSize(resId);
            }
        }
        return height;
    }

    /**
     * @return 竖屏return true, 横屏return false
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 获取屏幕高度减去导航栏高度
     */
    public static int getRealContentHeight(Activity activity) {
        // For example, a screen height of 2340 with a 126-pixel bar shown gives 2214. With no bar
        // detected, the full screen height comes back.
        int navigationHeight = getNavBarHeightIfShown(activity);
        return getScreenHeight(activity) - navigationHeight;
    }

    /**
     * content整个视图的top
     * @see RomUtils#getStatusBarHeight(Activity)
     * 和当前值相同时, 获取是对的 (与Activity中选标题栏主题有关), 否则是错的
     */
    public static int getContentTop(Activity activity) {
        // getTop is the content view's offset within its parent, so it is only meaningful after
        // layout; before the first layout pass it is 0.
        View decorView = activity.getWindow().findViewById(android.R.id.content);
        return decorView.getTop();
    }

}
