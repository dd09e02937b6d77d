// Stand-in for the IM SDK: the kinds of notification it posts, each under its own tag.
package com.netease.nimlib.notification;

public enum NotificationType {
    MESSAGE("nim_message");

    private final String tag;

    NotificationType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
