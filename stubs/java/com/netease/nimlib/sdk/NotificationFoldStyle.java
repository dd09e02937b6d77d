// Stand-in for the IM SDK: one notification for all messages, one per message, or one per contact.
package com.netease.nimlib.sdk;

public enum NotificationFoldStyle {
    ALL, EXPAND, CONTACT
}
