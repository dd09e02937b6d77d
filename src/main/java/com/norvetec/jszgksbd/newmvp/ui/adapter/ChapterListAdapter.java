/*
 * Lists top-level chapters by a shortened title and reports a tap on a row to
 * OnChapterClickListener with that chapter's child list, full name, position and ID. getView
 * reuses rows through ChapterViewHolder and sets the click handler again on every bind, because
 * the lambda captures the row's position. replaceChapters refills the list given to the
 * constructor in place and redraws.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;

import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Same list object the caller passed in; replaceChapters clears and refills it, so the caller
     * sees the change.
     */
    private List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters;

    private OnChapterClickListener listener;

    public ChapterListAdapter(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapterList, Context context) {
        this.chapters = chapterList;
        this.context = context;
    }

    public List<Chapter_Classa_List_Bean.ChildsBeanXX> getChapters() {
        return chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.up_home_list_item, parent, false);
            viewHolder = new ChapterViewHolder();
            viewHolder.titleText = convertView.findViewById(R.id.up_list_tv);
            viewHolder.containerLayout = convertView.findViewById(R.id.liear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }

        String title = chapters.get(position).getName();
        // Only the displayed text is trimmed; the listener still receives the untrimmed name.
        viewHolder.titleText.setText(trimTitle(title));

        viewHolder.containerLayout.setOnClickListener(v -> notifyChapterClick(position, v));
        return convertView;

    }

    private void notifyChapterClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(chapters.get(position).getChilds(),
                    chapters.get(position).getName(),
                    position,
                    chapters.get(position).getID());
        }
    }

    /**
     * Cuts the title before its first bracket, checking the full-width （ before the ASCII (;
     * "第一章（共20题）" becomes "第一章". A title that starts with a bracket becomes empty, and one without
     * brackets is returned unchanged.
     */
    private String trimTitle(String title) {
        if (title.contains("（")) {
            return title.substring(0, title.indexOf("（"));
        } else if (title.contains("(")) {
            return title.substring(0, title.indexOf("("));
        }
        return title;
    }

    /**
     * One listener is held; without one, taps on rows do nothing.
     */
    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    public void replaceChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> list) {
        chapters.clear();
        chapters.addAll(list);
        notifyDataSetChanged();
    }

    class ChapterViewHolder {
        TextView titleText;
        LinearLayout containerLayout;
    }

    public interface OnChapterClickListener {
        void onItemClick(List<Chapter_Classa_List_Bean.ChildsBeanXX> childsList, String title, int position, int chapterId);
    }

}
