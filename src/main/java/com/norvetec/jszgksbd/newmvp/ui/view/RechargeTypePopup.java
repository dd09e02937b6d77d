/*
 * Bottom sheet that shows the order prepared by RechargeListPopup and lets the user choose a
 * payment channel. initView reads priceBean once. The name, expiry dates and tag labels depend on
 * whether the selection list exists and has an unselected child, on the upgrade list, and on the
 * JSON in verJson. payType starts at 0 and is switched by the two channel views. The pay button
 * dismisses the popup and hands priceBean to the callback, with code 1 for WeChat or 2 for Alipay.
 * Like the list popup, it dims the host window while shown and restores it on dismiss.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class RechargeTypePopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private TextView weChatText, aliPayText;
    /**
     * Mapped to callback codes when paying: 0 sends 1 and 1 sends 2.
     */
    private int payType = 0;//0 微信 1 支付宝
    private TextView nameText;
    private TextView priceText;
    private TextView deadlineText;
    private RechargePriceBean priceBean;
    private ResultCallback callback;

    public RechargeTypePopup(Activity activity, RechargePriceBean priceBean, ResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.priceBean = priceBean;
        this.callback = callback;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_recharge_type, null, false);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomPopupWindowAnimation);
        setOutsideTouchable(false);
        setFocusable(true);
        initView(view);
    }

    private void resetAlpha() {
        setWindowAlpha(1.0f);
    }

    private void initView(View view) {
        setOnDismissListener(this::resetAlpha);
        view.findViewById(R.id.popupRechargeType_close_img).setOnClickListener(this);
        nameText = view.findViewById(R.id.popupRechargeType_name_tv);
        priceText = view.findViewById(R.id.popupRechargeType_price_tv);
        deadlineText = view.findViewById(R.id.popupRechargeType_deadline_tv);
        weChatText = view.findViewById(R.id.popupRechargeType_weChat_tv);
        weChatText.setOnClickListener(this);
        aliPayText = view.findViewById(R.id.popupRechargeType_aliPay_tv);
        aliPayText.setOnClickListener(this);
        view.findViewById(R.id.popupRechargeType_pay_btn).setOnClickListener(this);
        TagFlowLayout flowLayout = view.findViewById(R.id.popupRechargeType_flight_tfl);
        nameText.setText(priceBean.getVerName());
        // Appended to whatever text the layout already gives this view, rather than replacing it.
        priceText.append(priceBean.getPrice());
        ArrayList<Integer> selectList = priceBean.getSelectVnChild();
        // A partial pick is a non-null list containing a 0. A full pick, or no list, falls through
        // to the upgrade end time or the plan end time.
        if (selectList!= null&&priceBean.getSelectVnChild().contains(0)){
            String deadline = null;
            for (int i = 0; i < priceBean.getVnChilds().size(); i++) {
                if (priceBean.getSelectVnChild().get(i) == 1) {
                    // Each selected child's end date is the part before "T", and the dates are
                    // joined with two spaces, so two selected children give "d1  d2". deadline
                    // stays null if no flag is 1.
                    String date = priceBean.getVnChilds().get(i).getEndTime().split("T")[0];
                    if (deadline == null) {
                        deadline = date;
                    } else {
                        deadline = deadline.concat("  ").concat(date);
                    }
                }
            }
            deadlineText.setText(deadline);
        } else if (StringUtil.isNotEmpty(priceBean.getUpgrade())) {
            RechargePriceBean.UpgradeBean upgradeBean = priceBean.getUpgrade().get(0);
            deadlineText.setText(upgradeBean.getEndTime().split("T")[0]);
        } else {
            deadlineText.setText(priceBean.getEndTime().split("T")[0]);
        }
        // For a partial pick the name gets "-" plus each selected child's name and a space. For
        // example, plan "V" with children A, B and C flagged 1, 0, 1 shows "V-A C ".
        if (selectList!= null&&selectList.contains(0)){
            nameText.append("-");
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i) != 0) {
                    RechargePriceBean.VnChildBean childBean = priceBean.getVnChilds().get(i);
                    nameText.append(childBean.getVnchildName().concat(" "));
                }
            }
        }
        // vnLabel holds a JSON array of strings inside verJson, and Gson turns it into the tag
        // list. If there is no JSON object or vnLabel is empty, the tag area stays empty.
        JSONObject jsonObject = StringUtil.toJsonObject(priceBean.getVerJson());
        if (jsonObject!=null){
            String vnLabel = jsonObject.optString("vnLabel");
            if (!StringUtils.isEmpty(vnLabel)){
                com.google.gson.Gson gson=new com.google.gson.Gson();
                Type type= new com.google.gson.reflect.TypeToken<ArrayList<String>>(){}.getType();
                ArrayList<String> vnLabelList= (ArrayList<String>) gson.fromJson(vnLabel,type);
                if (selectList!= null&&selectList.contains(0)){
                    // For a partial pick the "经典题库" label is dropped. If nothing remains, initView
                    // returns with no tags; otherwise the first remaining label is joined with
                    // each selected child, giving tags such as "L-A" and "L-C".
                    vnLabelList.remove("经典题库");
                    if (vnLabelList.size() == 0) return;
                    String lab = vnLabelList.get(0);
                    vnLabelList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i) != 0) {
                            RechargePriceBean.VnChildBean childBean = priceBean.getVnChilds().get(i);
                            vnLabelList.add(lab.concat("-").concat(childBean.getVnchildName()));
                        }
                    }
                }
                flowLayout.setAdapter(new TagAdapter<String>(vnLabelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is a freshly inflated TextView attached to the flow layout as
                        // its parent.
                        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flowlayout_recharge_tv, parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        }
    }

    public void showAtBottom(View view) {
        setWindowAlpha(0.5f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupRechargeType_close_img:
                dismiss();
                break;
            case R.id.popupRechargeType_aliPay_tv:
                // Tapping the channel that is already chosen skips the icon update.
                if (payType != 1) {
                    payType = 1;
                    updatePayIcons(1);
                }
                break;
            case R.id.popupRechargeType_weChat_tv:
                if (payType != 0) {
                    payType = 0;
                    updatePayIcons(0);
                }
                break;
            case R.id.popupRechargeType_pay_btn:
                // Disabling the button keeps a second tap from firing the payment callback twice.
                v.setClickable(false);
                dismiss();
                if (payType == 0) {
                    callback.callback(1, priceBean);
                } else {
                    callback.callback(2, priceBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the right-hand drawable between the selected and unselected marks, while the left icon
     * stays the channel logo. It runs only when the channel changes, so the initial
     * WeChat-selected look comes from the layout.
     */
    private void updatePayIcons(int payType) {
        if (payType == 0) {
            weChatText.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_recharge_wechat), null, activity.getDrawable(R.drawable.ic_recharge_selected), null);
            aliPayText.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_recharge_alipay), null, activity.getDrawable(R.drawable.ic_recharge_unselect), null);
        } else {
            aliPayText.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_recharge_alipay), null, activity.getDrawable(R.drawable.ic_recharge_selected), null);
            weChatText.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_recharge_wechat), null, activity.getDrawable(R.drawable.ic_recharge_unselect), null);
        }
    }
}
