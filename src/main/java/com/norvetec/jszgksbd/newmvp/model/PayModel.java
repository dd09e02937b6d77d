/*
 * Runs the payment flow and reports through a ResultCallback that uses its own codes. Callback 1
 * carries an Alipay URL or false for failure, 2 carries WeChat pay info, 3 the newvncode result, 4
 * the price list and 5 the end-time result. Request 1 fetches a WeChat order, 2 an Alipay order, 3
 * newvncode, 4 the end time, 5 the price list and 6 places a VIP order. If showScores has stored
 * vnChild-to-material pairs before an order reply arrives, the payment info is held back.
 * submitOrder then places one request 6 per pair, and each success calls it again. When no pairs
 * remain, the held info is delivered.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.util.SparseIntArray;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.bean.WechatPayBean;
import com.norvetec.jszgksbd.newmvp.contract.LoginContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class PayModel extends BasePresenter implements LoginContract.ScoreView {
    /**
     * True when the held info is an Alipay URL and false when it is WeChat info. Only submitOrder
     * reads it, once the queue is empty.
     */
    private boolean alipayPending;
    private String alipayUrl;
    private ResultCallback callback;
    private WechatPayBean.DataBean.WeixinInfoBean weixinInfo;
    /**
     * Each key is a vnChild and each value a materialID. Pairs are consumed from index 0, and null
     * means nothing is queued.
     */
    private SparseIntArray vipMaterials;

    public PayModel(Activity activity, ResultCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        switch (requestCode) {
            case 1:
            case 2:
                return httpUtils.getOrderNumber(params);

            case 3:
                return httpUtils.newvncode(params);

            case 4:
                return httpUtils.getEndTime(params);

            case 5:
                params.clear();
                params.put("guid", userInfo.getGuid());
                params.put("appID", userInfo.getAppID());
                params.put("agentCode", 9131);
                params.put("withPoint", 0);
                params.put("groups", "[0,1,2,5]");
                return httpUtils.getPriceList(params);
            case 6:
                return httpUtils.vipOrder(params);
        }

        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object result) throws Exception {
        Logger.logInfo(tag, requestCode + "==" + result);

        // When toJsonObject yields null, no callback fires for any code.
        JSONObject jsonObject = StringUtil.toJsonObject(result);
        if (jsonObject != null)
            switch (requestCode) {
                case 1:
                case 2:
                    int code = jsonObject.optInt("status");
                    if (code == 200) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        // The Alipay reply carries its pay URL under data.alipay.
                        if (requestCode == 2) {
                            String aliUrl = obj.optString("alipay");
                            // An empty URL is reported the same way as a failed order, as (1,
                            // false).
                            if (StringUtils.isEmpty(aliUrl)) {
                                callback.callback(1, false);
                                return;
                            }

                            // With no queued materials the URL goes straight to the caller.
                            // Otherwise it is stored and the chain starts with this orderID and
                            // days.
                            if (vipMaterials == null) {
                                callback.callback(1, aliUrl);
                                return;
                            }

                            alipayPending = true;
                            alipayUrl = aliUrl;
                            submitOrder(obj.optString("orderID"), obj.optInt("days"));
                        } else {
                            // The WeChat reply is parsed a second time with Gson, from the
                            // result's string form.
                            WechatPayBean wechatPayBean = gson.fromJson(result.toString(), WechatPayBean.class);
                            WechatPayBean.DataBean.WeixinInfoBean weixinPayInfo = wechatPayBean.getData().getWeixinInfo();
                            if (weixinPayInfo == null) {
                                callback.callback(1, false);
                                return;
                            }

                            // Mirrors the Alipay branch, but holds the WeChat info and clears
                            // alipayPending so the final delivery uses callback 2.
                            if (vipMaterials == null) {
                                callback.callback(2, weixinPayInfo);
                                return;
                            }

                            alipayPending = false;
                            weixinInfo = weixinPayInfo;
                            submitOrder(wechatPayBean.getData().getOrderID(), (int) wechatPayBean.getData().getDays());
                        }
                    } else callback.callback(1, false);
                    break;

                case 3:
                    code = jsonObject.optInt("status");
                    if (code == 200) {
                        callback.callback(3, jsonObject.optJSONObject("data"));
                    } else {
                        callback.callback(3, jsonObject.optString("msg"));
                    }
                    break;

                case 4:
                    // The end-time reply reports under callback code 5, not 4.
                    code = jsonObject.optInt("status");
                    if (code == 200) {
                        callback.callback(5, jsonObject.optJSONObject("data"));
                    } else {
                        callback.callback(5, jsonObject.optString("msg"));
                    }
                    break;

                case 5:
                    code = jsonObject.optInt("status");
                    // A non-200 price reply produces no callback at all.
                    if (code == 200) {
                        String data = jsonObject.optString("data");
                        ArrayList<RechargePriceBean> priceList = gson.fromJson(data, new TypeToken<ArrayList<RechargePriceBean>>() {
                        }.getType());

                        callback.callback(4, priceList);
                    }
                    break;
                case 6:
                    code = jsonObject.optInt("status");
                    // A null orderID tells submitOrder to keep the guid, appID, orderID and days
                    // already in params. Only vnChild and materialID are overwritten for the next
                    // pair.
                    if (code == 200) {
                        submitOrder(null, -1);
                    } else {
                        // A failed VIP order ends the chain, and the held payment info is not
                        // delivered.
                        callback.callback(1, false);
                    }
                    break;
            }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failures of 1, 2, 6 and 7 report (1, false). Failures of 3 and 4 report (3, null), even
        // though a successful 4 reports under 5. Any other code fails silently.
        switch (requestCode) {
            case 1:
            case 2:
            case 6:
            case 7:
                callback.callback(1, false);
                break;

            case 3:
            case 4:
                callback.callback(3, null);
                break;
        }
    }

    @Override
    public void showScores(SparseIntArray activity) {
        vipMaterials = activity;
    }

    // Places one queued VIP order per call; once the queue is empty, hands back the pending payment info
    private void submitOrder(String orderID, int days) {
        // A null orderID means a continuing chain, so the previous params are reused unchanged.
        if (orderID != null) {
            params.clear();
            params.put("guid", userInfo.getGuid());
            params.put("appID", userInfo.getAppID());
            params.put("orderID", orderID);
            params.put("days", days);
        }

        if (vipMaterials != null) {
            // SparseIntArray keeps keys sorted, so index 0 is the smallest vnChild. Take {3→10,
            // 5→12}: the first call sends vnChild 3 with material 10 and leaves {5→12}. The second
            // call sends 5 and 12, then sets the field to null. The third call delivers the
            // payment info.
            int vnChild = vipMaterials.keyAt(0);
            int vipMaterial = vipMaterials.valueAt(0);

            if (vipMaterials.size() == 1) {
                vipMaterials = null;
            } else vipMaterials.removeAt(0);

            params.put("vnChild", vnChild);
            params.put("materialID", vipMaterial);
            request(6);
        } else if (alipayPending) {
            callback.callback(1, alipayUrl);
        } else callback.callback(2, weixinInfo);

    }
}
