/*
 * Defines the three MVP roles. The view shows loading and receives results, the presenter attaches
 * a view and forwards requests, and the model takes typed requests and can be released.
 */
package com.norvetec.jszgksbd.newmvp.base;

import com.norvetec.jszgksbd.network.async.OnDataListener;

import java.util.Map;

public interface MvpContract {

    interface MvpPresenter<V extends MvpView> {
        void attachView(V view);

        void detachView();

        void requestData(int type, Map<String, Object> params);

        void onResult(int type, Object obj);
    }

    interface MvpView {
        void showLoading(boolean isTransparent, String txt);

        void hideLoading();

        void onResult(int type, Object obj);


    }

    /**
     * Extends the task manager's listener interface, so a model can be handed straight to
     * AsyncTaskManager.
     */
    interface ModelCallback extends OnDataListener {
        void requestData(int type, Map<String, Object> params);

        void release();
    }
}
