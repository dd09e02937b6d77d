package com.norvetec.jszgksbd.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; holds the process-wide context for the utils, models and toasts.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
