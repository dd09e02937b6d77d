/*
 * Base network model. requestData stores the request params and hands the model to
 * AsyncTaskManager, which calls back into doInBackground and then onSuccess or onFailure.
 * onSuccess reads a numeric "status" from the JSON reply and passes the raw string on to the
 * subclass's handleResponse. The shared helpers and the login snapshot are created in the
 * constructor and cleared by release.
 */
package com.norvetec.jszgksbd.newmvp.base;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.network.async.AsyncTaskManager;
import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseHttpModel implements MvpContract.ModelCallback {

    protected CommonHttpUtils httpUtils;

    private AsyncTaskManager taskManager;

    /**
     * The map is replaced, not merged, whenever requestData gets a non-null map. A subclass's
     * doInBackground can read the current request fields from it.
     */
    public Map<String, Object> params;

    public Gson gson;

    public UserLoginBean.UserLoginInfo userLoginInfo;

    public DataHelper dataHelper;

    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;
    public final int typeFive = 5;


    public Activity activity;

    public BaseHttpModel(Activity activity) {
        this.activity = activity;
        this.httpUtils = new CommonHttpUtils(activity);
        this.taskManager = AsyncTaskManager.getInstance(activity);
        this.params = new HashMap<>();
        this.gson = new GsonBuilder().create();
        this.dataHelper = DataHelper.getInstance(MyApplication.getContext());
        // The login info is a snapshot taken at construction.
        this.userLoginInfo = UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo();
    }


    /**
     * requestData, request and requestWithOption all go through the task manager with only the
     * type. The two-argument overload below returns null by default.
     */
    @Override
    public abstract Object doInBackground(int type) throws HttpException, Exception;

    @Override
    public Object doInBackground(int type, Map<String, Object> requestData) throws Exception {
        return null;
    }

    @Override
    public void onSuccess(int type, Object obj, Map<String, Object> requestData) throws Exception {

    }

    @Override
    public void onSuccess(int type, Object obj) throws Exception {
        JSONObject object = StringUtil.toJsonObject(obj);
        // The status is -1 when obj does not parse as a JSON object. If the object has no "status"
        // key, optInt gives 0: for example {"status":200} gives 200, "{}" gives 0, and non-JSON
        // gives -1.
        int status = -1;
        if (object != null) {
            status = object.optInt("status");
        }
        // The cast requires the result object to be a String.
        handleResponse(type, (String) obj, status);
    }

    @Override
    public void requestData(int type, Map<String, Object> requestData) {
        // A null map keeps the previous params, so a repeated call with null reuses the last
        // request's fields.
        if (requestData != null) {
            this.params = requestData;
        }
        taskManager.request(type, this);
    }

    public void requestWithOption(int type, boolean isCancel) {
        taskManager.request(type, isCancel, this);
    }

    public void request(int type) {
        taskManager.request(type, this);
    }

    @Override
    public boolean onIntercept(int type, Object obj) {
        return false;
    }

    /**
     * 请求出错时按 errorCode 提示
     * -400 网络未连接
     * -200 网络错误
     */
    @Override
    public void onFailure(int type, int errorCode, Object message) {
        // Codes other than the two network codes show no toast; subclasses override this method to
        // react to them.
        switch (errorCode) {
            case AsyncTaskManager.HTTP_ERROR_CODE:
                Toast.makeText(MyApplication.getContext(), R.string.common_network_error, Toast.LENGTH_SHORT).show();
                break;
            case AsyncTaskManager.HTTP_NULL_CODE:
                Toast.makeText(MyApplication.getContext(), R.string.common_network_unavailable, Toast.LENGTH_SHORT).show();
                break;
            case AsyncTaskManager.REQUEST_ERROR_CODE:
                break;
        }
    }

    public abstract void handleResponse(int type, String json, int status);

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    /**
     * BasePresenter.detachView calls this. Afterwards taskManager is null, so no further request
     * can be made on this model.
     */
    @Override
    public void release() {
        taskManager = null;
        httpUtils = null;
        activity = null;
        userLoginInfo = null;
        gson = null;
        dataHelper = null;
    }
}
