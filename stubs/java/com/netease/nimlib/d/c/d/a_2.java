// Stand-in for the IM SDK: a request packet: service id, command id and a list of ids.
package com.netease.nimlib.d.c.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public byte serviceId, commandId;
    public final List<Long> ids = new ArrayList<>();

    public void a(byte serviceId) {
        this.serviceId = serviceId;
    }

    public void b(byte commandId) {
        this.commandId = commandId;
    }

    public void a(List<Long> ids) {
        this.ids.addAll(ids);
    }
}
