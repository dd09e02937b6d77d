/*
 * Turns view events into payment requests on a PayModel, filling the model's shared params map
 * before each call. Events 0 and 1 start an order paid by WeChat or Alipay. Events 2 and 4 submit
 * a registration code, with 4 also adding a prepare flag. Event 3 fires model request 5 without
 * touching params, and other event types do nothing.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.util.SparseIntArray;

import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.contract.LoginContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.PayModel;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargePresenter implements LoginContract.LoginCallback {
    private static final String TAG = "RechargePresenter=";

    private PayModel model;

    public RechargePresenter(Activity activity, ResultCallback callback) {
        model = new PayModel(activity, callback);

        activity.getIntent();
    }

    @Override
    public void onEvent(int type, Object arg) {
        RechargePriceBean payBean;
        switch (type) {
            case 0:
            case 1:
                // For both payment events arg must be a RechargePriceBean; the version fields
                // depend on which child items were picked.
                payBean = (RechargePriceBean) arg;
                model.params.clear();
                model.params.put("userID", model.userInfo.getUserID());
                model.params.put("appEName", model.userInfo.getAppEName());
                model.params.put("agentCode", 9131);
                model.params.put("equipment", "Android");
                model.params.put("returnUrl", "unknown");
                // selectVnChild runs parallel to getVnChilds, with 0 marking an unpicked row; this
                // branch is taken only when at least one entry is 0.
                if (payBean.getSelectVnChild() != null && payBean.getSelectVnChild().contains(0)) {
                    ArrayList<Integer> vnChildPosition = payBean.getSelectVnChild();
                    List<RechargePriceBean.VnChildBean> vnChildBean = payBean.getVnChilds();
                    String vnChilds = null;
                    SparseIntArray vnToMats = new SparseIntArray();
                    // Joins the vnchild of each nonzero position into a comma list and maps it to
                    // that row's material ID. For example, flags [1,0,1] over vnchild values 10,
                    // 20 and 30 give "10,30" and a map of 10 to the first material and 30 to the
                    // third.
                    for (int i = 0; i < vnChildPosition.size(); i++) {
                        if (vnChildPosition.get(i) != 0) {
                            int vnChild = vnChildBean.get(i).getVnchild();
                            if (vnChilds == null)
                                vnChilds = String.valueOf(vnChild);
                            else
                                vnChilds = vnChilds.concat(",").concat(String.valueOf(vnChild));

                            vnToMats.append(vnChild, vnChildBean.get(i).getMaterialID());
                        }
                    }
                    model.showScores(vnToMats);
                    model.params.put("vn", payBean.getAppVer());
                    model.params.put("vnchild", vnChilds);

                } else if (StringUtil.isNotEmpty(payBean.getUpgrade())) {
                    // When upgrading, the first upgrade entry supplies the version being upgraded
                    // from, and the app version becomes the target toVn.
                    RechargePriceBean.UpgradeBean upgradeBean = (RechargePriceBean.UpgradeBean) payBean.getUpgrade().get(0);
                    model.params.put("upgrade", 1);
                    model.params.put("toVn", payBean.getAppVer());
                    model.params.put("vn", upgradeBean.getVn());
                } else {
                    model.params.put("vn", payBean.getAppVer());
                }
                // Event 0 pays by weixin through request 1; event 1 pays by alipay_app through
                // request 2.
                if (type == 0) {
                    model.params.put("payType", "weixin");
                    model.request(1);
                } else {
                    model.params.put("payType", "alipay_app");
                    model.request(2);
                }
                break;
            case 2:
            case 4:
                model.params.clear();
                model.params.put("userID", model.userInfo.getUserID());
                model.params.put("appEName", model.userInfo.getAppEName());
                model.params.put("agentCode", 9131);
                // arg goes in as the regCode value without a cast.
                model.params.put("regCode", arg);
                if (type == 2) {
                    model.request(3);
                } else {
                    model.params.put("prepare", 1);
                    model.request(4);
                }
                break;
            case 3:
                model.request(5);
                break;
        }
    }

    @Override
    public UserLoginBean.UserLoginInfo getLoginInfo() {
        return model.userInfo;
    }
}
