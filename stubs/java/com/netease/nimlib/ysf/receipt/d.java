// Stand-in for the IM SDK: the ysf module's receipt handler.
package com.netease.nimlib.ysf.receipt;

public class d extends com.netease.nimlib.d.b.a_2 {
}
