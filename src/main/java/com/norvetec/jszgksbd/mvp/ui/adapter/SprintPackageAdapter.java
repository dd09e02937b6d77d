/*
 * Shows the name of each SprintPackageInfoBean ChildsBean in the item_examguide row layout, the
 * same layout UltimateQuestionTwoAdapter uses.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.SprintPackageInfoBean;

import java.util.List;

public class SprintPackageAdapter extends BaseQuickAdapter {
    public SprintPackageAdapter(List data) {
        super(R.layout.item_examguide,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list passed in must hold only ChildsBean items, or this cast throws
        // ClassCastException when the row is bound.
        bindPackageItem(helper, (SprintPackageInfoBean.DataBean.ChildsBean) item);
    }

    protected void bindPackageItem(BaseViewHolder helper, SprintPackageInfoBean.DataBean.ChildsBean item) {
        helper.setText(R.id.fla_tv_name,item.getName());
    }

}
