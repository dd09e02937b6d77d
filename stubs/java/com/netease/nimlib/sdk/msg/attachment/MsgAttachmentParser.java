// Stand-in for the IM SDK: turns an attachment's JSON back into the attachment (for custom types).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
}
