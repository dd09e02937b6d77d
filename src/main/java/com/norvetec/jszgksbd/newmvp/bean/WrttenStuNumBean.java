/*
 * Gives learner counts in two levels: per course, by CourseID with its Count, and inside each
 * course per book, by BookID with its own Count. The class only reads, so counts stay zero and
 * lists stay null until filled.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * How many learners each course and each of its books has, in course order.
 */
public class WrttenStuNumBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int CourseID;
        /**
         * The course Count is held apart from the book Counts, and nothing here sums them.
         */
        private int Count;
        private List<BooksBean> Books;

        public int getCourseID() {
            return CourseID;
        }

        public int getCount() {
            return Count;
        }

        public List<BooksBean> getBooks() {
            return Books;
        }

        public static class BooksBean {
            private int BookID;
            private int Count;

            public int getBookID() {
                return BookID;
            }

            public int getCount() {
                return Count;
            }
        }
    }
}
