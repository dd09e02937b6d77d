/*
 * Gives each model the screen's Activity, a Gson instance and the current user from
 * UserInfoManager. The static helpers parse and write JSON through GsonUtils, not through the
 * instance gson.
 */
package com.norvetec.jszgksbd.mvp.model;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.lang.reflect.Type;

/**
 * Base of the models that parse server replies with Gson for one screen.
 */
public class BaseModel {
    public Gson gson = new Gson();
    /**
     * Protected so subclasses can reach it; MyMistakeModel sets it to null in onDestroy.
     */
    protected Activity activity;

    public BaseModel(Activity activity) {
        this.activity = activity;
    }

    /** The logged-in user (or guest). */
    public UserLoginBean.UserLoginInfo getUserInfo() {
        return UserInfoManager.getInstance(activity).getUserLoginInfo();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    /**
     * Takes a Type for generic targets such as lists, where a Class cannot carry the element type.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
