/*
 * Adapter for UserBuyAllBean items that inflates rows through data binding and keeps each row's
 * binding in a view tag. MovieViewHolder reads that tag back, and convert uses it to push the item
 * into the layout.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.AllClassesBean;

import java.util.List;

public class OpenSubjectTwoAdapter extends BaseQuickAdapter {
    public OpenSubjectTwoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // A null binding means the layout is not a data-binding layout, so a plain view is
        // inflated without the tag. For such rows getBinding returns null, so bindUserBuyItem
        // needs a data-binding layout.
        if (binding == null) return super.getItemView(layoutResId, parent);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Returning MovieViewHolder here is what makes the cast in convert hold.
        return new MovieViewHolder(view);
    }

    public static class MovieViewHolder extends BaseViewHolder
    {
        public MovieViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding(){
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindUserBuyItem((MovieViewHolder) helper, (AllClassesBean.OpenSubjectTwoBean.UserBuyAllBean) item);
    }

    protected void bindUserBuyItem(MovieViewHolder helper, AllClassesBean.OpenSubjectTwoBean.UserBuyAllBean item) {
        ViewDataBinding binding = helper.getBinding();
        // Sets the item on variable id 1 before the binding call that follows, then registers the
        // renew button for child clicks.
        binding.setVariable(1,item);
        binding.d();
        helper.addOnClickListener(R.id.mainitem_btn_renew);
    }
}
