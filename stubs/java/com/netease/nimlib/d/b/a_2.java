// Stand-in for the IM SDK: the base of the response-packet handlers.
package com.netease.nimlib.d.b;

public abstract class a_2 {
}
