/*
 * Thin static wrappers over platform and SDK calls: analytics events through MobclickAgent, the
 * secure ANDROID_ID setting, the package's version name, the soft keyboard and a view intent for a
 * QQ group. None of them keeps state. The user event builds its parameter map and hands it to the
 * parameter version.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, device id, version name, keyboard and the QQ group entry.
 */
public class ToolsUtil {

    /** The device's id, used to recognise a guest. */
    public static String getPhoneSerial() {
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithParams(Context context, Map<String, Object> params, String eventId) {
        MobclickAgent.onEventObject(context, eventId, params);
    }

    /** An event that carries who the user is and which exam app they use. */
    public static void onEventWithUser(Context context, UserLoginBean.UserLoginInfo info, String eventId) {
        Map<String, Object> params = new HashMap<>();
        // With a null info, the event is still sent, with an empty parameter map.
        if (info != null) {
            params.put("userID", info.getUserID());
            // The name is always sent as a string value.
            params.put("appEName", String.valueOf(info.getAppEName()));
        }
        onEventWithParams(context, params, eventId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package manager cannot find this app's own package, so callers must
            // allow for null.
            return null;
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view only supplies the window token. Flag 0 hides the keyboard however it was
            // opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens QQ on the group with the given key. */
    public static void openQQQrCard(Activity activity, String key) {
        // The key is appended as-is to the end of the already encoded query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("未安装手机QQ或当前版本不支持");
        }
    }
}
