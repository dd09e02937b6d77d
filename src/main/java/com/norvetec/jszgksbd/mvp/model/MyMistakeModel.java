/*
 * Counts the questions in one reply for the mistake pager, and drops the activity reference when
 * the screen is destroyed.
 */
package com.norvetec.jszgksbd.mvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerStyleItemsBean;

import java.util.Map;

/**
 * Model of the mistake pager.
 */
public class MyMistakeModel extends BaseModel {

    public MyMistakeModel(Activity activity) {
        super(activity);
    }

    /** The number of questions in one reply's page. */
    public int parseCount(String json) {
        // data is read as a plain Map value first; a missing data key gives a count of 0.
        Object data = gson.fromJson(json, Map.class).get("data");
        // Writes data back to JSON and parses it again to turn the Map into an AnswerDataBean.
        AnswerDataBean bean = data == null ? null : gson.fromJson(gson.toJson(data), AnswerDataBean.class);
        int count = 0;
        if (bean != null && bean.getTest() != null && bean.getTest().getStyleItems() != null) {
            for (AnswerStyleItemsBean style : bean.getTest().getStyleItems()) {
                // Adds up the test items across all styles; for example, styles with 3 and 5 items
                // give 8.
                count += style.getTestItems().size();
            }
        }
        return count;
    }

    public void onDestroy() {
        // After this, getUserInfo has no activity to use.
        activity = null;
    }
}
