package com.norvetec.jszgksbd.newmvp.util;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.bean.WechatPayBean;
import com.norvetec.jszgksbd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a WeChat order to the WeChat app. Its answer comes back through WXPayEntryActivity to the
 * listener set with WXPayEntryActivity.setPayCallback.
 */
public class WeChatPayUtils {
    private static String appId;

    /** The WeChat API for the app id of the last order. */
    public static IWXAPI api() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), appId);
        api.registerApp(appId);
        return api;
    }

    public static void sendPayRequest(WechatPayBean.DataBean.WeixinInfoBean info) {
        appId = info.getAppId();
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.sign = info.getSign();
        if (!api().sendReq(req)) {
            // WeChat is missing or refused the order: reported as a payment that did not go through.
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            resp.errStr = "未能打开微信支付";
            WXPayEntryActivity.dispatch(resp);
        }
    }

    public interface PayResultListener {
        void onSuccess(BaseResp resp);

        void onFailure(BaseResp resp);
    }
}
