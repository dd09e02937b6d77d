/*
 * Lists VipAppBean items, each with a title built from two names and an expiry line. Whether the
 * end time has passed decides which of two buttons shows. The first row can be highlighted
 * instead.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.VipInfoBean;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter {

    private String highlightTag;

    /**
     * 初始化数据
     *
     * @param data
     */
    public MainAdapter(List data) {
        super(R.layout.item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVipItem(helper, (VipInfoBean.DataBean.VipAppBean) item);
    }

    protected void bindVipItem(BaseViewHolder helper, VipInfoBean.DataBean.VipAppBean item) {
        String cName = item.getCName();
        String appVnName = item.getAppVnName();
        // Examples: "A" and "B" give "A-B", "A" with an empty or null second name gives "A-", and
        // an empty first name with "B" gives "-B".
        String title = (cName != null && cName.length() != 0) ? ((appVnName != null && appVnName.length() != 0) ? cName + "-" + appVnName : cName + "-") : "-" + appVnName;

        String time = "班次使用到期时间 " + DateUtil.formatDate(item.getEndTime());

        helper.setText(R.id.mainitem_tv_title, title);
        helper.setText(R.id.mainitem_tv_time, time);


        // Both branches set the same text colours; they differ only in showing the renew button
        // when the end time has expired.
        if (!DateUtil.isExpired(item.getEndTime())) {
            ((TextView) helper.getView(R.id.mainitem_tv_title)).setTextColor(ContextCompat.getColor(mContext, R.color.black_51));
            ((TextView) helper.getView(R.id.mainitem_tv_time)).setTextColor(ContextCompat.getColor(mContext, R.color.textColor9));
            helper.getView(R.id.mainitem_btn_one).setVisibility(View.GONE);
            helper.getView(R.id.mainitem_btn_renew).setVisibility(View.GONE);

        } else {
            ((TextView) helper.getView(R.id.mainitem_tv_title)).setTextColor(ContextCompat.getColor(mContext, R.color.black_51));
            ((TextView) helper.getView(R.id.mainitem_tv_time)).setTextColor(ContextCompat.getColor(mContext, R.color.textColor9));
            helper.getView(R.id.mainitem_btn_one).setVisibility(View.GONE);
            helper.getView(R.id.mainitem_btn_renew).setVisibility(View.VISIBLE);

        }

        // Only whether highlightTag is non-null matters, not its text. For row 0 the highlight
        // overrides the expiry result, showing btn_one and hiding renew.
        if (helper.getLayoutPosition() == 0 && highlightTag != null) {
            ((TextView) helper.getView(R.id.mainitem_tv_title)).setTextColor(ContextCompat.getColor(mContext, R.color.loginTextBlue));
            ((TextView) helper.getView(R.id.mainitem_tv_time)).setTextColor(ContextCompat.getColor(mContext, R.color.loginTextBlue));
            helper.getView(R.id.mainitem_btn_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.mainitem_btn_renew).setVisibility(View.GONE);
        }

        // Registered for both buttons whatever their visibility, so the adapter's child-click
        // listener receives taps on whichever one is shown.
        helper.addOnClickListener(R.id.mainitem_btn_one);
        helper.addOnClickListener(R.id.mainitem_btn_renew);
    }


    /**
     * No refresh is triggered, so rows already bound keep their look until they are bound again.
     */
    public void setHighlightTag(String highlightTag) {
        this.highlightTag = highlightTag;
    }
}
