// Stand-in for the IM SDK: the ysf module's handler of tagged packets.
package com.netease.nimlib.ysf.a;

public class b extends com.netease.nimlib.d.b.a_2 {
}
