/*
 * Loads a test's results under code 1. When the screen was not opened from answering, it follows
 * with code 2 to load the chapter's questions and merge their data_list into the results. Code 3
 * resets the reply records. The constructor reads the FROM and cptID extras from the activity's
 * intent. testData holds the code 1 result until code 2 merges into it, so code 2 depends on code
 * 1 having succeeded first.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.content.Intent;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.contract.TestResultContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TestResultPresenter extends BasePresenter implements TestResultContract.TestResultModel {

    private String fromSource;
    private Object testData;
    private int chapterId;
    private ResultCallback callback;

    public TestResultPresenter(Activity activity, ResultCallback callback) {
        super(activity);
        this.callback = callback;
        Intent intent = activity.getIntent();
        fromSource = intent.getStringExtra("FROM");
        // Reads 0 when the intent has no cptID extra.
        chapterId = intent.getIntExtra("cptID", 0);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        switch (requestCode) {
            case requestCode1:
                return httpUtils.getAchievement(params);
            case requestCode2:
                // Code 2 replaces params here, inside doInBackground, so the caller does not need
                // to set them.
                params.clear();
                params.put("appID", userInfo.getAppID());
                params.put("cptID", chapterId);
                params.put("guid", userInfo.getGuid());
                params.put("queryHistory", 1);
                params.put("queryTestInfo", 1);
                params.put("queryKnowledge", 0);
                params.put("isMobile", 1);
                return httpUtils.getChapterTestExAddPyNight(params);
            case requestCode3:
                return httpUtils.resetTestReplyInfo(params);
            default:
                return super.doInBackground(requestCode);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object) throws Exception {
        Logger.logInfo(tag, requestCode + "===" + object);
        final String result = String.valueOf(object);
        // Replies of 4 characters or fewer, such as "null", are skipped without any message.
        if (result.length() > 4) {
            Map<String, Object> data = gson.fromJson(result, Map.class);
            // Gson gives untyped numbers as Double, so intValue turns 200.0 into 200 for the
            // check.
            if (((Double) data.get("status")).intValue() != 200) {
                ToastUtil.showShort(String.valueOf(data.get("msg")));
                return;
            }
            Map<String, Object> map;
            switch (requestCode) {
                case requestCode1:
                    testData = data.get("data");
                    // Needs the FROM extra to be present, because equals is called on it directly.
                    if (fromSource.equals("答题")) {
                        callback.callback(1, testData);
                    } else {
                        // Keeps testData so the code 2 step can add the question list to it.
                        request(requestCode2);
                    }
                    break;
                case requestCode2:
                    String dataJs = gson.toJson(data.get("data"));
                    AnswerDataBean answerData = gson.fromJson(dataJs, AnswerDataBean.class);
                    HashMap<String, Object> answers = AnswerUtil.buildAnswerData(answerData);
                    // The code 1 data must have been a JSON object, which Gson parses into a map,
                    // so data_list can be added to it before it is returned as callback code 1.
                    map = (Map<String, Object>) testData;
                    map.put("data_list", answers.get("data_list"));
                    callback.callback(1, map);
                    break;
                case requestCode3:
                    // After a successful reset, the callback is called with code 2 and no data.
                    callback.callback(2, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        Logger.logInfo(tag, requestCode + "===" + state + "===" + object);
        // The base class shows a toast for network error codes; no callback is made.
        super.onFailure(requestCode, state, object);
    }
}
