/*
 * Stores one record of int identifiers and flags with string fields for state, answer, note and
 * two times, behind plain getters and setters that copy nothing and check nothing.
 */
package com.norvetec.jszgksbd.newmvp.bean;

public class AnswerInfoBean {

    private int AllTestID;
    private int CptID;
    private int ChildTableID;
    private int SbjID;
    /**
     * IsRight and IsFav are ints rather than booleans, so they default to 0 and any int can be
     * stored; which values count as set is up to the caller.
     */
    private int IsRight;
    private int StyleID;
    private int SrcID;
    private String State;
    private int IsFav;
    private String UserAnswer;
    private String UserNote;
    /**
     * Both times are kept as unparsed strings; any comparison or formatting is left to the caller.
     */
    private String LastReplyTime;
    private String NoteTime;

    public int getAllTestID() {
        return AllTestID;
    }

    public void setAllTestID(int AllTestID) {
        this.AllTestID = AllTestID;
    }

    public int getCptID() {
        return CptID;
    }

    public void setCptID(int CptID) {
        this.CptID = CptID;
    }

    public int getChildTableID() {
        return ChildTableID;
    }

    public void setChildTableID(int ChildTableID) {
        this.ChildTableID = ChildTableID;
    }

    public int getSbjID() {
        return SbjID;
    }

    public void setSbjID(int SbjID) {
        this.SbjID = SbjID;
    }

    public int getSrcID() {
        return SrcID;
    }

    public void setSrcID(int SrcID) {
        this.SrcID = SrcID;
    }

    public int getStyleID() {
        return StyleID;
    }

    public void setStyleID(int StyleID) {
        this.StyleID = StyleID;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    public void setUserAnswer(String UserAnswer) {
        this.UserAnswer = UserAnswer;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int IsRight) {
        this.IsRight = IsRight;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public int getIsFav() {
        return IsFav;
    }

    public void setIsFav(int IsFav) {
        this.IsFav = IsFav;
    }

    public String getUserNote() {
        return UserNote;
    }

    public void setUserNote(String UserNote) {
        this.UserNote = UserNote;
    }

    public String getNoteTime() {
        return NoteTime;
    }

    public void setNoteTime(String NoteTime) {
        this.NoteTime = NoteTime;
    }

    public String getLastReplyTime() {
        return LastReplyTime;
    }

    /**
     * The parameter differs from the field only in case, which is why the unqualified
     * LastReplyTime on the left is the field; the other setters use this. because their parameters
     * share the field's exact name.
     */
    public void setLastReplyTime(String lastReplyTime) {
        LastReplyTime = lastReplyTime;
    }
}
