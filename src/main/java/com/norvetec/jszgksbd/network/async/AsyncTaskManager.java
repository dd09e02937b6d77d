/*
 * Runs requests off the UI thread for one process-wide instance. request checks connectivity, runs
 * the listener's doInBackground on a cached thread pool, and posts the result to the main looper.
 * There deliver lets onIntercept consume it before onSuccess. Exceptions from doInBackground,
 * onIntercept or onSuccess, as well as the offline check, end in onFailure on the main thread with
 * one of the three negative codes.
 */
package com.norvetec.jszgksbd.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvetec.jszgksbd.newmvp.util.NetworkUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request's doInBackground on a worker thread and hands its result to onSuccess (or the
 * error to onFailure) on the UI thread. Requests with params get doInBackground(code, params) and
 * onSuccess(code, result, params).
 */
public class AsyncTaskManager {
    public static final int HTTP_ERROR_CODE = -200;
    public static final int HTTP_NULL_CODE = -400;
    public static final int REQUEST_ERROR_CODE = -999;
    private static final String TAG = "AsyncTaskManager";
    private static AsyncTaskManager instance;

    private final Context context;
    /**
     * A cached pool starts threads as needed, so simultaneous requests run in parallel instead of
     * queueing.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AsyncTaskManager(Context context) {
        this.context = context;
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context so the singleton holds no activity; context arguments
            // passed on later calls are ignored.
            instance = new AsyncTaskManager(context.getApplicationContext());
        }
        return instance;
    }

    public void request(int requestCode, OnDataListener listener) {
        request(requestCode, true, null, listener);
    }

    /**
     * With checkNetwork, a request made while offline fails at once with -400.
     */
    public void request(int requestCode, boolean checkNetwork, OnDataListener listener) {
        request(requestCode, checkNetwork, null, listener);
    }

    public void request(final int requestCode, boolean checkNetwork, final Map<String, Object> params, final OnDataListener listener) {
        if (checkNetwork && !NetworkUtil.isConnected(context)) {
            // Posted rather than called directly, so onFailure runs on the UI thread and only
            // after request has returned.
            handler.post(() -> listener.onFailure(requestCode, HTTP_NULL_CODE, "网络未连接"));
            return;
        }
        executor.execute(() -> {
            try {
                // A null params selects the one-argument doInBackground, and deliver makes the
                // same choice for onSuccess, so each listener sees a matching pair.
                Object result = params == null ? listener.doInBackground(requestCode) : listener.doInBackground(requestCode, params);
                handler.post(() -> deliver(requestCode, result, params, listener));
            } catch (IOException e) {
                fail(requestCode, HTTP_ERROR_CODE, e, listener);
            } catch (Exception e) {
                fail(requestCode, REQUEST_ERROR_CODE, e, listener);
            }
        });
    }

    private void deliver(int requestCode, Object result, Map<String, Object> params, OnDataListener listener) {
        try {
            // Returning true skips onSuccess, and no failure is reported.
            if (listener.onIntercept(requestCode, result)) return;
            if (params == null) {
                listener.onSuccess(requestCode, result);
            } else {
                listener.onSuccess(requestCode, result, params);
            }
        } catch (Exception e) {
            Log.e(TAG, "onSuccess " + requestCode, e);
            listener.onFailure(requestCode, REQUEST_ERROR_CODE, e.getMessage());
        }
    }

    private void fail(int requestCode, int errorCode, Exception e, OnDataListener listener) {
        Log.e(TAG, "request " + requestCode, e);
        // Logged on the worker thread; e.getMessage() may be null when it reaches onFailure.
        handler.post(() -> listener.onFailure(requestCode, errorCode, e.getMessage()));
    }
}
