/*
 * Shows chapter rows as the parent adapter does, then fills and reveals the fla_tv_updata text
 * with the item's right and done counts.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;

import java.util.List;

/**
 * Chapter rows with the user's right and done counts beside the name.
 */
public class ChapterAdapter extends UltimateQuestionTwoAdapter {
    public ChapterAdapter(List data) {
        super(data);
    }

    @Override
    protected void bindChapterItem(BaseViewHolder helper, Chapter_Classa_List_Bean.ChildsBeanXX item) {
        super.bindChapterItem(helper, item);
        // For 3 right out of 5 done, this reads 答对 3 / 已答 5.
        helper.setText(R.id.fla_tv_updata, "答对 " + item.getRightNum() + " / 已答 " + item.getDoneNum());
        helper.getView(R.id.fla_tv_updata).setVisibility(View.VISIBLE);
    }
}
