/*
 * Plain holder of four values with no logic: an int DefaultSimulationID, a title, the ConfigJson
 * string and an int isCby.
 */
package com.norvetec.jszgksbd.newmvp.bean;

/**
 * 专业或者通用的试卷ID
 */
public class ExamSettingCommonBean {
    private int DefaultSimulationID;
    private String ConfigTitle;
    /**
     * Kept as raw text. Nothing in this class parses it, so any structure inside must be decoded
     * by the caller.
     */
    private String ConfigJson;
    private int isCby;

    public int getDefaultSimulationID() {
        return DefaultSimulationID;
    }

    public void setDefaultSimulationID(int defaultSimulationID) {
        DefaultSimulationID = defaultSimulationID;
    }

    public String getConfigTitle() {
        return ConfigTitle;
    }

    public void setConfigTitle(String configTitle) {
        ConfigTitle = configTitle;
    }

    public String getConfigJson() {
        return ConfigJson;
    }

    public void setConfigJson(String configJson) {
        ConfigJson = configJson;
    }

    public int getIsCby() {
        return isCby;
    }

    public void setIsCby(int iscby) {
        isCby = iscby;
    }
}
