/*
 * Supplies the shared plumbing for screen presenters. The constructor builds an HTTP helper from
 * the given Activity and gets a data helper and the task manager through getInstance. The request
 * overloads pass a task code to that manager with this presenter as the listener, optionally with
 * a dialog flag or a parameter map. Subclasses override doInBackground for the work and onSuccess
 * or onFailure for the outcome; the defaults here return null or do nothing. onDestroy nulls every
 * held reference, so requests belong before it.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.app.Activity;

import com.support.registry.DefaultEntry;
import com.support.registry.Registry;
import com.norvetec.jszgksbd.network.async.AsyncTaskManager;
import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.async.OnDataListener;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;
import com.norvetec.jszgksbd.network.netrequest.DataUtil;

import java.util.Map;

/**
 * Base for presenters run by AsyncTaskManager. Callbacks default to no-ops (the three-argument
 * onSuccess hands on to the two-argument one) and doInBackground returns null, so subclasses
 * override only the task codes they handle.
 */
public class BasePresenter implements OnDataListener {
    /**
     * Task codes 1 to 8 are the values subclasses switch on in doInBackground and onSuccess. They
     * are instance fields, not static, so they are reachable only through a presenter.
     */
    protected final int TASK_MAIN = 1;
    protected final int TASK_SECOND = 2;
    protected final int TASK_THIRD = 3;
    protected final int TASK_FOURTH = 4;
    protected final int TASK_FIFTH = 5;
    protected final int TASK_SIXTH = 6;
    protected final int TASK_SEVENTH = 7;
    protected final int TASK_EIGHTH = 8;
    /**
     * Common HTTP status values kept here for subclasses to compare status codes against.
     */
    protected final int HTTP_TIMEOUT = 408;
    protected final int HTTP_CREATED = 201;
    protected final int HTTP_OK = 200;
    private Activity activity;
    protected CommonHttpUtils httpUtils;
    protected DataUtil dataUtil;
    protected AsyncTaskManager taskManager;

    public BasePresenter(Activity context) {
        activity = context;
        // Each presenter gets a new CommonHttpUtils, while DataUtil and AsyncTaskManager come from
        // their getInstance factories.
        httpUtils = new CommonHttpUtils(context);
        dataUtil = DataUtil.getInstance(context);
        taskManager = AsyncTaskManager.getInstance(context);

        // This runs on every construction, so each presenter that is built registers another
        // DefaultEntry.
        Registry.register(new DefaultEntry());

    }

    public void request(int task) {
        taskManager.request(task, this);
    }

    /**
     * Makes the same call as request(int); subclasses in this package use either name.
     */
    public void request2(int task) {
        taskManager.request(task, this);
    }

    public void request(int task, boolean requestDialog) {
        taskManager.request(task, requestDialog, this);
    }

    /**
     * Runs doInBackground(task, params); the result reaches onSuccess(task, result, params).
     */
    public void request(int task, Map<String, Object> params) {
        taskManager.request(task, true, params, this);
    }

    /**
     * Drops the references so the Activity is not held after the screen ends. MyMistakePresenter
     * calls this before its own cleanup.
     */
    public void onDestroy() {

        httpUtils = null;
        dataUtil = null;
        activity = null;
        taskManager = null;
    }

    @Override
    public boolean onIntercept(int taskCode, Object result) {
        return false;
    }

    @Override
    public Object doInBackground(int taskCode) throws Exception {
        return null;
    }

    @Override
    public Object doInBackground(int taskCode, Map<String, Object> params)
            throws HttpException, Exception {
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object result) throws Exception {
    }

    /**
     * Hands the result on to onSuccess(taskCode, result), for subclasses that only override that.
     */
    @Override
    public void onSuccess(int taskCode, Object result, Map<String, Object> params) throws Exception {
        onSuccess(taskCode, result);
    }

    @Override
    public void onFailure(int taskCode, int httpCode, Object errorMsg) {
    }

}
