// Stand-in for the IM SDK: the message service interface (implemented by the ysf module's ysf.d.a_2).
package com.netease.nimlib.sdk.f;

import com.netease.nimlib.sdk.b_2;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface a_2 {
    b_2<Void> a(IMMessage message, boolean resend);

    b_2<Void> a(CustomNotification notification);

    void b(IMMessage message, boolean saveAttachment);

    void c(IMMessage message, boolean saveAttachment);

    void a(int type, MsgAttachmentParser parser);

    b_2<Void> d(IMMessage message, boolean fromMemoryOnly);
}
