/*
 * Declares the answer-test contract: a view that pages between questions, toggles loading, empty
 * and error states and selects a position, an empty model, and a callback that reports a typed
 * AnswerTestItemsBean result.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

public interface AnswerTestContract {

    interface AnswerView{

        void showPrevious();

        void showNext();

        void showEmpty();

        void showError();

        void showLoading();

        void hideLoading();

        void selectItem(int pos);
    }

    interface AnswerModel{

    }

    interface AnswerCallback{
        void onAnswerResult(int type, AnswerTestItemsBean data);
    }

}
