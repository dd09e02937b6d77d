// Stand-in for the IM SDK: a custom (non-message) notification to a session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public class CustomNotification {
    public String sessionId, content, apnsText;
    public SessionTypeEnum sessionType;
    public boolean sendToOnlineUserOnly = true;
    public Map<String, Object> pushPayload;
    public Config config;
    public AntiSpamOption antiSpamOption;

    /** a: push it, b: with the sender's nick, c: count it as unread. */
    public static class Config {
        public boolean a = true, b, c = true;
    }

    /** a: use the custom anti-spam check, b: its content. */
    public static class AntiSpamOption {
        public boolean a;
        public String b;
    }

    public String a() {
        return sessionId;
    }

    public SessionTypeEnum b() {
        return sessionType;
    }

    public String e() {
        return content;
    }

    public boolean f() {
        return sendToOnlineUserOnly;
    }

    public String g() {
        return apnsText;
    }

    public Map<String, Object> h() {
        return pushPayload;
    }

    public Config i() {
        return config;
    }

    public AntiSpamOption j() {
        return antiSpamOption;
    }
}
