package com.norvetec.jszgksbd.newmvp.bean;

import java.util.ArrayList;

/**
 * One chapter of the mock-exam set-up and the ids of its leaf chapters.
 */
public class ExamSettingCptBean {
    private String cptName;
    private ArrayList<Integer> childCpt;

    public String getCptName() {
        return cptName;
    }

    public void setCptName(String cptName) {
        this.cptName = cptName;
    }

    public ArrayList<Integer> getChildCpt() {
        return childCpt;
    }

    public void setChildCpt(ArrayList<Integer> childCpt) {
        this.childCpt = childCpt;
    }
}
