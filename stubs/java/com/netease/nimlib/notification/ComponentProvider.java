// Stand-in for the IM SDK: the screen a message notification opens, the app's launcher activity.
package com.netease.nimlib.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimSdkCore;

public class ComponentProvider {
    public static ComponentName getComponent() {
        Context context = NimSdkCore.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch.getComponent() : null;
    }
}
