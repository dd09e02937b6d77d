/*
 * Shows each Chapter_Classa_List_Bean ChildsBeanXX name in the item_examguide layout, the row
 * layout SprintPackageAdapter also uses.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;

import java.util.List;

public class UltimateQuestionTwoAdapter  extends BaseQuickAdapter {
    public UltimateQuestionTwoAdapter(List data) {
        super(R.layout.item_examguide,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A list element of any other type throws ClassCastException here when its row is bound.
        bindChapterItem(helper, (Chapter_Classa_List_Bean.ChildsBeanXX) item);
    }

    protected void bindChapterItem(BaseViewHolder helper, Chapter_Classa_List_Bean.ChildsBeanXX item) {
        helper.setText(R.id.fla_tv_name,item.getName());
    }
}
