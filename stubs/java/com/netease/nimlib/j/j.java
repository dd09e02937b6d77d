// Stand-in for the IM SDK: the base of its services; g() is the transaction of the call in progress.
package com.netease.nimlib.j;

public class j {
    private final k transaction = new k();

    public k g() {
        return transaction;
    }
}
