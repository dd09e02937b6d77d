// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: its ArmsUtils.
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Gives the app component, whose rxErrorHandler() is the one RxErrorHandler. */
public class ArmsUtils {
    private static final RxErrorHandler ERROR_HANDLER = new RxErrorHandler();

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return () -> ERROR_HANDLER;
    }
}
