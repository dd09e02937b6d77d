/*
 * Turns view events into calls on ExamSettingModel, which holds all the state: the request
 * parameters, cptIds and the user info. Code 1 sends the user's app name through model request 3.
 * Code 2 stores the event's JSONArray as cptIds and fires model request 5. Code 3 passes the
 * number and score arrays to saveOrder.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.contract.ChapterContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.ExamSettingModel;

import java.util.HashMap;

import org.json.JSONArray;

public class ExamSettingPresenter implements ChapterContract.ChapterCallback {
    private static final String TAG = "ExamSettingPresenter=";
    private ExamSettingModel model;

    public ExamSettingPresenter(Activity activity, ResultCallback callback) {
        model = new ExamSettingModel(activity, callback);
    }

    @Override
    public void onEvent(int requestCode, Object object) {
        switch (requestCode) {
            case 1:
                // Clearing first keeps keys left over from an earlier event out of request 3.
                model.params.clear();
                model.params.put("appEName", model.userInfo.getAppEName());
                model.request(3);
                break;
            case 2:
                model.cptIds = (JSONArray) object;
                model.request(5);
                break;
            case 3:
                // The object must be a HashMap holding int arrays under scoreArray and
                // numberArray; a missing key passes null to saveOrder.
                HashMap<String, int[]> map = (HashMap<String, int[]>) object;
                int[] scoreArray = map.get("scoreArray");
                int[] numberArray = map.get("numberArray");
                model.saveOrder(numberArray, scoreArray);
                break;

        }

    }

}
