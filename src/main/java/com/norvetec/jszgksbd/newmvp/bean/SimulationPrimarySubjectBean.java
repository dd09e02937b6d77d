package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The primary-school interview subjects: the label shown and the subject name sent back.
 */
public class SimulationPrimarySubjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String AppName;
        private String SName;

        public String getAppName() {
            return AppName;
        }

        public String getSName() {
            return SName;
        }
    }
}
