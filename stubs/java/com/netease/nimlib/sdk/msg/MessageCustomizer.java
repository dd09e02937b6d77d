// Stand-in for the IM SDK: lets the app write the texts of message notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageCustomizer {
    CharSequence makeMessageBody(String senderName, IMMessage message);

    CharSequence makeContentText(String senderName, IMMessage message);
}
