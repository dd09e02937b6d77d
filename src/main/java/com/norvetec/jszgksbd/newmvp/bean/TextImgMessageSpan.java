package com.norvetec.jszgksbd.newmvp.bean;

import android.view.View;

/**
 * The image spans touched in a text view, and that view.
 */
public class TextImgMessageSpan {
    private Object[] obj;
    private View view;

    public void setObj(Object[] obj) {
        this.obj = obj;
    }

    public void setView(View view) {
        this.view = view;
    }
}
