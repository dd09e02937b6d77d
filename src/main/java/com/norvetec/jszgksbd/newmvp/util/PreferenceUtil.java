/*
 * Wraps one private SharedPreferences file as a lazily built singleton opened from the application
 * context. Each typed put goes through one shared editor and commits synchronously. Reads use the
 * caller's default, except getString, which returns "" when absent, and getStringSet, which
 * returns null.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.norvetec.jszgksbd.app.MyApplication;

import java.util.Set;

/**
 * 保存用的SharedPreferences
 *
 */
public class PreferenceUtil {
    /**
     * Renaming this file points every key at a new, empty preferences file.
     */
    private final static String PREF_NAME = "yuekao_sp";
    public final static String KEY_ANSWER_TIPS = "ANSWER_TIPS";

    public final static String KEY_ANSWER_TEXT_SIZE = "ANSWER_TEXT_SIZE";

    public final static String KEY_VIDEO_BOOK_ID = "VIDEO_BOOK_ID";

    public final static String KEY_POLICY_PACT = "POLICY_PACT";

    private static volatile PreferenceUtil instance;

    /**
     * Static, and set only by the private constructor, so both are usable only after the first
     * getInstance call. MyApplication.getContext() must already be available at that point.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * The editor is opened once and reused for the life of the process. Every write method ends in
     * commit, so no edit stays pending between calls.
     */
    @SuppressLint("CommitPrefEdits")
    private PreferenceUtil(){

        prefs = MyApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PreferenceUtil getInstance(){
        // The class lock is taken on every call, not only on the first one.
        synchronized (PreferenceUtil.class){
            if (instance == null) {
                instance = new PreferenceUtil();
            }
        }
        return instance;
    }

    public void putString(String key, String value){
        // commit writes to disk on the calling thread, and its boolean result is dropped.
        editor.putString(key, value).commit();
    }

    public String getString(String key){
        // An absent key yields "", not null. PictureUtil.loadHeadIcon depends on this for its
        // no-avatar branch.
        return prefs.getString(key, "");
    }

    public void putInt(String key, int value){
        editor.putInt(key, value).commit();
    }

    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value){
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    public void putFloat(String key, float value){
        editor.putFloat(key, value).commit();
    }

    public float getFloat(String key, float defValue){
        return prefs.getFloat(key, defValue);
    }

    public void putLong(String key, long value){
        editor.putLong(key, value).commit();
    }

    public long getLong(String key, long defValue){
        return prefs.getLong(key, defValue);
    }

    public void putStringSet(String key, Set<String> value){
        editor.putStringSet(key, value).commit();
    }

    public Set<String> getStringSet(String key){
        return prefs.getStringSet(key, null);
    }

    public boolean contains(String key){
        return prefs.contains(key);
    }

    public void remove(String key){
        // Commits only when the key is present, so removing an absent key writes nothing.
        if (contains(key))  editor.remove(key).commit();
    }

    public void clear(){
        // Wipes every key in the file, including the avatar path PictureUtil saved.
        editor.clear().commit();
    }
}
