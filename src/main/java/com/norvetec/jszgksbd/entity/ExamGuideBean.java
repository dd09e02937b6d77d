/*
 * Holds the parsed exam guide two levels deep: the root's Childs are topics (ChildsBeanX), and
 * each topic's Childs are items (ChildsBean). Both levels are Serializable, so a topic can be
 * serialized together with its items.
 */
package com.norvetec.jszgksbd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The exam guide: topics (ChildsBeanX) with their items (ChildsBean). HitView 1 marks unread.
 */
public class ExamGuideBean {
    private List<ChildsBeanX> Childs;

    public List<ChildsBeanX> getChilds() {
        return Childs;
    }

    public static class ChildsBeanX implements Serializable {
        private String SID;
        private String Name;
        /**
         * Read-only here; a topic's mark has no setter.
         */
        private int HitView;
        private String OperateTime;
        private List<ChildsBean> Childs;

        public String getSID() {
            return SID;
        }

        public String getName() {
            return Name;
        }

        public int getHitView() {
            return HitView;
        }

        public String getOperateTime() {
            return OperateTime;
        }

        public List<ChildsBean> getChilds() {
            return Childs;
        }

        public static class ChildsBean implements Serializable {
            private String ID;
            private String SID;
            private String Name;
            /**
             * Same 1-means-unread mark as on the topic, kept per item.
             */
            private int HitView;

            public String getID() {
                return ID;
            }

            public String getSID() {
                return SID;
            }

            public String getName() {
                return Name;
            }

            public int getHitView() {
                return HitView;
            }

            /**
             * The only setter in this file, so the read mark can change in memory after parsing.
             */
            public void setHitView(int hitView) {
                HitView = hitView;
            }
        }
    }
}
