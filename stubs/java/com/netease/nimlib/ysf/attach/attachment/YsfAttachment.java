// Stand-in for the IM SDK: the base of customer-service attachments; getContent() is the summary shown
// for the message among recent contacts.
package com.netease.nimlib.ysf.attach.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class YsfAttachment implements MsgAttachment {
    public String content;

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        json.put("content", content);
        return new JSONObject(json).toString();
    }
}
