/*
 * Wraps a list of AnswerStyleItemsBean with three string fields; the getter returns the stored
 * list itself, so a caller that edits it changes this bean.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class AnswerTestBean {

    private String ReturnMessage;
    private String APPEName;
    /**
     * GenDate is an unparsed string; any date handling happens in the caller.
     */
    private String GenDate;
    private List<AnswerStyleItemsBean> StyleItems;

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String ReturnMessage) {
        this.ReturnMessage = ReturnMessage;
    }

    public String getAPPEName() {
        return APPEName;
    }

    public void setAPPEName(String APPEName) {
        this.APPEName = APPEName;
    }

    public String getGenDate() {
        return GenDate;
    }

    public void setGenDate(String GenDate) {
        this.GenDate = GenDate;
    }

    public List<AnswerStyleItemsBean> getStyleItems() {
        return StyleItems;
    }

    public void setStyleItems(List<AnswerStyleItemsBean> StyleItems) {
        this.StyleItems = StyleItems;
    }


}
