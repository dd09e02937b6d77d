/*
 * Declares the player contract: a view that handles a named selection at a position, item clicks
 * and a photo result with request code, result code and Intent, an empty model, and a callback
 * that sets an int state and starts.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import android.content.Intent;

public interface PlayerContract {
    interface PlayerView{

        void onSelect(String itemName, int selectedPosition);

        void onItemClick(int pos);

        void onPhotoResult(int requestCode, int resultCode, Intent data);

    }

    interface PlayerModel{

    }

    interface PlayerCallback{
        void setState(int state);

        void start();
    }

}
