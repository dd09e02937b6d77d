package com.norvetec.jszgksbd.mvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.util.DataHelper;

/**
 * Model of the chapter exercise list: the user and the store that keeps the "ZJLXRE" reset flag.
 */
public class ChapterModel extends BaseModel {
    public DataHelper spCache;

    public ChapterModel(Activity activity) {
        super(activity);
        spCache = DataHelper.getInstance(activity);
    }
}
