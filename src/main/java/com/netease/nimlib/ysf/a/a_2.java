/*
 * Handles a batch of pushed packets. b accepts every packet. The list form of a collects the long
 * from e(12) of each packet whose d(0) equals 2, then sends all of them in a single notify packet
 * through e_2.a().
 */
package com.netease.nimlib.ysf.a;

import com.netease.nimlib.d.e_2;
import com.netease.nimlib.push.packet.b.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends com.netease.nimlib.d.b.d.a_2 {

    @Override
    protected boolean b(com.netease.nimlib.d.d.a_2 pushPacket) {
        return true;
    }

    @Override
    protected void a(c packet) {
        packet.a(0, 2);
    }

    @Override
    protected void a(List<c> packets, int tag) {
        List<Long> ysfIds = new ArrayList<>();
        for (c packet : packets) {
            long idClient = packet.e(12);
            int storeStatus = packet.d(0);
            // 仅收集标记 0 为 2 的条目
            if (storeStatus == 2) {
                ysfIds.add(idClient);
            }
        }
        // 批量发送收集到的 id
        if (!ysfIds.isEmpty()) {
            com.netease.nimlib.d.c.d.a_2 notifyPacket = new com.netease.nimlib.d.c.d.a_2();
            notifyPacket.a((byte) 101);
            notifyPacket.b((byte) 2);
            notifyPacket.a(ysfIds);
            e_2.a().a(notifyPacket, com.netease.nimlib.d.f.b.d);
        }
    }
}
