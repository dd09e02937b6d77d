// Stand-in for the IM SDK: hands messages to the link. There is no IM server here, so a sent message
// is kept in order.
package com.netease.nimlib.p;

import com.netease.nimlib.j.k;

import java.util.ArrayList;
import java.util.List;

public class f {
    public static final List<a_2> sent = new ArrayList<>();

    public static void a(a_2 message, boolean resend, k transaction, com.netease.nimlib.ysf.b.b callback) {
        sent.add(message);
    }
}
