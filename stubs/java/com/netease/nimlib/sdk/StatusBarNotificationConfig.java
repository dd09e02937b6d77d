// Stand-in for the IM SDK: how new messages show in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public NotificationFoldStyle notificationFoldStyle;
    public boolean hideContent, titleOnlyShowAppName;
    public boolean ring = true, vibrate = true;
    /** 0 keeps the system colour. */
    public int notificationColor;
    /** An ARGB of -1 means no custom light. */
    public int ledArgb = -1, ledOnMs, ledOffMs;
    /** 0 means the application icon. */
    public int notificationSmallIconId;
    /** Null means the default sound. */
    public String notificationSound;
    public String defaultTeamTitle;
}
