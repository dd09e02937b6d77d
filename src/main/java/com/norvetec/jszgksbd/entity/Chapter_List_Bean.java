package com.norvetec.jszgksbd.entity;

/**
 * Reply of getUpChapterBean: the chapter tree comes as a JSON string in data.ChapterMenuJson.
 */
public class Chapter_List_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ChapterMenuJson;

        public String getChapterMenuJson() {
            return ChapterMenuJson;
        }
    }
}
