// Stand-in for the IM SDK: a ysf response packet type.
package com.netease.nimlib.ysf.c;

public class c extends com.netease.nimlib.d.d.a_2 {
}
