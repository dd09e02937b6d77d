/*
 * Runs one recharge page in one of two modes, chosen by the constructor argument. Mode 0 shows a
 * price list whose items start Alipay or WeChat payments; any other mode shows an activation-code
 * entry. Presenter results arrive in onViewCallback by type code. Types 1 and 2 carry either order
 * data, which starts the matching payment SDK, or a Boolean final result that is shown in a
 * dialog. Type 3 is the activation result, type 4 the price list, and type 5 the code-check
 * result, which asks for confirmation before the code is submitted. Payment SDK outcomes come back
 * through payCallback and wxPayListener.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.bean.WechatPayBean;
import com.norvetec.jszgksbd.newmvp.contract.LoginContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.RechargePresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.RechargePriceAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.SpaceEditText;
import com.norvetec.jszgksbd.newmvp.util.AliPayUtils;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.newmvp.util.WeChatPayUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;
import com.norvetec.jszgksbd.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class RechargeFragment extends BaseFragment implements LoginContract.LoginView {

    @BindView(R.id.rechargeOnline_price_lv)
    ListView price_lv;
    @BindView(R.id.rechargeCode_code_et)
    SpaceEditText code_et;
    @BindView(R.id.rechargeCode_clear_iv)
    ImageView clear_iv;
    @BindView(R.id.rechargeOnline_qq_tv)
    TextView qq_tv;
    @BindView(R.id.rechargeOnline_group_scroll)
    ScrollView group;
    @BindView(R.id.rechargeCode_activation_tv)
    TextView activation_tv;
    @BindView(R.id.recharge_bottom_fl)
    FrameLayout bottom_fl;
    private int rechargeType;
    private RechargePriceAdapter priceAdapter;
    private ResultCallback rechargeCallback;
    private RechargePresenter presenter;
    private AliPayUtils payHelper;
    private ResultCallback payCallback;
    private View.OnClickListener finishListener;
    private WeChatPayUtils.PayResultListener wxPayListener;


    /**
     * The mode set here decides the layout in initListeners, the helpers built in initData and the
     * bottom button's action.
     */
    public RechargeFragment(int rechargeType) {
        this.rechargeType = rechargeType;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }


    @Override
    protected void initListeners() {
        if (rechargeType == 0) {
            group.setVisibility(View.VISIBLE);
            qq_tv.setVisibility(View.VISIBLE);
            bottom_fl.setBackgroundColor(getResources().getColor(R.color.white));
        } else { // 输入激活码
            code_et.setVisibility(View.VISIBLE);
            activation_tv.setVisibility(View.VISIBLE);
            bottom_fl.setBackgroundResource(R.drawable.selector_btn_recharge);
            // In code mode the bottom button starts disabled and is enabled only by onCodeChanged.
            bottom_fl.setEnabled(false);
            code_et.setTextChangeListener(text -> onCodeChanged(text));
        }
    }

    private void onCodeChanged(String text) {
        clear_iv.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Enabled only at exactly 24 characters, so 23 or 25 keeps it disabled.
        bottom_fl.setEnabled(text.length() == 24);
    }


    @Override
    protected void initData() {
        if (rechargeType == 0) {
            // The Alipay helper and payCallback exist only in mode 0.
            payCallback = (type, data) -> onPayResult(type, data);
            payHelper = new AliPayUtils(getActivity(), payCallback);
        }
        wxPayListener = new WeChatPayUtils.PayResultListener() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Success goes through onPayResult, which forwards true into onViewCallback and so
                // shows the shared success dialog.
                payCallback.callback(2, true);
            }

            @Override
            public void onFailure(BaseResp baseResp) {
                // Error code -2 goes to payCallback, which shows the local "payment failed"
                // dialog. Any other error goes to rechargeCallback, which shows the title-only
                // failure dialog.
                if (baseResp.errCode == -2) {
                    payCallback.callback(2, false);
                } else {
                    rechargeCallback.callback(2, false);
                }
            }
        };
        finishListener = v -> onFinishClicked(v);
        rechargeCallback = (type, data) -> onViewCallback(type, data);
        presenter = new RechargePresenter(getActivity(), rechargeCallback);
        // The price list is requested only in mode 0; it is shown when type 4 arrives.
        if (rechargeType == 0) {
            presenter.onEvent(3, null);
        }
    }

    private void onPayResult(int type, Object data) {
        switch (type) {
            case 1:
            case 2:
                // A true result is forwarded into onViewCallback with the same type, so both
                // payment channels share one success dialog.
                if ((boolean) data) {
                    rechargeCallback.callback(type, true);
                } else {
                    new CommonAlertDialog(getActivity())
                            .setTitle("充值失败")
                            .setMessage("支付失败")
                            .setConfirmButton("确定", null)
                            .show();
                }
                break;
        }
    }

    private void onFinishClicked(View v) {
        // Returns RESULT_OK to the calling activity before closing.
        getActivity().setResult(Activity.RESULT_OK, new Intent());
        getActivity().finish();
    }

    private void onViewCallback(int type, Object data) {
        switch (type) {
            case 1: // 阿里充值
            case 2: // 微信充值
                // A Boolean here is a final payment result; anything else is order data used to
                // start the payment.
                if (data instanceof Boolean) {
                    CommonAlertDialog dialog = new CommonAlertDialog(getActivity());
                    if ((boolean) data) {
                        dialog.setTitle("充值成功").setMessage("快去开启学习新体验吧")
                                .setConfirmButton("确定", finishListener);
                    } else {
                        dialog.setTitle("充值失败")
                                .setConfirmButton("确定", null);
                    }
                    dialog.show();
                } else {
                    if (type == 1) {
                        payHelper.pay(data.toString());
                    } else {
                        WechatPayBean.DataBean.WeixinInfoBean info = (WechatPayBean.DataBean.WeixinInfoBean) data;
                        // The listener is registered with the WeChat entry activity before the
                        // request, so the SDK's result can reach this fragment.
                        WXPayEntryActivity.setPayCallback(wxPayListener);
                        WeChatPayUtils.sendPayRequest(info);
                    }
                }
                break;
            case 3: // "激活码激活"返回状态
                // Re-enables the button that onViewClicked disabled before sending the code.
                bottom_fl.setClickable(true);
                CommonAlertDialog dialog = new CommonAlertDialog(getActivity());
                if (data instanceof String) {
                    dialog.setTitle("激活失败").setMessage((String) data)
                            .setConfirmButton("确定", null);
                } else {
                    JSONObject object = (JSONObject) data;
                    String endTime = object.optString("endTime");
                    // Keeps only the text before the first "T" of the end time; without a "T", the
                    // whole string is kept.
                    String time = endTime.split("T")[0];
                    dialog.setTitle("激活成功")
                            .setMessage(object.optString("appCName")
                                    .concat(object.optString("vnName"))
                                    .concat("激活到期时间: ")
                                    .concat(time))
                            .setConfirmButton("确定", finishListener);
                }
                dialog.show();
                break;
            case 4: // 显示价格列表
                // Adapter callbacks go through forwardToPresenter, which turns adapter type 1 into
                // event 0 and every other type into event 1.
                priceAdapter = new RechargePriceAdapter(getActivity(), (ArrayList) data, (type1, data1) -> forwardToPresenter(type1, data1));
                price_lv.setAdapter(priceAdapter);
                break;
            case 5: // "输入激活码"返回状态
                CommonAlertDialog dialog1 = new CommonAlertDialog(getActivity());
                // A String is an error message, so the button is re-enabled now. Otherwise the
                // user confirms first: confirming submits the code as event 2, and cancelling
                // re-enables the button.
                if (data instanceof String) {
                    dialog1.setTitle("激活失败").setMessage((String) data)
                            .setConfirmButton("确定", null);
                    bottom_fl.setClickable(true);
                } else {
                    String appName = UserInfoManager.getInstance(getActivity()).getUserLoginInfo().getAppName();
                    JSONObject object = (JSONObject) data;
                    dialog1.setTitle("您正在激活「".concat(appName).concat("-").concat(object.optString("vname")).concat("」"))
                            .setConfirmButton("确定", v -> onSubmitCode(v))
                            .setCancelButton("取消", v -> onPayCancelled(v));
                }
                dialog1.show();
                break;
        }
    }

    private void onSubmitCode(View v) {
        // Spaces are stripped so the presenter gets the bare code.
        presenter.onEvent(2, StringUtil.getTextWithoutSpaces(code_et));
    }

    private void onPayCancelled(View v) {
        bottom_fl.setClickable(true);
    }

    private void forwardToPresenter(int type, Object data) {
        if (type == 1) {
            presenter.onEvent(0, data);
        } else {
            presenter.onEvent(1, data);
        }
    }

    @OnClick({R.id.rechargeCode_clear_iv, R.id.recharge_bottom_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rechargeCode_clear_iv:
                code_et.setText("");
                break;
            case R.id.recharge_bottom_fl:
                // Mode 0 opens a QQ group card. Code mode first checks login, then disables the
                // button until a type 3 or type 5 result re-enables it.
                if (rechargeType == 0) {
                    ToolsUtil.openQQQrCard(getActivity(), "YOUR_QQ_GROUP_KEY");
                } else {
                    if (!UserInfoManager.getInstance(getActivity()).isLoggedIn()) {
                        new CommonAlertDialog(getActivity())
                                .setTitle(getString(R.string.visitor_login_reminder))
                                .setConfirmButton(getString(R.string.define), v -> onLoginClicked(v))
                                .setCancelButton(getString(R.string.cancel), null)
                                .show();
                    } else {
                        bottom_fl.setClickable(false);
                        presenter.onEvent(4, StringUtil.getTextWithoutSpaces(code_et));
                    }
                }
                break;
        }
    }

    private void onLoginClicked(View v) {
        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        // Extra value 1 tells the welcome screen how it was opened.
        intent.putExtra("INTENT_WELCOME", 1);
        startActivity(intent);
    }

    
}
