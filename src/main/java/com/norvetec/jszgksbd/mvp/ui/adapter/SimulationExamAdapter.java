/*
 * Binds each AbaseBean to item_simulationexam: it fills the name and tag texts and loads the
 * item's resource id into the image through Glide.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.AbaseBean;

import java.util.List;

public class SimulationExamAdapter extends BaseQuickAdapter {
    public SimulationExamAdapter(List data) {
        super(R.layout.item_simulationexam, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExamItem(helper, (AbaseBean) item);
    }

    protected void bindExamItem(BaseViewHolder helper, AbaseBean item) {
        helper.setText(R.id.fla_tv_name, item.getName());
        helper.setText(R.id.fla_tv_tag, item.getTag());
        // Glide.with(mContext) ties the request to that context's lifecycle, and into replaces any
        // earlier load on the recycled image view.
        Glide.with(this.mContext).load(item.getResourceId()).into((ImageView) helper.getView(R.id.fla_iv_tupian));

    }
}
