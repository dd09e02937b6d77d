// Stand-in for the IM SDK: the result of an asynchronous call.
package com.netease.nimlib.sdk;

public interface b_2<T> {
}
