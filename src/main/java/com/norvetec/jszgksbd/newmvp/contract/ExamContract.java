/*
 * Declares the exam contract: the view toggles a timer, shows a dialog or result, finishes and
 * selects a position, while the callback supplies a title, counts completed items in a list of
 * answer beans, resets and receives typed results; the model is empty.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

import java.util.ArrayList;

public interface ExamContract {

    interface ExamView {
        void showTimer();

        void hideTimer();

        void showDialog();

        void showResult();

        void onFinish();

        void selectPosition(int position);
    }

    interface ExamModel {

    }

    interface ExamCallback {

        String getTitle();

        int countCompleted(ArrayList<AnswerTestItemsBean> answerTestItemsBeanList);

        void reset();

        void onResult(int type, Object param);
    }

}
