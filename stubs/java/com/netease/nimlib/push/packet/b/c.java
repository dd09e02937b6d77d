// Stand-in for the IM SDK: a packet's property map, tag to value.
package com.netease.nimlib.push.packet.b;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<Integer, String> values = new HashMap<>();

    public void a(int tag, String value) {
        values.put(tag, value);
    }

    public void a(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public int d(int tag) {
        String value = values.get(tag);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public long e(int tag) {
        String value = values.get(tag);
        return value == null ? 0 : Long.parseLong(value);
    }
}
