package com.norvetec.jszgksbd.entity;

import java.util.List;

/**
 * Reply of getUpRightNum: per chapter, how many questions the user answered and how many right.
 */
public class UserStasticsTopicBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int CptID;
        private int testCount;
        private int RightCount;

        public int getCptID() {
            return CptID;
        }

        public int getTestCount() {
            return testCount;
        }

        public int getRightCount() {
            return RightCount;
        }
    }
}
