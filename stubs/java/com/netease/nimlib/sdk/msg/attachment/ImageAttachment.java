// Stand-in for the IM SDK: a picture attachment.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
