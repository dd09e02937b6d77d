// Stand-in for the IM SDK: the local store of messages (by uuid) and recent contacts (by session), in memory.
package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {
    public static final Map<String, a_2> messages = new LinkedHashMap<>();
    public static final Map<String, l> contacts = new LinkedHashMap<>();

    /** Saves a new message. */
    public static void a(a_2 message) {
        messages.put(message.b(), message);
    }

    /** Saves a message's status. */
    public static void b(a_2 message) {
        messages.put(message.b(), message);
    }

    /** Saves a changed message. */
    public static void c(a_2 message) {
        messages.put(message.b(), message);
    }

    public static l a(String sessionId, SessionTypeEnum sessionType) {
        return contacts.get(sessionType + "/" + sessionId);
    }

    public static void a(RecentContact contact) {
        l recent = (l) contact;
        contacts.put(recent.sessionType + "/" + recent.contactId, recent);
    }
}
