// Stand-in for the IM SDK: the link's sender. There is no IM server here: packets are kept in order,
// and a task waits for a reply that is given to its a(response).
package com.netease.nimlib.d;

import com.netease.nimlib.d.f.b;
import com.netease.nimlib.d.f.c;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private static final e_2 instance = new e_2();
    public final List<com.netease.nimlib.d.c.d.a_2> sent = new ArrayList<>();
    public final List<c> waiting = new ArrayList<>();

    public static e_2 a() {
        return instance;
    }

    public void a(com.netease.nimlib.d.c.d.a_2 packet, b mode) {
        sent.add(packet);
    }

    public void a(c task) {
        a(task.request, task.mode);
        waiting.add(task);
    }
}
