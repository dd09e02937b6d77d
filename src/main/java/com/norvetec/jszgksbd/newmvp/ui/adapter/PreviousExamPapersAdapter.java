/*
 * Backs a ListView of chapters (past papers or question-bank subjects), one
 * previous_exam_papers_item row each. ChapterViewHolder.bind works out a progress percent and
 * fills the counts, then branches on the examType given to setRecord. "历年真题" shows lock labels and
 * the score area, and marks the chapter equal to the record's chapter. "题库" hides both and marks
 * the chapter equal to the record's subject. Clicks reach OnItemClickListener with a lock value,
 * and the score area opens AnswerResultActivity. bind reads examType and testRecord, so setRecord
 * needs to run before the first getView.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerResultActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.PreviousExamPapersActivity;
import com.norvetec.jszgksbd.util.AttendanceProgressBar;
import com.norvetec.jszgksbd.util.DataHelper;

import java.util.List;

public class PreviousExamPapersAdapter extends BaseAdapter {
    /**
     * Public and replaced by reference in setChapters.
     */
    public List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters;
    private final PreviousExamPapersActivity activity;
    private final LayoutInflater inflater;

    /**
     * Only the two literal values have branches; any other value leaves the lock, score and mark
     * views as the layout or an earlier bind left them.
     */
    private String examType;//题库或历年真题
    private int source;//上次做题记录的来源
    private LastTime_RecordBean.DataBean.TestJsonBean testRecord;

    private OnItemClickListener itemListener;

    public PreviousExamPapersAdapter(PreviousExamPapersActivity activity, List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters) {
        this.chapters = chapters;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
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
        // Every row reports the same item id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChapterViewHolder chapterViewHolder;
        if (view == null) {
            // Inflated without a parent, then reused through the holder kept in the view's tag.
            view = inflater.inflate(R.layout.previous_exam_papers_item, null);
            chapterViewHolder = new ChapterViewHolder(view);
            view.setTag(chapterViewHolder);
        } else {
            chapterViewHolder = (ChapterViewHolder) view.getTag();
        }
        chapterViewHolder.bind(position);
        return view;
    }

    public void setChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public class ChapterViewHolder {
        private final AttendanceProgressBar progressBar;
        private final TextView title;
        private final TextView rightCount;
        private final TextView totalCount;
        private final RelativeLayout scoreLayout;
        private final ImageView markIcon;
        private final TextView lockText;
        private final LinearLayout itemLayout;

        public ChapterViewHolder(View view) {
            progressBar = view.findViewById(R.id.air_ProgressBar);
            title = view.findViewById(R.id.learn_Title);
            rightCount = view.findViewById(R.id.chapter_right);
            totalCount = view.findViewById(R.id.chapter_all);
            scoreLayout = view.findViewById(R.id.linear_chengji);
            markIcon = view.findViewById(R.id.iv_jxsz);
            lockText = view.findViewById(R.id.tv_lock);
            itemLayout = view.findViewById(R.id.linear_item);

        }

        public void bind(int position) {
            if (chapters.get(position).getDoneNum() != 0) {
                // Integer percent, truncated: 7 right out of 9 done gives 700 / 9 = 77. A done
                // count of zero skips the division and shows 0.
                int progress = chapters.get(position).getRightNum() * 100 / chapters.get(position).getDoneNum();
                progressBar.setProgress(progress);
            } else {
                progressBar.setProgress(0);
            }
            title.setText(chapters.get(position).getName());
            // Despite its name, this view shows the done count; the right count only feeds the
            // progress bar.
            rightCount.setText(String.valueOf(chapters.get(position).getDoneNum()));
            totalCount.setText(String.valueOf(chapters.get(position).getTestNum()));

            switch (examType) {
                case "历年真题":
                    scoreLayout.setVisibility(View.VISIBLE);
                    lockText.setVisibility(View.GONE);
                    // 0 shows no label, 1 shows share-to-unlock and 2 shows buy-to-unlock. Any
                    // other value keeps the label hidden from above, and the value is passed on to
                    // the listener unchanged.
                    final int isLock = chapters.get(position).getLockYuekao();
                    if (isLock == 0) {
                        lockText.setVisibility(View.GONE);
                    } else if (isLock == 1) {
                        lockText.setText("分享解锁");
                        lockText.setVisibility(View.VISIBLE);
                    } else if (isLock == 2) {
                        lockText.setText("购买解锁");
                        lockText.setVisibility(View.VISIBLE);
                    }
                    View.OnClickListener listener = (view) -> notifyItemClick(position, isLock, view);
                    lockText.setOnClickListener(listener);
                    itemLayout.setOnClickListener(listener);
                    // The mark is updated only when the sources match; otherwise it keeps the
                    // visibility from the row's previous bind.
                    if (source == testRecord.getSource()) {
                        if (chapters.get(position).getID() == testRecord.getChapter()) {
                            markIcon.setVisibility(View.VISIBLE);
                        } else {
                            markIcon.setVisibility(View.GONE);
                        }
                    }
                    // 展示成绩
                    if (chapters.get(position).getDoneNum() > 0) {
                        scoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        scoreLayout.setVisibility(View.GONE);
                    }
                    break;
                case "题库":
                    lockText.setVisibility(View.GONE);
                    scoreLayout.setVisibility(View.GONE);
                    if (source == testRecord.getSource()) {
                        // Compared with the record's subject here, where past papers use the
                        // record's chapter.
                        if (chapters.get(position).getID() == testRecord.getSubject()) {
                            markIcon.setVisibility(View.VISIBLE);
                        } else {
                            markIcon.setVisibility(View.GONE);
                        }
                    }
                    // Question-bank rows always report a lock value of 0.
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onItemClick(chapters.get(position), 0, position);
                            }
                        }
                    });
                    break;
            }

            // Attached in every mode, though the question-bank branch hides the score area.
            View.OnClickListener listener1 = (view) -> {
                openResult(position, view);
            };
            scoreLayout.setOnClickListener(listener1);
        }

        private void notifyItemClick(int position, int isLock, View view) {
            if (itemListener != null) {
                itemListener.onItemClick(chapters.get(position), isLock, position);
            }
        }

        private void openResult(int position, View view) {
            // Both counts are stored as strings under DoneNum and TestNum before the result page
            // starts.
            DataHelper.getInstance(activity).putString("DoneNum", chapters.get(position).getDoneNum() + "");
            DataHelper.getInstance(activity).putString("TestNum", chapters.get(position).getTestNum() + "");
            Intent intent = new Intent(activity, AnswerResultActivity.class);
            // FROM is always "历年真题", whatever examType is; the result comes back to the activity
            // under request code 1.
            intent.putExtra("FROM", "历年真题");
            intent.putExtra("cptID", chapters.get(position).getID());
            intent.putExtra("bookID", chapters.get(position).getBookID());
            intent.putExtra("chapterType", chapters.get(position).getChapterType());
            activity.startActivityForResult(intent, 1);
        }
    }


    /**
     * Nothing is redrawn here; the values apply from the next bind.
     */
    public void setRecord(LastTime_RecordBean.DataBean.TestJsonBean testRecord, int source, String examType) {
        this.testRecord = testRecord;
        this.source = source;
        this.examType = examType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }


    public interface OnItemClickListener {
        /**
         * isLock is 0, 1 or 2 from lockYuekao for past papers, and always 0 for question-bank
         * rows.
         */
        void onItemClick(Chapter_Classa_List_Bean.ChildsBeanXX data, int isLock, int position);
    }

}
