// Stand-in for the IM SDK: a service call's transaction: a(code) sets the result code, b() replies.
package com.netease.nimlib.j;

public class k {
    public int code;
    public boolean replied;

    public k a(int code) {
        this.code = code;
        return this;
    }

    public void b() {
        replied = true;
    }
}
