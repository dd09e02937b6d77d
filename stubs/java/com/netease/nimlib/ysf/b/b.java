// Stand-in for the IM SDK: the callback of a ysf message send.
package com.netease.nimlib.ysf.b;

public class b {
}
