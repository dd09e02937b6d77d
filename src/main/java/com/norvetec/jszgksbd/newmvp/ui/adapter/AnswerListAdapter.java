/*
 * Adapts one page of questions to a ListView. getView builds a numbered title, highlights each
 * match of the search keyword, and sets the note and the answer part, which the static detail
 * method assembles and other code can reuse. Expansion is kept by position in a set, so recycled
 * rows come back right. ItemViewHolder.toggleGroupVisibility flips one row without rebinding the
 * list.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The questions of one 50-question page (type is the page index, so numbers run on across pages).
 * A row shows the title; a tap expands the options, answers, explanation and note. In the note
 * lists the note shows without expanding; a search keyword is highlighted in the titles.
 */
public class AnswerListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<AnswerTestItemsBean> items;
    private final boolean noteMode;
    private final int type;
    /**
     * Positions of expanded rows. The state lives here rather than in the views, because
     * convertView is recycled and getView must restore it.
     */
    private final Set<Integer> expanded = new HashSet<>();
    private String keyword;

    public AnswerListAdapter(Activity activity, ArrayList<AnswerTestItemsBean> items, String mode, int type) {
        this.activity = activity;
        this.items = items;
        // Note mode is on when the mode text contains "笔记"; a null mode turns it off.
        this.noteMode = mode != null && mode.contains("笔记");
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_answer_list, null);
            convertView.setTag(new ItemViewHolder(convertView));
        }
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        AnswerTestItemsBean item = items.get(position);
        // Numbers run on across pages: page index 2, position 4 gives "105. ".
        SpannableStringBuilder title = new SpannableStringBuilder((type * 50 + position + 1) + ". ")
                .append(Html.fromHtml(item.getTitle() == null ? "" : item.getTitle()));
        if (!TextUtils.isEmpty(keyword)) {
            int color = ContextCompat.getColor(activity, R.color.red_255_115_115);
            // The search starts again after the end of each match, so matches don't overlap: "aa"
            // in "aaa" is marked once, at 0. The number prefix is searched too.
            for (int i = title.toString().indexOf(keyword); i >= 0; i = title.toString().indexOf(keyword, i + keyword.length())) {
                title.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.titleView.setText(title);
        holder.noteView.setText("笔记：" + item.getUserNote());
        // The note text is always set, but it shows only in note mode and only when there is a
        // note.
        holder.noteView.setVisibility(noteMode && !TextUtils.isEmpty(item.getUserNote()) ? View.VISIBLE : View.GONE);
        holder.detailView.setText(detail(item));
        // Restores this position's expanded state on a recycled view.
        holder.detailView.setVisibility(expanded.contains(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * The answer part of a question: options, right answer, the user's answer, explanation, note.
     */
    public static CharSequence detail(AnswerTestItemsBean item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Options are listed only when there are any, one line each as name, dot and content.
        if (item.getSelectedItems() != null) {
            for (AnswerTestItemsBean.SelectedItemsBean option : item.getSelectedItems()) {
                text.append(option.getItemName()).append(". ").append(Html.fromHtml(option.getContent() == null ? "" : option.getContent())).append("\n");
            }
        }
        text.append("正确答案：").append(Html.fromHtml(String.valueOf(item.getAnswer())));
        // The user's answer line and its right or wrong label appear only when the question was
        // answered.
        if (!TextUtils.isEmpty(item.getUserAnswer())) {
            text.append("\n你的答案：").append(item.getUserAnswer()).append(item.getIsRight() == 0 ? "（正确）" : "（错误）");
        }
        if (!TextUtils.isEmpty(item.getExplain())) {
            text.append("\n解析：").append(Html.fromHtml(item.getExplain()));
        }
        if (!TextUtils.isEmpty(item.getUserNote())) {
            text.append("\n笔记：").append(item.getUserNote());
        }
        return text;
    }

    public class ItemViewHolder {
        final TextView titleView;
        final TextView noteView;
        final TextView detailView;

        ItemViewHolder(View view) {
            titleView = view.findViewById(R.id.answerList_title_tv);
            noteView = view.findViewById(R.id.answerList_note_tv);
            detailView = view.findViewById(R.id.answerList_detail_tv);
        }

        /**
         * Expands or folds the answer part of the row at position.
         */
        public void toggleGroupVisibility(int position) {
            // remove returns false when the position wasn't expanded, so one call toggles the
            // state.
            if (!expanded.remove(position)) {
                expanded.add(position);
            }
            // Only this row's view is updated; no notifyDataSetChanged is needed.
            detailView.setVisibility(expanded.contains(position) ? View.VISIBLE : View.GONE);
        }
    }
}
