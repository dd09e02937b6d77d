package com.norvetec.jszgksbd.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvetec.jszgksbd.entity.UserLoginBean;

/**
 * The logged-in user, kept across runs. Before any login it holds an empty user (no guid), which
 * the guest login fills in and saves.
 */
public class UserInfoManager {
    private static final String KEY_USER = "USER_INFO";
    private static UserInfoManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private UserLoginBean.UserLoginInfo userInfo;

    private UserInfoManager(Context context) {
        prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userInfo = gson.fromJson(prefs.getString(KEY_USER, null), UserLoginBean.UserLoginInfo.class);
        if (userInfo == null) {
            userInfo = new UserLoginBean.UserLoginInfo();
        }
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    public UserLoginBean.UserLoginInfo getUserLoginInfo() {
        return userInfo;
    }

    /** Stores info as the current user; null logs out. */
    public void saveUserInfo(UserLoginBean.UserLoginInfo info) {
        if (info == null) {
            userInfo = new UserLoginBean.UserLoginInfo();
            prefs.edit().remove(KEY_USER).apply();
        } else {
            userInfo = info;
            prefs.edit().putString(KEY_USER, gson.toJson(info)).apply();
        }
    }

    /** True for a signed-in account; a guest (traveler) has a session but is not logged in. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userInfo.getGuid()) && !userInfo.isTraveler();
    }

    /** 1 for a VIP user, else 0. */
    public int getVipLevel() {
        return userInfo.isVip() ? 1 : 0;
    }

    public int getUserId() {
        return userInfo.getUserID();
    }

    public int getAppId() {
        return userInfo.getAppID();
    }

    /** Drops the loaded user; the next getInstance reads it back from storage. */
    public void release() {
        synchronized (UserInfoManager.class) {
            instance = null;
        }
    }
}
