// Stand-in for the IM SDK: a module: lifecycle hooks, the services and packet handlers it brings,
// and its attachment parser.
package com.netease.nimlib.u;

import android.content.Context;

import com.netease.nimlib.j.j;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.util.Map;

public interface a_2 {
    void a(Context context);

    void b(Context context);

    void c(Context context);

    Map<Class<?>, Class<? extends j>> a();

    Map<Class<? extends com.netease.nimlib.d.d.a_2>, com.netease.nimlib.d.b.a_2> b();

    MsgAttachment a(int type, JSONObject json);
}
