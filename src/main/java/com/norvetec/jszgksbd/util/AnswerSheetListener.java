package com.norvetec.jszgksbd.util;

/**
 * A tap on a question number in an answer sheet.
 */
public interface AnswerSheetListener {
    void onItemClick(int position);
}
