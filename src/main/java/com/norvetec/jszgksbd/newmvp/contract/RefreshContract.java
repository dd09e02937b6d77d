/*
 * Declares refresh interfaces: a view with onRefresh, an empty model, and a callback for
 * confirmation and string messages.
 */
package com.norvetec.jszgksbd.newmvp.contract;

public interface RefreshContract {

    interface RefreshView{
        void onRefresh();
    }

    interface RefreshModel{

    }

    interface RefreshCallback{
        void onConfirm();

        void onMessage(String message);
    }
}
