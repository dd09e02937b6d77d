/*
 * Loads the update log for the logged-in user's appID and guid under code 1, and marks a version
 * read under code 2. Reply 1 sends the Gson-parsed data list to the VersionPresenter under code 1.
 * Reply 2 only logs the server msg.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_UpdateBean;
import com.norvetec.jszgksbd.newmvp.presenter.VersionPresenter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class UpdateLogModel extends BaseHttpModel {

    private static final String TAG = "UpdateLogModel";

    private VersionPresenter callback;

    public UpdateLogModel(Activity activity, VersionPresenter callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int what) throws HttpException, Exception {
        // Codes other than 1 and 2 return null.
        if (what == 1) return httpUtils.getUpLogBean(userLoginInfo.getAppID(), userLoginInfo.getGuid());
        else if (what == 2)
            return httpUtils.setUpTest_QuestionsRead(userLoginInfo.getAppID(),
                    userLoginInfo.getGuid(), (Integer) params.get("versionID"));
        return null;
    }

    @Override
    public void handleResponse(int what, String result, int state) {
        if (what == 1) {
            callback.onResult(1, parseUpdateLogs(result));
        } else if (what == 2) {
            // The read confirmation never reaches the presenter and is only logged.
            JSONObject jsonObject = StringUtil.toJsonObject(result);
            if (jsonObject != null)
                Logger.logError(TAG, "msg" + jsonObject.optString("msg"));
        }
    }

    /**
     * Returns the data list exactly as Gson fills it, so a reply without data gives null.
     */
    private List<Test_Questions_UpdateBean.DataBean> parseUpdateLogs(String body) {
        return gson.fromJson(body, Test_Questions_UpdateBean.class).getData();
    }

}
