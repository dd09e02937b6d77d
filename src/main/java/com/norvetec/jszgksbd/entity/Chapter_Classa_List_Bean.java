/*
 * Holds the parsed chapter tree. The root's Childs list holds ChildsBeanXX nodes, and each node
 * holds its own Childs of the same type, so the tree can nest to any depth. Field names match the
 * JSON keys, capital letters included. ID, Name, BookID, ChapterType and the counts come from the
 * server; DoneNum, RightNum, Accuracy, TopName and IsShow have setters so the app can fill or
 * change them after parsing.
 */
package com.norvetec.jszgksbd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The question-bank chapter tree (ChapterMenuJson): groups, chapters and sections, each a
 * ChildsBeanXX. DoneNum, RightNum and Accuracy are the user's statistics; TopName and IsShow are
 * kept by the app only.
 */
public class Chapter_Classa_List_Bean {
    /**
     * Null when the reply has no Childs key.
     */
    private List<ChildsBeanXX> Childs;

    public List<ChildsBeanXX> getChilds() {
        return Childs;
    }

    /**
     * Serializable, so serializing one node also serializes its whole subtree through Childs.
     */
    public static class ChildsBeanXX implements Serializable {
        private int ID;
        private String Name;
        private String NodeType;
        private int BookID;
        private int ChapterType;
        private String IsHide;
        private List<ChildsBeanXX> Childs;
        private int LockYuekao;
        private int TestNum;
        private int DoneNum;
        private int RightNum;
        /**
         * A String, not a number, so the app stores it already formatted.
         */
        private String Accuracy;
        private String TopName;
        /**
         * False by default, both when parsed without the key and when built with either
         * constructor.
         */
        private boolean IsShow;

        public ChildsBeanXX() {
        }

        /**
         * Sets only the tree fields; TestNum, DoneNum, RightNum and IsShow stay 0 or false, and
         * Accuracy and TopName stay null.
         */
        public ChildsBeanXX(int ID, String name, String nodeType, int bookID, int chapterType, String isHide, List<ChildsBeanXX> childs, int lockYuekao) {
            this.ID = ID;
            Name = name;
            NodeType = nodeType;
            BookID = bookID;
            ChapterType = chapterType;
            IsHide = isHide;
            Childs = childs;
            LockYuekao = lockYuekao;
        }

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public int getBookID() {
            return BookID;
        }

        public int getChapterType() {
            return ChapterType;
        }

        public List<ChildsBeanXX> getChilds() {
            return Childs;
        }

        /** 0 open, 1 unlocked by sharing, 2 unlocked by buying. */
        public int getLockYuekao() {
            return LockYuekao;
        }

        public int getTestNum() {
            return TestNum;
        }

        public int getDoneNum() {
            return DoneNum;
        }

        public void setDoneNum(int doneNum) {
            DoneNum = doneNum;
        }

        public int getRightNum() {
            return RightNum;
        }

        public void setRightNum(int rightNum) {
            RightNum = rightNum;
        }

        public String getAccuracy() {
            return Accuracy;
        }

        public void setAccuracy(String accuracy) {
            Accuracy = accuracy;
        }

        public String getTopName() {
            return TopName;
        }

        public void setTopName(String topName) {
            TopName = topName;
        }

        public boolean getIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean isShow) {
            IsShow = isShow;
        }
    }
}
