/*
 * Gives presenters the same plumbing as BasePresenter, but with only four task codes and no
 * parameter-map request method. The constructor builds the HTTP helper and gets the data helper
 * and task manager from the Activity. The two request overloads register this object as the
 * listener for a task code, and every callback defaults to returning null or doing nothing. Unlike
 * BasePresenter, the map-carrying onSuccess does not pass its result on to the two-argument one,
 * so a subclass that needs those results must override it directly.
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

public class SimplePresenter implements OnDataListener {

	protected final int TASK_MAIN = 1;
	protected final int TASK_SECOND = 2;
	protected final int TASK_THIRD = 3;
	protected final int TASK_FOURTH = 4;

	protected final int HTTP_TIMEOUT = 408;
	protected final int HTTP_CREATED = 201;
	protected final int HTTP_OK = 200;

	private Activity activity;
	protected CommonHttpUtils httpUtils;
	protected DataUtil dataUtil;
	protected AsyncTaskManager taskManager;

	public SimplePresenter(Activity context) {
		activity = context;
		
		httpUtils = new CommonHttpUtils(context);
		dataUtil = DataUtil.getInstance(context);
		taskManager = AsyncTaskManager.getInstance(context);

		// Registers a new DefaultEntry each time a presenter is built.
		Registry.register(new DefaultEntry());
	}

	/**
	 * Clears the references; after this, the request methods have no manager to call.
	 */
	public void onDestroy() {
		httpUtils = null;
		dataUtil = null;
		activity = null;
		taskManager = null;
	}

	public void request(int task) {
		taskManager.request(task, this);
	}

	public void request(int task, boolean requestDialog) {
		taskManager.request(task, requestDialog, this);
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

	@Override
	public void onSuccess(int taskCode, Object result, Map<String, Object> params) throws Exception {
	}

	@Override
	public void onFailure(int taskCode, int httpCode, Object errorMsg) {
	}

}
