// Stand-in for the IM SDK: a request sent as a task; a(response) is called with its reply.
package com.netease.nimlib.d.f;

public class c {
    public final com.netease.nimlib.d.c.d.a_2 request;
    public final b mode;

    public c(com.netease.nimlib.d.c.d.a_2 request, b mode) {
        this.request = request;
        this.mode = mode;
    }

    public void a(com.netease.nimlib.d.d.a_2 response) {
    }
}
