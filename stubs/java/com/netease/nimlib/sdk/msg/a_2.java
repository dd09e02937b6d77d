// Stand-in for the IM SDK: builds messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

public class a_2 {
    /** A new outgoing text message of a session. */
    public static IMMessage a(String sessionId, SessionTypeEnum sessionType, String text) {
        com.netease.nimlib.p.a_2 message = new com.netease.nimlib.p.a_2();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = MsgTypeEnum.text;
        message.content = text;
        message.direction = MsgDirectionEnum.Out;
        message.time = System.currentTimeMillis();
        return message;
    }
}
