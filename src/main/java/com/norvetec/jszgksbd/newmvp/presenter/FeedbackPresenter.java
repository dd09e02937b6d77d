/*
 * Validates a feedback form and, when it passes, hands the selection to the
 * AnswerFeedbackPresenter model and shows a toast.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.SelectionContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.AnswerFeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerFeedBackActivity;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.Set;

public class FeedbackPresenter implements SelectionContract.SelectionFormatter
{
    private AnswerTestItemsBean answerItem;
    private AnswerFeedBackActivity activity;
    private AnswerFeedbackPresenter model;
    private ResultCallback callback;

    public FeedbackPresenter(final AnswerFeedBackActivity activity, final ResultCallback callback, final AnswerTestItemsBean answerItem) {
        this.activity = activity;
        this.callback = callback;
        this.answerItem = answerItem;
        this.model = new AnswerFeedbackPresenter(activity, this, answerItem, callback);
    }

    // Returns an error message to show, or null when the feedback was sent.
    @Override
    public String formatSelection(final Set<Integer> satisfiedIds, final String typeName, final String content) {
        // Checks run in order, so with no type chosen the type message wins even when content is
        // also empty; a null set is treated like an empty one.
        if (satisfiedIds == null || satisfiedIds.size() == 0) {
            return "请选择反馈类型";
        }
        if (StringUtils.isEmpty(content)) {
            return "请填写一些您要反馈的内容";
        }
        // The toast appears right after saveSelection is called; null tells the caller no error
        // needs showing.
        this.model.saveSelection(satisfiedIds, typeName, content);
        ToastUtil.showLongCentered("正在反馈");
        return null;
    }
}
