/*
 * Answer-sheet grid adapter with one cell per entry of answerInfos. Each cell shows the question
 * number from the matching answerBeans entry. It is coloured by whether the answer was committed,
 * its result, its mark state and whether it is the current question. Holders are built with the
 * listener setItemListener last stored, and binding only sets the number view's text and colours.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.util.AnswerSheetListener;
import com.norvetec.jszgksbd.util.AnswerViewHolder;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

import java.util.List;

public class AnswerSheetAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read in parallel with answerBeans by position. The count comes from this list, so
     * answerBeans must be at least as long, or binding throws IndexOutOfBoundsException.
     */
    private List<SelfAnswerBean.UserAnswerInfo> answerInfos;
    private List<SelfAnswerBean> answerBeans;
    /**
     * Position drawn with the stronger palette; it is set only in the constructor.
     */
    private int currentIndex;
    private String examState;
    private AnswerSheetListener itemListener;

    public AnswerSheetAdapter(Context mContext, List<SelfAnswerBean.UserAnswerInfo> answerInfos, List<SelfAnswerBean> answerBeans, int currentIndex, String examState) {
        this.context = mContext;
        this.answerInfos = answerInfos;
        this.currentIndex = currentIndex;
        this.examState = examState;
        this.answerBeans = answerBeans;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnswerItem((AnswerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnswerViewHolder(parent, viewType);

    }


    @NonNull
    public AnswerViewHolder createAnswerViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.iteam_answer_interface, parent, false);
        // The listener is captured when the holder is created, so setItemListener must be called
        // before the list is first laid out. Holders made earlier keep the old, possibly null,
        // listener.
        return new AnswerViewHolder(item, this.itemListener);
    }

    public void bindAnswerItem(AnswerViewHolder holder, int position) {
        SelfAnswerBean.UserAnswerInfo info = answerInfos.get(position);
        holder.numberView.setText(answerBeans.get(position).getQuestionNumber()+"");
        int isCorrect = info.getResult();
        String userAnswerState = info.getAnswerState();

        if (position == currentIndex) {
            // isEmpty also covers null, so equals is never called on null. Only the exact state
            // "commited" counts as submitted; then result 0 picks one colour pair and any other
            // result another.
            if (!TextUtils.isEmpty(userAnswerState) && userAnswerState.equals("commited")) {
                if (isCorrect == 0) {
                    holder.numberView.setBackgroundColor(Color.parseColor("#00CD9B"));
                    holder.numberView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.numberView.setBackgroundColor(Color.parseColor("#FF7173"));
                    holder.numberView.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                holder.numberView.setBackgroundColor(Color.parseColor("#C4C4C4"));
                holder.numberView.setTextColor(Color.parseColor("#ffffff"));
            }

            // Checked last, so a mark overrides the answer colours. Example: position 4 with
            // currentIndex 4, state "commited", result 2 and mark state 1 ends with the marked
            // current-item pair.
            if (answerInfos.get(position).getMarkState()==1){
                holder.numberView.setBackgroundColor(Color.parseColor("#5BB8FF"));
                holder.numberView.setTextColor(Color.parseColor("#DEF1FF"));
            }

        } else {
            if (!TextUtils.isEmpty(userAnswerState) && userAnswerState.equals("commited")) {
                if (isCorrect == 0) {
                    holder.numberView.setBackgroundColor(Color.parseColor("#CCF5EB"));
                    holder.numberView.setTextColor(Color.parseColor("#00CD9B"));
                } else {
                    holder.numberView.setBackgroundColor(Color.parseColor("#FFE3E3"));
                    holder.numberView.setTextColor(Color.parseColor("#FF7173"));
                }
            } else {
                holder.numberView.setBackgroundColor(Color.parseColor("#E8E8E8"));
                holder.numberView.setTextColor(Color.parseColor("#A8A8A8"));
            }
            if (answerInfos.get(position).getMarkState()==1){
                holder.numberView.setBackgroundColor(Color.parseColor("#DEF1FF"));
                holder.numberView.setTextColor(Color.parseColor("#5BB8FF"));
            }
        }


    }


    @Override
    public int getItemCount() {
        return answerInfos.size();
    }

    public void setItemListener(AnswerSheetListener itemListener){
        this.itemListener = itemListener;
    }

}
