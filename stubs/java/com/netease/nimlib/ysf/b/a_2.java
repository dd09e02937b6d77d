// Stand-in for the IM SDK: the ysf custom-notification request: its session-type code and property body.
package com.netease.nimlib.ysf.b;

import com.netease.nimlib.push.packet.b.c;

public class a_2 extends com.netease.nimlib.d.c.d.a_2 {
    public final int sessionType;
    public c body;

    public a_2(int sessionType) {
        this.sessionType = sessionType;
    }

    public void a(c body) {
        this.body = body;
    }
}
