// Stand-in for the IM SDK: an event observer.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
