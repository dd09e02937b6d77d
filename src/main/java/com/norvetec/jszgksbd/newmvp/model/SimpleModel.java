/*
 * A BasePresenter subclass whose overrides only forward to the superclass, so it behaves exactly
 * as BasePresenter. Its constructor is package-private.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

public class SimpleModel extends BasePresenter {

    SimpleModel(Activity activity) {
        super(activity);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object result) throws Exception {
        super.onSuccess(requestCode, result);
    }
}
