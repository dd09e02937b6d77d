// Stand-in for the IM SDK: the attachment parsers by attachment type.
package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static final g instance = new g();
    private final Map<Integer, MsgAttachmentParser> parsers = new HashMap<>();

    public static g a() {
        return instance;
    }

    public void a(int type, MsgAttachmentParser parser) {
        parsers.put(type, parser);
    }
}
