package com.norvetec.jszgksbd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvetec.jszgksbd.newmvp.util.CacheUtils;

/**
 * Small string values kept across runs (saved credentials, one-shot flags such as "ZJLXRE"), plus
 * the size of the app's cache.
 */
public class DataHelper {
    private static DataHelper instance;
    private final Context context;
    private final SharedPreferences prefs;

    private DataHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("data_helper", Context.MODE_PRIVATE);
    }

    public static synchronized DataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Null when the key was never stored. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Clears every stored value. */
    public void clear() {
        prefs.edit().clear().apply();
    }

    public String getCacheSize() {
        return CacheUtils.getTotalCacheSize(context);
    }
}
