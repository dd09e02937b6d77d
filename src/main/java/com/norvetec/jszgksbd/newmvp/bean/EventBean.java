/*
 * Pairs a String Sign with an untyped data payload; receivers must check data's type before
 * casting it.
 */
package com.norvetec.jszgksbd.newmvp.bean;

public class EventBean {
    private String Sign;
    private Object data;

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
