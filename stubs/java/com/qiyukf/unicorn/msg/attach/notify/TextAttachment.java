// Stand-in for the customer-service SDK: a notice shown as text.
package com.qiyukf.unicorn.msg.attach.notify;

import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;

public class TextAttachment extends YsfAttachment {
    public CharSequence text;

    public CharSequence getText() {
        return text;
    }
}
