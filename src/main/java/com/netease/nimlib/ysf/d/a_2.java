/*
 * Implements the service interface com.netease.nimlib.sdk.f.a_2 on top of the shared session from
 * g(). Message sending goes to f.a. Custom notifications are built field by field into a packet
 * and queued through e_2.a(), and the response callback reports back through that session. Message
 * update methods write the record through h, and the attachment-saving variant may also rewrite
 * the matching recent contact's digest before passing it to com.netease.nimlib.j.b. Every method
 * that returns b_2 returns null.
 */
package com.netease.nimlib.ysf.d;

import android.text.TextUtils;

import com.netease.nimlib.d.e_2;
import com.netease.nimlib.j.k;
import com.netease.nimlib.p.f;
import com.netease.nimlib.p.g;
import com.netease.nimlib.p.h;
import com.netease.nimlib.p.i;
import com.netease.nimlib.p.l;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.b_2;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends com.netease.nimlib.j.j implements com.netease.nimlib.sdk.f.a_2 {

    @Override
    public b_2<Void> a(IMMessage message, boolean resend) {
        // Sending is handed to f.a together with the session from g() and a new
        // com.netease.nimlib.ysf.b.b. The result returned here is always null.
        f.a((com.netease.nimlib.p.a_2) message, resend, g(), new com.netease.nimlib.ysf.b.b());
        return null;
    }

    @Override
    public b_2<Void> a(CustomNotification notification) {
        // Both the receiver from a() and the session type from b() are required. The exception is
        // thrown before anything is logged or built.
        if (TextUtils.isEmpty(notification.a()) || notification.b() == null) {
            throw new IllegalArgumentException("illegal receiver");
        }
        com.netease.nimlib.k.b_2.z("send custom notification" + notification.e());
        final k session = g();
        c packet = new c();
        packet.a(2, notification.a());
        // P2P maps to 100, Team to 101, SUPER_TEAM to 103 and Ysf to 102. Any other type keeps 0,
        // so field 1 is skipped but the request packet is still built with 0.
        int sessionType = 0;
        if (notification.b() == SessionTypeEnum.P2P) {
            sessionType = 100;
        } else if (notification.b() == SessionTypeEnum.Team) {
            sessionType = 101;
        } else if (notification.b() == SessionTypeEnum.SUPER_TEAM) {
            sessionType = 103;
        } else if (notification.b() == SessionTypeEnum.Ysf) {
            sessionType = 102;
        }
        if (sessionType != 0) {
            packet.a(1, sessionType);
        }
        packet.a(5, notification.e());
        // Field 7 is written only when f() is false, and fields 8 and 9 only when their strings
        // are non-empty, so default values add no fields.
        if (!notification.f()) {
            packet.a(7, 1);
        }
        if (!TextUtils.isEmpty(notification.g())) {
            packet.a(8, notification.g());
        }
        String envConfig = i.a(notification.h());
        if (!TextUtils.isEmpty(envConfig)) {
            packet.a(9, envConfig);
        }
        // Each of these three flags writes a field only when it differs from one value: 107 and
        // 109 are written as 0 when their flags are false, and 110 is written as 1 when its flag
        // is true.
        if (notification.i() != null) {
            if (!notification.i().a) {
                packet.a(107, 0);
            }
            if (notification.i().b) {
                packet.a(110, 1);
            }
            if (!notification.i().c) {
                packet.a(109, 0);
            }
        }
        if (notification.j() != null) {
            packet.a(12, notification.j().a ? 1 : 0);
            packet.a(13, notification.j().b);
        }
        com.netease.nimlib.ysf.b.a_2 requestPacket = new com.netease.nimlib.ysf.b.a_2(sessionType);
        requestPacket.a(packet);
        // The response callback passes the response's h() to the captured session's a(...) and
        // then calls b(). The method itself returns before any response arrives.
        com.netease.nimlib.d.f.c task = new com.netease.nimlib.d.f.c(requestPacket, com.netease.nimlib.d.f.b.a) {
            @Override
            public void a(com.netease.nimlib.d.d.a_2 responsePacket) {
                session.a(responsePacket.h()).b();
            }
        };
        e_2.a().a(task);
        return null;
    }

    @Override
    public void b(IMMessage message, boolean saveAttachment) {
        com.netease.nimlib.p.a_2 record = (com.netease.nimlib.p.a_2) message;
        h.c(record);
        if (saveAttachment) {
            com.netease.nimlib.j.b.a(record);
        }
        if (message.m() != null) {
            // 做一层简单判断
            l recentContact = h.a(message.c(), message.d());
            if (recentContact == null || !recentContact.d().equals(message.b())) {
                return;
            }
            // The instanceof checks run before the custom type check, so a YsfAttachment on a
            // custom message uses its content, or "自定义消息" when empty. Only other attachments on
            // custom or appCustom contacts fall back to j().toJson(true).
            recentContact.e(message.m().toJson(true));
            if (message.m() instanceof AudioAttachment) {
                recentContact.d("[语音]");
            } else if (message.m() instanceof ImageAttachment) {
                recentContact.d("[图片]");
            } else if (message.m() instanceof FileAttachment) {
                recentContact.d("[文件]");
            } else if (message.m() instanceof LocationAttachment) {
                recentContact.d("[位置]");
            } else if (message.m() instanceof YsfAttachment) {
                if (TextUtils.isEmpty(((YsfAttachment) message.m()).getContent())) {
                    recentContact.d("自定义消息");
                } else {
                    recentContact.d(((YsfAttachment) message.m()).getContent());
                }
            } else if (recentContact.m() == MsgTypeEnum.custom || recentContact.m() == MsgTypeEnum.appCustom) {
                recentContact.d(recentContact.j().toJson(true));
            }
            // The updated contact is written through h.a and then passed to
            // com.netease.nimlib.j.b.a.
            h.a((RecentContact) recentContact);
            com.netease.nimlib.j.b.a(recentContact);
        }
    }

    @Override
    public void c(IMMessage message, boolean saveAttachment) {
        com.netease.nimlib.p.a_2 record = (com.netease.nimlib.p.a_2) message;
        // Unlike b(...), this variant uses h.b and never touches the recent contact.
        h.b(record);
        if (saveAttachment) {
            com.netease.nimlib.j.b.a(record);
        }
    }

    @Override
    public void a(int type, MsgAttachmentParser parser) {
        g.a().a(type, parser);
    }

    @Override
    public b_2<Void> d(final IMMessage message, boolean fromMemoryOnly) {
        com.netease.nimlib.p.a_2 messageRecord = (com.netease.nimlib.p.a_2) message;
        // The steps run in order: h.a on the record, then j.b.a on i.a(record), then the session's
        // a(200).b(). Only when fromMemoryOnly is true is a one-element list also passed to j.b.b.
        h.a(messageRecord);
        com.netease.nimlib.j.b.a(i.a(messageRecord));
        g().a(200).b();
        if (fromMemoryOnly) {
            List<com.netease.nimlib.p.a_2> records = new ArrayList<>(1);
            records.add(messageRecord);
            com.netease.nimlib.j.b.b(records);
        }
        return null;
    }
}
