// Stand-in for the IM SDK: tells observers about saved messages. Only message status has observers
// here; recent-contact and incoming-message reports have none to reach.
package com.netease.nimlib.j;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.p.l;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.List;

public class b {
    public static void a(a_2 message) {
        NIMClient.getService(MsgServiceObserve.class).notifyMsgStatus(message);
    }

    public static void a(l contact) {
    }

    public static void b(List<a_2> messages) {
    }
}
