/*
 * Base presenter that builds its model in the constructor and tracks the attached view. Requests
 * are passed to the model by type, results are forwarded to the view, and detachView releases the
 * model.
 */
package com.norvetec.jszgksbd.newmvp.base;

import android.app.Activity;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the model for one view. Requests go to the model, and results are passed back to the view
 * through onResult.
 */
public abstract class BasePresenter<V extends MvpContract.MvpView,M extends MvpContract.ModelCallback> implements MvpContract.MvpPresenter<V> {
    private WeakReference<V> viewRef;

    /**
     * Built in the constructor through createModel and set to null by detachView.
     */
    public  M model;
    public  V view;

    public DataHelper dataHelper;

    public UserLoginBean.UserLoginInfo userLoginInfo;

    public Map<String,Object> params;

    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;

    public BasePresenter(Activity activity) {
        dataHelper = DataHelper.getInstance(activity);
        userLoginInfo = UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo();
        params = new HashMap<>();
        // Subclass field initializers have not run yet when createModel is called, so createModel
        // must not depend on them.
        model = createModel(activity);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }



    public abstract M createModel(Activity mContext);

    @Override
    public void attachView(V  view) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
    }

    @Override
    public void requestData(int type, Map<String, Object> params) {
        model.requestData(type, params);
    }


    @Override
    public void onResult(int type, Object obj) {
        // A view must have been attached first; before attachView, view is null and this call
        // throws.
        view.onResult(type, obj);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

}
