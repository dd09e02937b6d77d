package com.norvetec.jszgksbd.util.answer_sheet;

import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

/**
 * One question of an answer sheet: its number (from 1) and the question itself, if known.
 */
public class SelfAnswerBean {
    private final int questionNumber;
    private final AnswerTestItemsBean item;

    public SelfAnswerBean(int questionNumber, AnswerTestItemsBean item) {
        this.questionNumber = questionNumber;
        this.item = item;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public AnswerTestItemsBean getItem() {
        return item;
    }

    /**
     * The user's state on one question: result 0 right, 1 wrong, -1 not answered; answer state
     * "commited" once answered; mark state 1 when favourited.
     */
    public static class UserAnswerInfo {
        private final int result;
        private final String answerState;
        private final int markState;

        public UserAnswerInfo(int result, String answerState, int markState) {
            this.result = result;
            this.answerState = answerState;
            this.markState = markState;
        }

        public int getResult() {
            return result;
        }

        public String getAnswerState() {
            return answerState;
        }

        public int getMarkState() {
            return markState;
        }

        public UserAnswerInfo copyFrom(UserAnswerInfo other) {
            return new UserAnswerInfo(other.result, other.answerState, other.markState);
        }
    }
}
