// Stand-in for the IM SDK: a transfer that can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    boolean abort();
}
