/*
 * Sends a button-click record under request code 1. It carries the user's phone, the app's names
 * and version, the button name, and fixed type and agent fields. reportButtonClick builds params
 * and starts the request, doInBackground sends it, and handleResponse only logs the reply.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.util.Logger;

public class BuriedPointPresenter extends BaseHttpModel {
    private final static String logTag = "BuriedUtil";

    public BuriedPointPresenter(Activity activity) {
        super(activity);
    }

    public void reportButtonClick(String btnName) {
        // Clears params so keys from an earlier click are not sent again.
        params.clear();
        params.put("userName", userLoginInfo.getUserPhone());
        params.put("appEName", userLoginInfo.getAppEName());
        params.put("appName", userLoginInfo.getAppName());
        params.put("btnName", btnName);
        params.put("userType", 2);
        // The version is sent as text, converted with String.valueOf.
        params.put("appVN", String.valueOf(userLoginInfo.getAppVn()));
        params.put("agentCode", 9131);
        params.put("clientType", 2);
        request(1);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        switch (requestCode) {

            case 1:
                return httpUtils.setBuried(params);
            default:
                break;
        }
        // Any other code returns null without a network call.
        return null;
    }

    @Override
    public void handleResponse(int requestCode, String result, int state) {
        switch (requestCode) {

            case 1:
                Logger.logInfo(logTag, result);
                break;
        }
    }

}
