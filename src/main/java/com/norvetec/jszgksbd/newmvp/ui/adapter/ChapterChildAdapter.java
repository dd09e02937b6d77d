/*
 * Shows the child chapters of one section as list rows, each with a name, accuracy and done/total
 * counts, a last-time marker, a lock hint and a score button. getView recycles rows through
 * ChildItemViewHolder, whose bind runs the display steps and then attaches click handlers again
 * for the row's current position. The host activity supplies the last-practised record through
 * setLastRecord, which has to be called before rows are bound because displayLastTimeIfNeeded
 * unboxes the stored flag. Item and lock taps go to OnChildItemClickListener with the row's lock
 * type, while score taps open AnswerResultActivity directly.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerResultActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.util.DataHelper;

import java.util.List;

public class ChapterChildAdapter extends BaseAdapter {

    private static final String TAG = "Question_Bank_ListChild";

    private LayoutInflater inflater;

    private NewMainActivity activity;

    /**
     * Same list object the constructor received; replaceChapters clears and refills it in place,
     * so the caller's list changes too.
     */
    public List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters;

    /**
     * Last-practised record; only its chapter is read, and it is compared with each row's ID.
     */
    private LastTime_RecordBean.DataBean.TestJsonBean chapterBean_last;

    /**
     * Boxed flag; when true, the row whose ID equals chapterBean_last's chapter shows
     * lastTimeImage.
     */
    private Boolean Ifshowlastchapter;//有上次章节的题，需要显示

    private OnChildItemClickListener itemClickListener;


    public ChapterChildAdapter(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapterList, NewMainActivity activity) {
        chapters = chapterList;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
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
        ChildItemViewHolder viewHolder;
        // Inflating and creating a holder happens only for a new row; a recycled row reuses the
        // holder stored as its tag, so bind has to reset every view and listener it touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_item_1, parent, false);
            viewHolder = new ChildItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildItemViewHolder) convertView.getTag();
        }
        viewHolder.bind(position);
        return convertView;
    }

    /**
     * 上次考试数据
     *
     * @param chapter    上次考试章节实体类
     * @param ifshowPath 是否显示上次章节标记
     */
    public void setLastRecord(LastTime_RecordBean.DataBean.TestJsonBean chapter, Boolean ifshowPath) {
        this.chapterBean_last = chapter;
        this.Ifshowlastchapter = ifshowPath;
    }

    /**
     * If list is the same object as chapters, clear empties it first and nothing is added back;
     * notifyDataSetChanged then redraws the rows from the new contents.
     */
    public void replaceChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> list) {
        chapters.clear();
        chapters.addAll(list);
        notifyDataSetChanged();
    }

    private class ChildItemViewHolder {
        private final TextView lineView;
        private final TextView nameText;
        private final TextView accuracyText;
        private final TextView scoreText;
        private final TextView dividerView;
        private final ImageView lastTimeImage;
        private final TextView lockText;
        private final LinearLayout itemLayout;

        private ChildItemViewHolder(View convertView) {
            lineView = convertView.findViewById(R.id.up_child_line);
            nameText = convertView.findViewById(R.id.up_child_name);
            accuracyText = convertView.findViewById(R.id.up_child_accuracy);
            scoreText = convertView.findViewById(R.id.up_child_chengji);
            lastTimeImage = convertView.findViewById(R.id.up_child_shangci);
            lockText = convertView.findViewById(R.id.up_child_suo);
            dividerView = convertView.findViewById(R.id.up_child_divider);
            itemLayout = convertView.findViewById(R.id.up_child_item);
        }

        /**
         * Text and visibility are set first, then listeners. Listeners are set again on every bind
         * because the row view is recycled and the lambdas capture position; otherwise a tap would
         * act on whichever chapter last used the view.
         */
        public void bind(int position) {
            displayLastTimeIfNeeded(position);
            displayChapterRecord(position);
            setupScoreClick(position);
            applyDividerVisibility(position);

            final int lockType = chapters.get(position).getLockYuekao();

            configureLockHint(lockType);
            setLockAndItemClickListeners(position, lockType);
        }

        private void setupScoreClick(int position) {
            scoreText.setOnClickListener(v -> openAnswerResult(position, v));
        }

        /**
         * Reading Ifshowlastchapter unboxes it, so a null flag (setLastRecord never called) throws
         * here; when the flag is false, chapterBean_last is not read at all.
         */
        private void displayLastTimeIfNeeded(int position) {
            if (Ifshowlastchapter && chapters.get(position).getID() == chapterBean_last.getChapter()) {
                lastTimeImage.setVisibility(View.VISIBLE);
            } else {
                lastTimeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Builds text from 正确率 (accuracy), the accuracy value, spaces and done/total; with
         * accuracy 80 and 8 of 10 done it reads "正确率80      8/10". The score button shows only
         * when at least one question is done.
         */
        private void displayChapterRecord(int position) {
            nameText.setText(chapters.get(position).getName());

            StringBuilder builder = new StringBuilder()
                    .append("正确率")
                    .append(chapters.get(position).getAccuracy())
                    .append("      ")
                    .append(chapters.get(position).getDoneNum())
                    .append("/")
                    .append(chapters.get(position).getTestNum());

            accuracyText.setText(builder);

            int doneNum = chapters.get(position).getDoneNum();
            if (doneNum > 0) {
                scoreText.setVisibility(View.VISIBLE);
            } else {
                scoreText.setVisibility(View.GONE);
            }
        }

        /**
         * Saves the done and total counts as strings under DoneNum and TestNum, then starts
         * AnswerResultActivity with the chapter's ID, book ID and type as extras and FROM set to
         * 题库 (question bank). It is started for result with request code 2, so the result returns
         * to the activity given to the constructor.
         */
        private void openAnswerResult(int position, View v) {
            DataHelper.getInstance(activity).putString("DoneNum", "" + chapters.get(position).getDoneNum());
            DataHelper.getInstance(activity).putString("TestNum", "" + chapters.get(position).getTestNum());
            Intent intent = new Intent(activity, AnswerResultActivity.class);
            intent.putExtra("FROM", "题库");
            intent.putExtra("cptID", chapters.get(position).getID());
            intent.putExtra("bookID", chapters.get(position).getBookID());
            intent.putExtra("chapterType", chapters.get(position).getChapterType());
            activity.startActivityForResult(intent, 2);
        }

        /**
         * Maps the lock type to the hint: 0 hides it, 1 shows 分享解锁 (unlock by sharing), 2 shows
         * 购买解锁 (unlock by purchase). The first line hides it up front, so any other value also
         * leaves it hidden instead of keeping a recycled row's hint.
         */
        private void configureLockHint(int lockYuekao) {
            lockText.setVisibility(View.GONE);
            if (lockYuekao == 0) {
                lockText.setVisibility(View.GONE);
            } else if (lockYuekao == 1) {
                lockText.setText("分享解锁");
                lockText.setVisibility(View.VISIBLE);
            } else if (lockYuekao == 2) {
                lockText.setText("购买解锁");
                lockText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The hint and the whole row report the same chapter, position and lock type, so the
         * listener cannot tell which of the two was tapped.
         */
        private void setLockAndItemClickListeners(int position, int lockYuekao) {
            lockText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnChilditemClick(chapters.get(position), position, lockYuekao);
                    }
                }
            });

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnChilditemClick(chapters.get(position), position, lockYuekao);
                    }
                }
            });
        }

        /**
         * Hides both separators on the last row only; with five chapters, position 4 hides them
         * and positions 0 to 3 show them.
         */
        private void applyDividerVisibility(int position) {
            if (chapters.size() - 1 == position) {
                dividerView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null makes taps do nothing.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnChildItemClickListener {
        void OnChilditemClick(Chapter_Classa_List_Bean.ChildsBeanXX chapters, int position, int lockType);
    }
}
