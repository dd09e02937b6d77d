/*
 * Wraps the books of one course in two levels: data holds the Books list, and each BooksBean has
 * an id, a name, an image address, a description, a VIP flag and a learner count. As in
 * WrittenBean, only the learner count has a setter.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The books of one written-exam course.
 */
public class WrittenBookBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getBooks returns null rather than an empty list until the field is filled.
         */
        private List<BooksBean> Books;

        public List<BooksBean> getBooks() {
            return Books;
        }

        public static class BooksBean {
            private int BookID;
            private String BookName;
            private String ImageUrl;
            private String Des;
            private int IsVip;
            private int Stunum;

            public int getBookID() {
                return BookID;
            }

            public String getBookName() {
                return BookName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getDes() {
                return Des;
            }

            public int getIsVip() {
                return IsVip;
            }

            public int getStunum() {
                return Stunum;
            }

            /**
             * setStunum overwrites the count; WrttenStuNumBean.BooksBean gives counts by BookID.
             */
            public void setStunum(int stunum) {
                Stunum = stunum;
            }
        }
    }
}
