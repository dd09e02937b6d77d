/*
 * Single-method callback carrying an int type code and an untyped result whose class the receiver
 * must infer from the type.
 */
package com.norvetec.jszgksbd.newmvp.listener;

public interface ResultCallback {
    void callback(int type, Object result);
}
