// Stand-in for the IM SDK: the core's process-wide state (context, options, strings).
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimSdkCore {
    public static Context context;
    public static SDKOptions options = new SDKOptions();
    public static NimStrings strings = new NimStrings();
    /** Avatars for customer-service (Ysf) sessions. */
    public static UserInfoProvider ysfUserInfoProvider;

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static NimStrings getNimStrings() {
        return strings;
    }

    public static UserInfoProvider getYsfUserInfoProvider() {
        return ysfUserInfoProvider;
    }
}
