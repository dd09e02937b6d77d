/*
 * Declares the feedback contract: a model that builds a FeedbackBean from a parameter string and a
 * presenter that submits title, content, name and email; the view is empty.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.norvetec.jszgksbd.newmvp.bean.FeedbackBean;

public interface FeedbackContract {

    interface FeedbackView {

    }

    interface FeedbackModel {
        FeedbackBean loadFeedback(String params);
    }

    interface FeedbackPresenter {

        void submitFeedback(String title, String content, String name, String email);
    }

}
