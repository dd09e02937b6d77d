/*
 * Shared base for the request models. It holds a parameter map, a Gson instance, an HTTP helper
 * and the logged-in user's info, and it submits requests to the AsyncTaskManager with itself as
 * the listener. Subclasses fill params, call request with a code, override doInBackground to
 * choose the HTTP call for that code, and override onSuccess or onFailure to handle the result.
 * The default doInBackground returns the SUCCESS string, and subclasses compare replies against
 * that string.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jess.arms.mvp.IModel;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.network.async.AsyncTaskManager;
import com.norvetec.jszgksbd.network.async.OnDataListener;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的基础类，通过 AsyncTaskManager 提交请求并接收回调
 */
public class BasePresenter
        implements IModel, OnDataListener {
    private AsyncTaskManager taskManager;
    protected CommonHttpUtils httpUtils;
    /**
     * Read once in the constructor from UserInfoManager.
     */
    public UserLoginBean.UserLoginInfo userInfo;
    /**
     * Shared by every request code of one instance and never cleared here, so each subclass
     * decides when to reset it.
     */
    public HashMap<String, Object> params;
    Gson gson;

    private Activity activity;
    /**
     * Uses the runtime subclass's simple name, for example "ChapterTestPresenter", so each
     * subclass logs under its own tag.
     */
    protected String tag = getClass().getSimpleName();

    final String successMessage = "SUCCESS";
    /**
     * These final ints have constant initialisers, so they are compile-time constants that
     * subclasses can use as case labels in switch statements.
     */
    public final int requestCode1 = 1;
    public final int requestCode2 = 2;
    public final int requestCode3 = 3;
    public final int requestCode4 = 4;
    public final int requestCode5 = 5;
    public final int requestCode6 = 6;
    public final int requestCode7 = 7;
    public final int requestCode8 = 8;
    public final int requestCode9 = 9;

    /**
     * Package-private, so only classes in this package can call it, which in practice means the
     * models that subclass it.
     */
    BasePresenter(Activity activity) {
        this.activity = activity;
        gson = new Gson();
        params = new HashMap<>();
        httpUtils = new CommonHttpUtils(activity);
        userInfo = UserInfoManager.getInstance(activity).getUserLoginInfo();
        taskManager = AsyncTaskManager
                .getInstance(activity);
    }

    /**
     * 调用请求接口 通过投递程序提交请求
     */
    public void request(int requestCode) {
        taskManager.request(requestCode, this);
    }

    /**
     * Passes the flag through unchanged; what isPor does is decided by AsyncTaskManager.
     */
    public void requestWithFlag(int flag, boolean isPor) {
        taskManager.request(flag, isPor, this);
    }

    /**
     * Here tag and params are parameters that hide the fields of the same names. The map passed in
     * is used, not the field, and true is always passed as the flag.
     */
    public void requestWithParams(int tag, Map<String, Object> params) {
        taskManager.request(tag, true, params, this);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        return successMessage;
    }

    @Override
    public Object doInBackground(int requestCode, Map<String, Object> loadingParams) throws Exception {
        return successMessage;
    }


    @Override//请求失败回调，按错误码提示
    public void onFailure(int requestCode, int errCode, Object msg) {
        // REQUEST_ERROR_CODE and any unlisted code show nothing, so subclasses handle those
        // themselves.
        switch (errCode) {
            case AsyncTaskManager.HTTP_ERROR_CODE:
                Toast.makeText(activity, R.string.common_network_error, Toast.LENGTH_SHORT).show();
                break;
            case AsyncTaskManager.HTTP_NULL_CODE:
                Toast.makeText(activity, R.string.common_network_unavailable, Toast.LENGTH_SHORT).show();
                break;
            case AsyncTaskManager.REQUEST_ERROR_CODE:
                break;
        }
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onSuccess(int requestCode, Object result) throws Exception {

    }

    @Override
    public void onSuccess(int requestCode, Object result, Map<String, Object> loadingParams) throws Exception {

    }

    @Override
    public void onDestroy() {
        // After this, request and the helper calls would throw NullPointerException, so no
        // requests may be made on a destroyed instance.
        taskManager = null;
        httpUtils = null;
    }

}
