/*
 * Lists written-exam courses, each with an id, a name, an image address, JSON text in Vnjson, a
 * VIP flag, an availability flag, a learner count and a description. Only the learner count has a
 * setter, so it is the one value the class lets callers change after the list arrives.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The written-exam courses.
 */
public class WrittenBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int CourseID;
        private String CourseName;
        private String ImageUrl;
        private String Vnjson;
        /**
         * IsVip is an int flag while Avaluble is a boolean, so the two are tested differently.
         */
        private int IsVip;
        private boolean Avaluble;
        private int Stunum;
        private String Des;

        public int getCourseID() {
            return CourseID;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getVnjson() {
            return Vnjson;
        }

        public int getIsVip() {
            return IsVip;
        }

        public boolean isAvaluble() {
            return Avaluble;
        }

        public int getStunum() {
            return Stunum;
        }

        /**
         * setStunum replaces the learner count in place; WrttenStuNumBean carries such counts
         * keyed by CourseID.
         */
        public void setStunum(int stunum) {
            Stunum = stunum;
        }

        public String getDes() {
            return Des;
        }
    }
}
