package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The interview process and outline documents: a title and an image address each.
 */
public class SimulationPleaOutLineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Title;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }
    }
}
