package com.norvetec.jszgksbd.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.norvetec.jszgksbd.newmvp.util.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /** Saves the picture as a PNG in the cache dir and stores its path under key (for Glide). */
    public void put(String key, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), key + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            putString(key, file.getPath());
        } catch (IOException e) {
            remove(key);
        }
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
