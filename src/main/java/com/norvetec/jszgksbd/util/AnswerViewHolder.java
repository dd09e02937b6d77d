package com.norvetec.jszgksbd.util;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;

/**
 * One question number of an answer sheet; a tap reports its position to the listener, if any.
 */
public class AnswerViewHolder extends RecyclerView.ViewHolder {
    public TextView numberView;

    public AnswerViewHolder(View itemView, final AnswerSheetListener listener) {
        super(itemView);
        numberView = itemView.findViewById(R.id.answerSheet_number_tv);
        if (listener != null) {
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
