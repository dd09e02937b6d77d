// Stand-in for the IM SDK: a recent contact as the SDK keeps it: d() its last message's uuid,
// d(text) sets its summary, e(json) its attachment's JSON, m() the message type, j() the attachment.
package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class l implements RecentContact {
    public String contactId, recentMessageId, content, attachmentJson;
    public SessionTypeEnum sessionType;
    public MsgTypeEnum msgType;
    public MsgAttachment attachment;

    public String d() {
        return recentMessageId;
    }

    public void d(String content) {
        this.content = content;
    }

    public void e(String attachmentJson) {
        this.attachmentJson = attachmentJson;
    }

    public MsgTypeEnum m() {
        return msgType;
    }

    public MsgAttachment j() {
        return attachment;
    }
}
