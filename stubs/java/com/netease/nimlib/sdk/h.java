// Stand-in for the IM SDK: a request callback.
package com.netease.nimlib.sdk;

public interface h<T> {
}
