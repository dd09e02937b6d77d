// Stand-in for the customer-service SDK: the chat UI's application context.
package com.qiyukf.uikit;

import android.content.Context;

public class UiKitContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
