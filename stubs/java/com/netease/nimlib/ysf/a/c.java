// Stand-in for the IM SDK: a ysf module packet handler.
package com.netease.nimlib.ysf.a;

public class c extends com.netease.nimlib.d.b.a_2 {
}
