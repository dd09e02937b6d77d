/*
 * Reports a hit type for the logged-in user under request code 2. reportHitType clears params,
 * adds the app ID, guid and type, and starts the request. doInBackground sends it, and
 * handleResponse only logs the reply.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.util.Logger;

public class BadgePresenter extends BaseHttpModel {
    private final static String logTag = "BadgeModel";
    private MvpContract.MvpPresenter view;

    public BadgePresenter(Activity activity) {
        super(activity);
    }


    @Override
    public Object doInBackground(int requestCode) throws HttpException, Exception {
        switch (requestCode) {
            case 2:
                return httpUtils.setRed_Dot(params);
        }
        // Any code other than 2 returns null without a network call.
        return null;
    }

    @Override
    public void handleResponse(int requestCode, String message, int state) {
        switch (requestCode) {
            case 2:
                // The reply is written at error level whatever its state.
                Logger.logError(logTag, message);
                break;
        }
    }

    public void reportHitType(int type) {
        // Clearing first stops keys from an earlier report being sent with this one.
        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("guid", userLoginInfo.getGuid());
        params.put("HitType", type);
        requestData(2, params);

    }
}
