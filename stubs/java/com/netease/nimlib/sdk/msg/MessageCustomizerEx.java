// Stand-in for the IM SDK: a message customizer whose texts take precedence.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageCustomizerEx extends MessageCustomizer {
    CharSequence makeMessageBodyEx(String senderName, IMMessage message);

    CharSequence makeContentTextEx(String senderName, IMMessage message);
}
