/*
 * Bottom sheet where the user picks which child items of a price plan to buy, sees the total, and
 * moves on to the payment popup. selectedStates holds one 0/1 flag per child, in the same order as
 * priceBean.getVnChilds(). Item taps and the select-all button change these flags, and updatePrice
 * and bindItem read them. While any child is unselected, the price shown is the sum of the chosen
 * children; with all selected it switches to the upgrade price or the plan price. The buy button
 * writes the selection and price into priceBean and opens RechargeTypePopup, after a confirmation
 * dialog in the upgrade case.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.ui.activity.BaseActivity;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;

public class RechargeListPopup extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "RechargeListWindow";
    private ListView listView;
    private ListViewUtil.ViewHolderAdapter<RechargePriceBean.VnChildBean> adapter;
    private ImageView selectAllImg;
    private TextView priceText;
    /**
     * One entry per child, 1 for selected and 0 for not. Its size is fixed at construction, and
     * its indexes match both the child list and the list rows.
     */
    private ArrayList<Integer> selectedStates;
    private Activity activity;
    private RechargePriceBean priceBean;
    private ResultCallback callback;

    public RechargeListPopup(Activity activity, RechargePriceBean priceBean, ResultCallback callback) {
        super(activity);
        this.activity = activity;
        this.priceBean = priceBean;
        this.callback = callback;
        initView();
    }

    private void initView() {
        // Restores full window alpha however the popup closes, whether by the close button, a back
        // press or a buy click.
        setOnDismissListener(this::onDismissed);

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_recharge_list, null, false);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomPopupWindowAnimation);
        setOutsideTouchable(false);
        setFocusable(true);

        view.findViewById(R.id.popupRechargeList_close_img).setOnClickListener(this);

        listView = view.findViewById(R.id.popupRechargeList_listView);
        view.findViewById(R.id.popupRechargeList_buy_tv).setOnClickListener(this);
        priceText = view.findViewById(R.id.popupRechargeList_price_tv);
        TextView originalPriceTv = view.findViewById(R.id.popupRechargeList_originalPrice_tv);
        selectAllImg = view.findViewById(R.id.popupRechargeList_selectAll_img);
        selectAllImg.setOnClickListener(this);

        originalPriceTv.setText("原价¥" + priceBean.getFullPrice());
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        listView.setOnItemClickListener(this::onItemClick);

        // Every child starts unselected, so with at least one child the first updatePrice shows
        // the sum 0.0 as "¥0.0" and the select-all icon as off.
        selectedStates = new ArrayList<>();
        for (int i = 0; i < priceBean.getVnChilds().size(); i++) {
            selectedStates.add(0);
        }
        updatePrice();

        adapter = new ListViewUtil.ViewHolderAdapter<RechargePriceBean.VnChildBean>(priceBean.getVnChilds(), activity,
                R.layout.item_recharege_window, listView) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int position) {
                RechargeListPopup.this.bindItem(holder, position);
            }
        };
        listView.setAdapter(adapter);
    }

    private void onDismissed() {
        setWindowAlpha(1.0f);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fast repeated taps are ignored, so a double tap does not toggle the same row twice.
        if (CommonUtil.isFastClick()) return;
        // Flips the tapped row between 0 and 1. refreshItem then rebinds only that row, and the
        // total is recomputed.
        selectedStates.set(position, selectedStates.get(position) == 0 ? 1 : 0);
        //直接刷新子View
        adapter.refreshItem(position);
        updatePrice();
    }

    public void showAtBottom(View view) {
        setWindowAlpha(0.5f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Only dismisses while showing, so repeated calls after the popup has closed do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // Changes the host activity window's alpha, not the popup's own: 0.5 while shown, 1.0
        // after.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void updatePrice() {
        double price = 0;
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i) == 1) {
                // Child prices must be numeric strings, because Double.parseDouble throws
                // NumberFormatException otherwise.
                price += Double.parseDouble(priceBean.getVnChilds().get(i).getPrice());
            }
        }

        // Worked example: children priced "10", "20" and "30", with the first two chosen, give
        // 30.0, shown as "¥30.0". Only when every flag is 1 do the branches below replace the sum.
        // They use the first upgrade entry's price, or the plan's own price string when there is
        // no upgrade. An empty child list also lands in those branches.
        if (selectedStates.contains(0)) {
            priceText.setText("¥" + price);
            selectAllImg.setBackgroundResource(R.drawable.shape_exam_setting_bg);
        } else if (StringUtil.isNotEmpty(priceBean.getUpgrade())) {
            priceText.setText("¥" + priceBean.getUpgrade().get(0).getPrice());
            selectAllImg.setBackgroundResource(R.drawable.shape_red_dot);
        } else {
            priceText.setText("¥".concat(priceBean.getPrice()));
            selectAllImg.setBackgroundResource(R.drawable.shape_red_dot);
        }

    }

    private void bindItem(ListViewUtil.ViewHolder holder, int position) {
        // Rows are rebound from selectedStates at the same position, so each row's state survives
        // view recycling. A null child name is shown as empty text.
        RechargePriceBean.VnChildBean appInfoBean = adapter.getItems().get(position);
        ImageView selectImg = (ImageView) holder.findView(R.id.rechargeWindow_select_img);
        TextView nameText = (TextView) holder.findView(R.id.rechargeWindow_name_tv);
        TextView priceText = (TextView) holder.findView(R.id.rechargeWindow_price_tv);

        if (selectedStates.get(position) == 0) {
            selectImg.setBackgroundResource(R.drawable.shape_exam_setting_bg);
        } else {
            selectImg.setBackgroundResource(R.drawable.shape_red_dot);
        }
        nameText.setText(appInfoBean.getVnchildName() == null ? "" : appInfoBean.getVnchildName());
        priceText.setText("¥".concat(appInfoBean.getPrice()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupRechargeList_close_img:
                dismiss();
                break;
            case R.id.popupRechargeList_buy_tv:
                // Buying needs at least one child selected; otherwise the tap does nothing and the
                // popup stays open.
                if (selectedStates.contains(1)) {
                    // Dismissing first restores the window alpha, and the next popup's
                    // showAtBottom dims it again.
                    dismiss();

                    // The flag list is handed to the bean so RechargeTypePopup can tell a partial
                    // pick from a full one.
                    priceBean.setSelectVnChild(selectedStates);
                    if (selectedStates.contains(0)) {
                        //自选
                        String price = priceText.getText().toString();
                        // The partial total is read back from the label by stripping "¥", so
                        // "¥30.0" becomes "30.0".
                        priceBean.setPrice(price.replace("¥", ""));
                        // The activity must be a BaseActivity, because its rootLayout anchors the
                        // next popup.
                        new RechargeTypePopup(activity, priceBean, callback).showAtBottom(((BaseActivity) activity).rootLayout);
                    } else if (StringUtil.isNotEmpty(priceBean.getUpgrade())) {
                        //补差价升级
                        RechargePriceBean.UpgradeBean upgradeBean = priceBean.getUpgrade().get(0);
                        // For a full selection with an upgrade offer, the bean's price becomes the
                        // upgrade price. Payment opens only if the user confirms, and the expiry
                        // shown is the part of the upgrade end time before "T".
                        priceBean.setPrice(String.valueOf(upgradeBean.getPrice()));
                        new CommonAlertDialog(activity)
                                .setTitle("您正在补差价升级".concat(priceBean.getVerName()).concat("到期时间与经典题库一致"))
                                .setMessage(upgradeBean.getEndTime().split("T")[0].concat("到期"))
                                .setCancelButton("取消", null)
                                .setConfirmButton("继续升级", v1 -> onUpgradeConfirm(v1))
                                .show();
                    } else {
                        //直接购买
                        new RechargeTypePopup(activity, priceBean, callback).showAtBottom(((BaseActivity) activity).rootLayout);
                    }
                }
                break;
            case R.id.popupRechargeList_selectAll_img:
                // Select-all toggles: if any child is unselected all are selected, otherwise all
                // are cleared.
                if (selectedStates.contains(0)) {
                    for (int i = 0; i < selectedStates.size(); i++) {
                        selectedStates.set(i, 1);
                    }
                } else {
                    for (int i = 0; i < selectedStates.size(); i++) {
                        selectedStates.set(i, 0);
                    }
                }
                updatePrice();
                // All rows are rebound because every flag may have changed.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void onUpgradeConfirm(View v1) {
        new RechargeTypePopup(activity, priceBean, callback).showAtBottom(((BaseActivity) activity).rootLayout);
    }
}
