/*
 * Fills the title, time and tag texts of item_systeminformation from each AbaseBean's name, time
 * and tag.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.AbaseBean;

import java.util.List;

public class SystemInformationAdapter extends BaseQuickAdapter {
    public SystemInformationAdapter(List data) {
        super(R.layout.item_systeminformation,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be an AbaseBean, or this cast throws ClassCastException when
        // its row is bound.
        bindInfoItem(helper, (AbaseBean) item);
    }

    protected void bindInfoItem(BaseViewHolder helper, AbaseBean item) {
        helper.setText(R.id.simulationexam_tv_title,item.getName());
        helper.setText(R.id.simulationexam_tv_time,item.getTime());
        helper.setText(R.id.simulationexam_tv_tag,item.getTag());

    }
}
