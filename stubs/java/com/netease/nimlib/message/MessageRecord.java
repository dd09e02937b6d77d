// Stand-in for the IM SDK: a message as the SDK keeps it, with the fields its code reads.
package com.netease.nimlib.message;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRecord implements IMMessage {
    public long id, time;
    public String uuid, fromAccount, sessionId, content, pushContent;
    public SessionTypeEnum sessionType;
    public MsgTypeEnum msgType;
    public MsgDirectionEnum direction;
    public MsgStatusEnum status;
    public AttachStatusEnum attachStatus;
    public MsgAttachment attachment;
    public CustomMessageConfig config = new CustomMessageConfig();

    public long getId() {
        return id;
    }

    public String getPushContent() {
        return pushContent;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String b() {
        return uuid;
    }

    @Override
    public String c() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum d() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum f() {
        return msgType;
    }

    @Override
    public MsgStatusEnum h() {
        return status;
    }

    @Override
    public MsgDirectionEnum i() {
        return direction;
    }

    @Override
    public long k() {
        return time;
    }

    @Override
    public MsgAttachment m() {
        return attachment;
    }

    @Override
    public AttachStatusEnum n() {
        return attachStatus;
    }

    @Override
    public void a(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public boolean a(IMMessage other) {
        return other != null && uuid != null && uuid.equals(other.b());
    }
}
