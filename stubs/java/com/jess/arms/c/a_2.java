// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: ArmsUtils under its obfuscated name.
package com.jess.arms.c;

import android.content.Context;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** ArmsUtils: d(Context) gives the app component, whose d() is its RxErrorHandler. */
public class a_2 {
    private static final Component COMPONENT = new Component();

    public static Component d(Context context) {
        return COMPONENT;
    }

    public static class Component {
        private final RxErrorHandler errorHandler = new RxErrorHandler();

        public RxErrorHandler d() {
            return errorHandler;
        }
    }
}
