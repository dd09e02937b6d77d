// Stand-in for the IM SDK: a response packet; h() is its result code.
package com.netease.nimlib.d.d;

public class a_2 {
    public int code;

    public int h() {
        return code;
    }
}
