/*
 * Binds each price plan row and routes its two buttons: the detail link opens
 * RechargeDetailActivity with the plan's extJson as an image URL, and the buy button picks a flow
 * from the plan's data. A user who is not logged in gets a login prompt. Otherwise a plan with
 * child versions opens RechargeListPopup, a plan with upgrade entries shows a confirm dialog
 * before RechargeTypePopup, and any other plan opens RechargeTypePopup directly. Each popup
 * receives the rechargeCallback given to the constructor, and the holder stores the bound position
 * that both click handlers read.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.ui.activity.BaseActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.RechargeListPopup;
import com.norvetec.jszgksbd.newmvp.ui.view.RechargeTypePopup;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * List of price plans. Each row shows the name, the description, service tags parsed from verJson,
 * and either a buy/upgrade price or a renewal with the VIP end date. The activity must be a
 * BaseActivity, because purchase popups are shown on its rootLayout.
 */
public class RechargePriceAdapter extends BaseAdapter {
    private static final String TAG = "RechargePriceAdapter";

    private Activity activity;

    private ResultCallback rechargeCallback;

    private ArrayList<RechargePriceBean> prices;


    public RechargePriceAdapter(Activity activity, ArrayList<RechargePriceBean> prices, ResultCallback rechargeCallback) {
        this.activity = activity;
        this.prices = prices;
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return getRechargePrice(position);
    }

