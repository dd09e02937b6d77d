// Stand-in for the IM SDK: the options it is started with.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageCustomizer;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    /** Null means no status-bar notifications. */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MessageCustomizer messageCustomizer;
    public UserInfoProvider userInfoProvider;
}
