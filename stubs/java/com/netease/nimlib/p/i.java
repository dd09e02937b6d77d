// Stand-in for the IM SDK: conversions of messages and payloads.
package com.netease.nimlib.p;

import org.json.JSONObject;

import java.util.Map;

public class i {
    /** A payload as JSON; null for none. */
    public static String a(Map<String, Object> payload) {
        return payload == null ? null : new JSONObject(payload).toString();
    }

    /** The recent contact a message makes of its session. */
    public static l a(a_2 message) {
        l contact = new l();
        contact.contactId = message.c();
        contact.sessionType = message.d();
        contact.recentMessageId = message.b();
        contact.msgType = message.f();
        contact.attachment = message.m();
        contact.content = message.getContent();
        return contact;
    }
}
