/*
 * Receives the WeChat payment result intent, passes it to the shared WeChat API, which calls back
 * onResp on this activity, and forwards pay-type responses to a static listener. The listener is
 * static, so it is shared by every instance and must be registered with setPayCallback before the
 * result arrives. The activity finishes as soon as it has handled each intent.
 */
package com.norvetec.jszgksbd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvetec.jszgksbd.newmvp.util.WeChatPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with the payment's answer; errCode 0 is paid, anything else goes to
 * onFailure (-2 is the user's cancel).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it outlives this short-lived activity; it stays set until setPayCallback replaces
     * it.
     */
    private static WeChatPayUtils.PayResultListener payCallback;

    public static void setPayCallback(WeChatPayUtils.PayResultListener listener) {
        payCallback = listener;
    }

    public static void dispatch(BaseResp resp) {
        // With no listener registered, the response is dropped silently.
        if (payCallback == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payCallback.onSuccess(resp);
        } else {
            payCallback.onFailure(resp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest result if the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WeChatPayUtils.api().handleIntent(intent, this);
        // Finishes right after handing off, since the activity has nothing to show.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other command type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            dispatch(resp);
        }
    }
}
