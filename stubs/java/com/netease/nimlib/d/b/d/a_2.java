// Stand-in for the IM SDK: a handler of responses that carry a list of entries: b(packet) accepts a
// response, a(entry) marks an entry, a(entries, tag) takes the list.
package com.netease.nimlib.d.b.d;

import com.netease.nimlib.push.packet.b.c;

import java.util.List;

public abstract class a_2 extends com.netease.nimlib.d.b.a_2 {
    protected abstract boolean b(com.netease.nimlib.d.d.a_2 packet);

    protected abstract void a(c entry);

    protected abstract void a(List<c> entries, int tag);
}
