/*
 * Mirrors the reply listing the user's question reports as nested types. data holds rows; each row
 * carries the reported question in TestInfo and the exchanges with teachers in ReplyList. RowsBean
 * and all types nested in it are marked Serializable so a row can be put in an Intent extra or
 * Bundle; the outer bean and DataBean are not. Only ReplyListBean has setters, for the user's
 * words, their time and the verdict; everything else is read-only once filled.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's reports of wrong questions (rows), each with the question and the teachers' replies.
 * IsDone 0 means not replied yet.
 */
public class Test_Questions_FeedbackBean {
    /**
     * No field in this file is initialised, so data, rows, TestInfo, TestItems and ReplyList are
     * null unless the reply supplies them; check before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * None of these Serializable classes declares serialVersionUID, so Java computes one from
         * the class members. Changing the members makes copies serialized before the change fail
         * to read back.
         */
        public static class RowsBean implements Serializable {
            private int ErrorTestFeedbackID;
            private int AllTestID;
            /**
             * Both the row and its TestItemsBean carry ChildTableID, but only the row has a getter
             * for it.
             */
            private int ChildTableID;
            private int TeacherID;
            /**
             * Per row; each ReplyListBean also has its own TeacherName.
             */
            private String TeacherName;
            private int IsDone;
            private String FeedbackTime;
            private TestInfoBean TestInfo;
            private List<ReplyListBean> ReplyList;

            public int getErrorTestFeedbackID() {
                return ErrorTestFeedbackID;
            }

            public int getAllTestID() {
                return AllTestID;
            }

            public int getChildTableID() {
                return ChildTableID;
            }

            public int getTeacherID() {
                return TeacherID;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public int getIsDone() {
                return IsDone;
            }

            public String getFeedbackTime() {
                return FeedbackTime;
            }

            public TestInfoBean getTestInfo() {
                return TestInfo;
            }

            public List<ReplyListBean> getReplyList() {
                return ReplyList;
            }

            public static class TestInfoBean implements Serializable {
                /**
                 * Style is text here, while each TestItemsBean carries both a Style string and a
                 * numeric StyleID.
                 */
                private String Type;
                private String Style;
                private List<TestItemsBean> TestItems;

                public String getType() {
                    return Type;
                }

                public String getStyle() {
                    return Style;
                }

                public List<TestItemsBean> getTestItems() {
                    return TestItems;
                }

                /** The question, with the field names of AnswerTestItemsBean so it converts into one. */
                public static class TestItemsBean implements Serializable {
                    private String Title;
                    /**
                     * FrontTitle, Explain, TestPoint, Answer, ChildTableID, Style, Type and Score
                     * have no getters, so other code can reach them only through their field
                     * names.
                     */
                    private String FrontTitle;
                    private String Explain;
                    private String TestPoint;
                    /**
                     * Declared Object, so the reply's value is kept in whatever shape it arrives;
                     * readers must check its type before use.
                     */
                    private Object Answer;
                    private int AllTestID;
                    private int ChildTableID;
                    private int SrcID;
                    private int SbjID;
                    private int CptID;
                    private int StyleID;
                    private String Style;
                    private String Type;
                    private float Score;
                    /**
                     * One entry per option, in reply order, each with ItemName and Content.
                     */
                    private List<SelectedItemsBean> SelectedItems;

                    public String getTitle() {
                        return Title;
                    }

                    public int getAllTestID() {
                        return AllTestID;
                    }

                    public int getSrcID() {
                        return SrcID;
                    }

                    public int getSbjID() {
                        return SbjID;
                    }

                    public int getCptID() {
                        return CptID;
                    }

                    public int getStyleID() {
                        return StyleID;
                    }

                    public List<SelectedItemsBean> getSelectedItems() {
                        return SelectedItems;
                    }

                    public static class SelectedItemsBean implements Serializable {
                        private String ItemName;
                        private String Content;

                        public String getItemName() {
                            return ItemName;
                        }

                        public String getContent() {
                            return Content;
                        }
                    }
                }
            }

            /** One exchange: the user's words, the teacher's reply (null until replied) and the user's verdict. */
            public static class ReplyListBean implements Serializable {
                /**
                 * ReplyID has no setter, so an object whose feedback fields are filled in through
                 * the setters below keeps the ID it was given, or 0 if it was never filled from a
                 * reply.
                 */
                private int ReplyID;
                private String Feedbacks;
                private String FeedbackTime;
                /**
                 * An Object that is null until a teacher replies; test for null before treating it
                 * as text.
                 */
                private Object ReplyContent;
                private String ReplyTime;
                /**
                 * Read-only here; no setter marks a reply as read.
                 */
                private int IsReplyRead;
                /**
                 * Settable together with AdoptContent and AdoptTime, so a verdict can be written
                 * into this copy without reloading the list.
                 */
                private int IsAccept;
                private String AdoptContent;
                private String AdoptTime;
                private String TeacherName;

                public int getReplyID() {
                    return ReplyID;
                }

                public String getFeedbacks() {
                    return Feedbacks;
                }

                public void setFeedbacks(String feedbacks) {
                    Feedbacks = feedbacks;
                }

                public String getFeedbackTime() {
                    return FeedbackTime;
                }

                public void setFeedbackTime(String feedbackTime) {
                    FeedbackTime = feedbackTime;
                }

                public Object getReplyContent() {
                    return ReplyContent;
                }

                public String getReplyTime() {
                    return ReplyTime;
                }

                public int getIsReplyRead() {
                    return IsReplyRead;
                }

                public int getIsAccept() {
                    return IsAccept;
                }

                public void setIsAccept(int isAccept) {
                    IsAccept = isAccept;
                }

                public String getAdoptContent() {
                    return AdoptContent;
                }

                public void setAdoptContent(String adoptContent) {
                    AdoptContent = adoptContent;
                }

                public String getAdoptTime() {
                    return AdoptTime;
                }

                public void setAdoptTime(String adoptTime) {
                    AdoptTime = adoptTime;
                }

                public String getTeacherName() {
                    return TeacherName;
                }
            }
        }
    }
}
