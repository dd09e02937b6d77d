/*
 * Builds a scrolling page for one answered question. It inflates item_answer_list into itself,
 * shows the question number and title as HTML, and fills the detail text from
 * AnswerListAdapter.detail for the question's item.
 */
package com.norvetec.jszgksbd.mvp.ui.views;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerListAdapter;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

/**
 * One answer page: a question with its options, answers, explanation and note, scrolling.
 */
public class AnswerItemView extends ScrollView {

    public AnswerItemView(Context context, SelfAnswerBean answer) {
        super(context);
        // Because this is passed as the root, the layout is attached to the ScrollView and view is
        // the ScrollView itself.
        View view = View.inflate(context, R.layout.item_answer_list, this);
        // A null title leaves only the number, so question 3 with no title shows "3. ".
        AnswerTestItemsBean item = answer.getItem();
        ((TextView) view.findViewById(R.id.answerList_title_tv))
                .setText(Html.fromHtml(answer.getQuestionNumber() + ". " + (item.getTitle() == null ? "" : item.getTitle())));
        TextView detail = view.findViewById(R.id.answerList_detail_tv);
        detail.setText(AnswerListAdapter.detail(item));
        // Forced visible whatever the layout's default is.
        detail.setVisibility(VISIBLE);
    }
}
