/*
 * Parses a feedback JSON string into a FeedbackBean with the inherited Gson instance, keeps the
 * result in a field and returns it.
 */
package com.norvetec.jszgksbd.newmvp.model;

import com.norvetec.jszgksbd.mvp.model.BaseModel;
import com.norvetec.jszgksbd.newmvp.bean.FeedbackBean;
import com.norvetec.jszgksbd.newmvp.contract.FeedbackContract;
import com.norvetec.jszgksbd.newmvp.ui.activity.FeedbackActivity;

public class FeedbackModel extends BaseModel implements FeedbackContract.FeedbackModel {
    private FeedbackBean feedback;

    public FeedbackModel(FeedbackActivity activity) {
        super(activity);
    }

    @Override
    public FeedbackBean loadFeedback(String jsonData) {
        // Each call overwrites the stored result.
        feedback = gson.fromJson(jsonData, FeedbackBean.class);
        return feedback;
    }

}
