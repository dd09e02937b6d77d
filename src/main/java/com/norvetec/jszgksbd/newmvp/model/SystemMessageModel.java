/*
 * Fetches system messages under code 1 and marks them read under code 2. Both use the inherited
 * params and report to the presenter under the same code. Code 1 delivers only messages whose
 * showtype is 1. Code 2 logs the server's msg and forwards the raw reply string.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SystemMessageModel extends BaseHttpModel {

    private static final String TAG = "StmMsgModel";

    private final MvpContract.MvpPresenter callback;

    public SystemMessageModel(Activity activity, MvpContract.MvpPresenter callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException, Exception {
        // Any other code returns null without a request.
        if (requestCode == 1)  return httpUtils.getSystem_messages(params);
        else if (requestCode == 2) return httpUtils.setSystemNewsRead(params);
        return null;
    }

    @Override
    public void handleResponse(int requestCode, String result, int code) {
        switch (requestCode) {
            case 1:
                callback.onResult(requestCode, parseMessages(result));
                break;

            case 2:
                // The reply is also passed on unparsed, so the presenter sees the raw text.
                final JSONObject jsonObject = StringUtil.toJsonObject(result);
                // The server msg is logged, and the raw reply goes on so the tab dot is recomputed.
                Logger.logError(TAG, jsonObject.optString("msg"));
                callback.onResult(requestCode, result);
                break;
        }
    }

    /**
     * Keeps showtype-1 entries in their original order, so [1, 0, 1] gives the first and third.
     * Empty data gives an empty list, never null.
     */
    private List<System_MessagesBean.DataBean> parseMessages(String body) {
        List<System_MessagesBean.DataBean> data = gson.fromJson(body, System_MessagesBean.class).getData();
        List<System_MessagesBean.DataBean> messages = new ArrayList<>();

        if (!data.isEmpty()) {
            for (System_MessagesBean.DataBean bean : data) {
                if (bean.getShowtype() == 1) {
                    messages.add(bean);
                }
            }
        }

        return messages;
    }
}
