/*
 * Serializable envelope of msg, data and an int status. Its data is a DataBean holding AppID,
 * chapterType and a nested TestJsonBean of three ints: Source, Subject and Chapter. All three
 * classes implement Serializable, so the whole object graph can be written with Java
 * serialization. None declares serialVersionUID, so changing fields changes the derived id, and
 * copies serialized earlier no longer deserialize.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.io.Serializable;

//课程进度返回bean
public class LastTime_RecordBean implements Serializable{

    private String msg;
    private DataBean data;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean implements Serializable{

        private int AppID;
        /**
         * Null until set; DataBean's toString still works then and prints TestJson=null.
         */
        private TestJsonBean TestJson;
        private int chapterType;

        /**
         * Includes TestJson through its own toString. For example, AppID 1 with Source 2, Subject
         * 3, Chapter 4 and an unset chapterType prints DataBean{AppID=1,
         * TestJson=TestJsonBean{Source=2, Subject=3, Chapter=4}, chapterType=0}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "AppID=" + AppID +
                    ", TestJson=" + TestJson +
                    ", chapterType=" + chapterType +
                    '}';
        }

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
        }

        public TestJsonBean getTestJson() {
            return TestJson;
        }

        public void setTestJson(TestJsonBean TestJson) {
            this.TestJson = TestJson;
        }

        public int getChapterType() {
            return chapterType;
        }

        public void setChapterType(int chapterType) {
            this.chapterType = chapterType;
        }

        /**
         * All three fields are primitive ints, so an unset value reads as 0 rather than null.
         */
        public static class TestJsonBean implements Serializable{

            private int Source;
            private int Subject;
            private int Chapter;

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public int getSubject() {
                return Subject;
            }

            public void setSubject(int Subject) {
                this.Subject = Subject;
            }

            public int getChapter() {
                return Chapter;
            }

            public void setChapter(int Chapter) {
                this.Chapter = Chapter;
            }

            @Override
            public String toString() {
                return "TestJsonBean{" +
                        "Source=" + Source +
                        ", Subject=" + Subject +
                        ", Chapter=" + Chapter +
                        '}';
            }
        }
    }
}
