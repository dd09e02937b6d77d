/*
 * Plugin entry whose three Context callbacks do nothing. a() maps the service interface
 * com.netease.nimlib.sdk.f.a_2 to its implementation class com.netease.nimlib.ysf.d.a_2. b() maps
 * five packet classes to handler instances, and the attachment factory returns null for any type.
 */
package com.netease.nimlib.ysf.e;

import android.content.Context;

import com.netease.nimlib.j.j;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.ysf.receipt.d;
import com.netease.nimlib.ysf.c.b;
import com.netease.nimlib.ysf.c.c;
import com.netease.nimlib.ysf.c.e;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2 implements com.netease.nimlib.u.a_2 {

    @Override
    public void a(Context context) {

    }

    @Override
    public void b(Context context) {

    }

    @Override
    public void c(Context context) {

    }

    @Override
    public Map<Class<?>, Class<? extends j>> a() {
        Map<Class<?>, Class<? extends j>> map = new HashMap<>(1);
        map.put(com.netease.nimlib.sdk.f.a_2.class, com.netease.nimlib.ysf.d.a_2.class);
        return map;
    }

    @Override
    public Map<Class<? extends com.netease.nimlib.d.d.a_2>, com.netease.nimlib.d.b.a_2> b() {
        Map<Class<? extends com.netease.nimlib.d.d.a_2>, com.netease.nimlib.d.b.a_2> handlerMap = new HashMap<>();
        handlerMap.put(b.class, new com.netease.nimlib.ysf.a.a_2());
        // One instance serves both c and com.netease.nimlib.ysf.c.a_2, so whatever state it keeps
        // is shared by those two packet classes.
        com.netease.nimlib.ysf.a.b tagHandler = new com.netease.nimlib.ysf.a.b();
        handlerMap.put(c.class, tagHandler);
        handlerMap.put(com.netease.nimlib.ysf.c.a_2.class, tagHandler);
        handlerMap.put(e.class, new d());
        handlerMap.put(com.netease.nimlib.ysf.c.d.class, new com.netease.nimlib.ysf.a.c());
        return handlerMap;
    }

    @Override
    public MsgAttachment a(int type, JSONObject jsonObject) {
        // Null for every type and JSON, so no attachment is ever produced here.
        return null;
    }
}
