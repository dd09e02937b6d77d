package com.norvetec.jszgksbd.network.async;

import java.util.Map;

/**
 * Callbacks of one request run by AsyncTaskManager: doInBackground on a worker thread, the rest on
 * the UI thread. errorCode in onFailure: -400 no network, -200 network or HTTP error, -999 any
 * other failure.
 */
public interface OnDataListener {
    boolean onIntercept(int requestCode, Object result);

    Object doInBackground(int requestCode) throws Exception;

    Object doInBackground(int requestCode, Map<String, Object> params) throws Exception;

    void onSuccess(int requestCode, Object result) throws Exception;

    void onSuccess(int requestCode, Object result, Map<String, Object> params) throws Exception;

    void onFailure(int requestCode, int errorCode, Object msg);
}
