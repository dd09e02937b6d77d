/*
 * Holds a list of update entries, each with a version number, a read flag, an operation time kept
 * as text and a test count; nothing in the class sets these fields, so every getter returns null
 * or zero until something fills them.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The question-bank update log: one entry per update, with the user's read flag.
 */
public class Test_Questions_UpdateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int VersionID;
        /**
         * IsRead is an int rather than a boolean, so callers compare it with a number.
         */
        private int IsRead;
        private String OperateTime;
        private int TestCount;

        public int getVersionID() {
            return VersionID;
        }

        public int getIsRead() {
            return IsRead;
        }

        public String getOperateTime() {
            return OperateTime;
        }

        public int getTestCount() {
            return TestCount;
        }
    }
}
