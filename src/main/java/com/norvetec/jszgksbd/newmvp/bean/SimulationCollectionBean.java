package com.norvetec.jszgksbd.newmvp.bean;

/**
 * One interview favourite: a question and answer, and the lesson-plan question and answer it
 * belongs with (P...).
 */
public class SimulationCollectionBean {
    private String Question;
    private String Answer;
    private String PQuestion;
    private String PAnswer;
    private int AllTestID;
    private int PAllTestID;

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getPQuestion() {
        return PQuestion;
    }

    public String getPAnswer() {
        return PAnswer;
    }

    public int getAllTestID() {
        return AllTestID;
    }

    public int getPAllTestID() {
        return PAllTestID;
    }
}