    public RechargePriceBean getRechargePrice(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargePriceViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_recharge_online, parent, false);
            viewHolder = new RechargePriceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RechargePriceViewHolder) convertView.getTag();
        }
        viewHolder.bind(position);
        return convertView;
    }

    /**
     * Click handlers are attached once in the constructor and read the position field, which bind
     * updates each time the recycled row is reused.
     */
    private class RechargePriceViewHolder {

        private int position;

        private TextView
                nameText,
                tagText,
                introText,
                timeText, originalPriceText, priceText, buyButton;

        private TagFlowLayout serviceTags;

        RechargePriceViewHolder(View convertView) {
            nameText = convertView.findViewById(R.id.rechargeOnline_name_tv);
            tagText = convertView.findViewById(R.id.rechargeOnline_tag_tv);
            introText = convertView.findViewById(R.id.rechargeOnline_intro_tv);
            serviceTags = convertView.findViewById(R.id.rechargeOnline_serviceContent_tfl);
            timeText = convertView.findViewById(R.id.rechargeOnline_time_tv);
            originalPriceText = convertView.findViewById(R.id.rechargeOnline_originalPrice_tv);
            priceText = convertView.findViewById(R.id.rechargeOnline_price_tv);
            buyButton = convertView.findViewById(R.id.rechargeOnline_buy_tv);
            // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
            // original price is always crossed out; it is set once because the view is reused.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            convertView.findViewById(R.id.rechargeOnline_detail_tv).setOnClickListener(this::onDetailClick);
            buyButton.setOnClickListener(this::onBuyClick);
        }

        /**
         * Does nothing when extJson is empty, so a row without a detail image opens no page.
         */
        private void onDetailClick(View v) {
            RechargePriceBean price = getRechargePrice(position);
            String imageUrl = price.getExtJson();
            if (!StringUtils.isEmpty(imageUrl)) {
                Intent intent = new Intent(activity, RechargeDetailActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                activity.startActivity(intent);
            }
        }

        /**
         * The login check comes first and returns, so a guest never reaches a popup. Branch order
         * matters: a plan with both child versions and upgrade entries takes the child-version
         * popup.
         */
        private void onBuyClick(View v) {
            if (!UserInfoManager.getInstance(activity).isLoggedIn()) {
                new CommonAlertDialog(activity)
                        .setTitle(activity.getString(R.string.visitor_login_reminder))
                        .setConfirmButton(activity.getString(R.string.define), this::onVisitorLoginClick)
                        .setCancelButton(activity.getString(R.string.cancel), null)
                        .show();
                return;
            }
            // Works on a new bean built from the row's plan, so the upgrade price set below goes
            // on this object and not on the entry in prices.
            RechargePriceBean currentPrice = new RechargePriceBean(prices.get(position));
            if (StringUtil.isNotEmpty(currentPrice.getVnChilds())) {
                new RechargeListPopup(activity, currentPrice, rechargeCallback).showAtBottom(((BaseActivity) activity).rootLayout);
            } else if (StringUtil.isNotEmpty(currentPrice.getUpgrade())) {
                // Only the first upgrade entry is used. Its price replaces the plan price before
                // the dialog, and the message shows the part of its end time before the first T
                // (the date in a value like YYYY-MM-DDThh:mm:ss), followed by 到期 (expires).
                RechargePriceBean.UpgradeBean upgrade = currentPrice.getUpgrade().get(0);
                currentPrice.setPrice(String.valueOf(upgrade.getPrice()));
                new CommonAlertDialog(activity)
                        .setTitle("您正在补差价升级".concat(currentPrice.getVerName())
                                .concat("到期时间与经典题库一致"))
                        .setMessage(upgrade.getEndTime().split("T")[0].concat("到期"))
                        .setCancelButton("取消", null)
                        .setConfirmButton("继续升级", view -> onUpgradeConfirm(currentPrice, view))
                        .show();
            } else {
                new RechargeTypePopup(activity, currentPrice, rechargeCallback).showAtBottom(((BaseActivity) activity).rootLayout);
            }
        }

        /**
         * Confirming the guest dialog opens WelcomeActivity with INTENT_WELCOME set to 1.
         */
        private void onVisitorLoginClick(View view) {
            Intent intent = new Intent(activity, WelcomeActivity.class);
            intent.putExtra("INTENT_WELCOME", 1);
            activity.startActivity(intent);
        }

        /**
         * Runs on the confirm button and passes the bean whose price now holds the upgrade price.
         */
        private void onUpgradeConfirm(RechargePriceBean priceBean, View view) {
            new RechargeTypePopup(activity, priceBean, rechargeCallback).showAtBottom(((BaseActivity) activity).rootLayout);
        }

        private void bind(int position) {
            this.position = position;
            RechargePriceBean price = prices.get(position);

            nameText.setText(price.getVerName());
            introText.setText(price.getContent());
            // Service tags come from verJson. When it gives no JSON object, or vnLabel is empty,
            // no tags are set; otherwise vnLabel is read as a JSON array of strings, so ["A","B"]
            // gives two tag views inflated from item_flowlayout_recharge_tv.
            JSONObject jsonObject = StringUtil.toJsonObject(price.getVerJson());
            if (jsonObject != null) {
                String vnLabel = jsonObject.optString("vnLabel");
                if (!StringUtils.isEmpty(vnLabel)) {
                    Gson gson = new Gson();
                    ArrayList<String> label = gson.fromJson(vnLabel, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    serviceTags.setAdapter(new TagAdapter<String>(label) {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView textView = (TextView) LayoutInflater.from(activity)
                                    .inflate(R.layout.item_flowlayout_recharge_tv, parent, false);
                            textView.setText(s);
                            return textView;
                        }
                    });
                }
            }
            // Plans with child versions show the last three characters of the version name as a
            // tag, so a name ending in ABC shows ABC; other plans hide the tag.
            if (StringUtil.isNotEmpty(price.getVnChilds())) {
                String verName = price.getVerName();
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(verName.substring(verName.length() - 3));
            } else {
                tagText.setVisibility(View.GONE);
            }
            // buyType 0 is a new purchase with a struck original price. Any other value is a
            // renewal that shows the plan price, a 续费 (renew) button, no original price, and the
            // date part of vipEndTime after 限制使用时间 (usage limited until).
            if (price.getBuyType() == 0) {
                timeText.setText("");
                originalPriceText.setText("原价¥".concat(String.valueOf(price.getFullPrice())));
                if (StringUtil.isNotEmpty(price.getUpgrade())) {
                    // Appends a 0 to the upgrade price text: if the price is 19.9, String.valueOf
                    // gives "19.9" and the row shows ¥19.90.
                    priceText.setText("¥".concat(String.valueOf(price.getUpgrade().get(0).getPrice())).concat("0"));
                    buyButton.setText("升级");
                } else {
                    buyButton.setText("购买");
                    priceText.setText("¥".concat(price.getPrice()));
                }
            } else {
                priceText.setText("¥".concat(price.getPrice()));
                buyButton.setText("续费");
                originalPriceText.setText("");
                timeText.setText("限制使用时间：".concat(price.getVipEndTime().split("T")[0]));
            }
        }
    }
}
