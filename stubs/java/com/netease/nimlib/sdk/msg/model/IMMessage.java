// Stand-in for the IM SDK: a message. The SDK's files call it under public and obfuscated names both:
// b() uuid, c() session id, d() session type, f() type, h() status, i() direction, k() time,
// m() attachment, n() attachment status, a(status) sets the status, a(other) is the same message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {
    String getUuid();

    String getFromAccount();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getContent();

    AttachStatusEnum getAttachStatus();

    MsgAttachment getAttachment();

    long getTime();

    String b();

    String c();

    SessionTypeEnum d();

    MsgTypeEnum f();

    MsgStatusEnum h();

    MsgDirectionEnum i();

    long k();

    MsgAttachment m();

    AttachStatusEnum n();

    void a(MsgStatusEnum status);

    boolean a(IMMessage other);
}
