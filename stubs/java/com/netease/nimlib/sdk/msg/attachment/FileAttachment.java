// Stand-in for the IM SDK: a file attachment: where the file lies and until when the server keeps it.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FileAttachment implements MsgAttachment {
    public String path;
    /** Milliseconds; 0 or less means unknown. */
    public long expire;

    public String getPath() {
        return path;
    }

    public long getExpire() {
        return expire;
    }

    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        json.put("path", path);
        json.put("expire", expire);
        return new JSONObject(json).toString();
    }
}
