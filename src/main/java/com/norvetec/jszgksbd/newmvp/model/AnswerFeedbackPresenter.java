/*
 * Builds an answer-error report for one test item from the user's choices, sends it under
 * requestCode1, and reports the outcome through the callback. saveSelection fills the inherited
 * params map and then calls request. The task manager calls back into doInBackground, which sends
 * params, and then into onSuccess or onFailure. A reply whose status is not 200 also goes back as
 * code 0, carrying the server's msg. Because doInBackground reads params, saveSelection must
 * finish filling it before the request is made.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.SelectionContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.FeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Sends an answer-error report for one test item. Only when the reply's status is 200 is the built
 * feedback text handed back through the callback with code 1; a failure is handed back with code 0.
 */
public class AnswerFeedbackPresenter extends BasePresenter implements SelectionContract.SelectionSaver {
    private FeedbackPresenter feedbackView;
    private AnswerTestItemsBean testItems;
    private ResultCallback callback;
    private Activity hostActivity;

    public AnswerFeedbackPresenter(Activity activity, FeedbackPresenter feedbackView, AnswerTestItemsBean testItems, ResultCallback callback) {
        super(activity);
        this.hostActivity = activity;
        this.feedbackView = feedbackView;
        this.testItems = testItems;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        Logger.logInfo(tag, "doInBackground: " + requestCode);
        // Only requestCode1 sends anything. Any other code falls back to the base class, which
        // returns its success string without a network call.
        if (requestCode == requestCode1) {
            return httpUtils.errorTestFeedbackAddNew(params);
        } else {
            return super.doInBackground(requestCode);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object) throws Exception {
        Logger.logInfo(tag, requestCode + "===" + object);
        super.onSuccess(requestCode, object);
        final String result = String.valueOf(object);
        // Skips empty or very short replies. For example, a null result becomes "null" through
        // String.valueOf; its length is 4, so it is not parsed.
        if (result.length() > 4 && requestCode == requestCode1) {
            Map<String, Object> data = gson.fromJson(result, Map.class);
            // Gson parses untyped JSON numbers into Double, so a status of 200 arrives as 200.0
            // and compares equal after unboxing.
            if (((Double) data.get("status")) != 200) {
                callback.callback(0, data.get("msg"));
                return;
            }
            // On success, the callback receives the feedback text built in saveSelection, not the
            // server's reply.
            callback.callback(1, params.get("feedbacks"));
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object msg) {
        super.onFailure(requestCode, errCode, msg);
        // The base class first shows a toast for network error codes, then the callback receives
        // code 0 with the failure message.
        callback.callback(0, msg);
    }

    @Override
    public void saveSelection(Set<Integer> selectedItems, String answer, String inputText) {
        String feedbacks = "";
        // Each selected index reads a label from this array, so every index must be less than the
        // array's length.
        String[] answerFeedBackLabel = hostActivity.getResources().getStringArray(R.array.AnswerFeedBackLabel);
        JSONArray errorType = new JSONArray();
        for (int index : selectedItems) {
            // Error types are sent one-based. For example, selections {0, 2} give errorType [1, 3]
            // and feedbacks "label0;label2;", in the set's iteration order.
            errorType.put(index + 1);
            feedbacks = feedbacks.concat(answerFeedBackLabel[index]).concat(";");
        }
        // Without a correct answer, rightAnswer is sent as an empty string so the key is always
        // present.
        if (answer != null) {
            feedbacks = feedbacks.concat("正确答案应选:").concat(answer).concat(";");
            params.put("rightAnswer", answer);
        } else {
            params.put("rightAnswer", "");
        }
        // The free text goes last with no separator, and it is also sent on its own as
        // feedbackContent.
        feedbacks = feedbacks.concat(inputText);
        params.put("guid", userInfo.getGuid());
        params.put("appID", userInfo.getAppID());
        params.put("cptID", testItems.getCptID());
        params.put("allTestID", testItems.getAllTestID());
        params.put("srcID", testItems.getSrcID());
        params.put("sbjID", testItems.getSbjID());
        params.put("styleID", testItems.getStyleID());
        params.put("errorType", errorType);
        params.put("feedbackContent", inputText);
        params.put("feedbacks", feedbacks);
        params.put("deviceType", 1);
        params.put("feedbackType", 0);
        // Every key is written again on each call, so a second submission replaces all values from
        // the first before it is sent.
        request(requestCode1);
    }
}
