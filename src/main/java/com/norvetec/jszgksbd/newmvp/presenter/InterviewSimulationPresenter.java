/*
 * Builds parameters for the interview simulation requests and passes them to an
 * InterviewSimulationModel obtained through createModel. Code 1 needs a caller map with a type and
 * an optional subjectName. Code 2 goes to the base presenter unchanged. Codes 3 and 4 send only
 * the identity fields, and other codes do nothing.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.model.InterviewSimulationModel;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.Map;

public class InterviewSimulationPresenter extends BasePresenter {

    private static final String TAG = "InterviewSimulationPresenter";

    public InterviewSimulationPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public InterviewSimulationModel createModel(Activity self) {
        return newModel(self);
    }

    @Override
    public void requestData(int requestCode, Map map) {
        switch (requestCode) {
            case 1:
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                params.put("userType", 1);
                // map must be non-null and hold an Integer under type; a null map or a missing key
                // throws while unboxing.
                int type = (int) map.get("type");
                params.put("type", type);
                // subjectName is added only when present, so the request then carries no such key
                // at all rather than a null value.
                if (map.get("subjectName") != null) {
                    String subjectName = (String) map.get("subjectName");
                    assert subjectName != null;
                    params.put("subjectName", subjectName);
                }
                // Logs the finished parameters as JSON before the model is called.
                Logger.logError(TAG,GsonUtils.toJson(params));
                ((InterviewSimulationModel) model).requestData(requestCode, params);
                break;
            case 2:
                super.requestData(requestCode, map);
                break;
            case 3:
            // Codes 3 and 4 share the same parameters; only the request code passed to the model
            // differs.
            case 4:
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                ((InterviewSimulationModel) model).requestData(requestCode, params);
                break;
        }
    }

    public InterviewSimulationModel newModel(Activity self) {
        return new InterviewSimulationModel(self, this);
    }

}
