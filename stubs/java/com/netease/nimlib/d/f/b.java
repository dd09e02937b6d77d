// Stand-in for the IM SDK: how a packet is sent.
package com.netease.nimlib.d.f;

public enum b {
    a, d
}
