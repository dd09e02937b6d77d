package com.norvetec.jszgksbd.newmvp.bean;

/**
 * One voice recording: its length in seconds, its file and the page it was made on.
 */
public class RecordBean {
    private int recordtime;
    private String filePath;
    private String type;

    public int getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(int recordtime) {
        this.recordtime = recordtime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setType(String type) {
        this.type = type;
    }
}
