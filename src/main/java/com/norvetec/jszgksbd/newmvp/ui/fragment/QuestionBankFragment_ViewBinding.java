/*
 * Binds the eight @BindView fields of QuestionBankFragment to views found by id under a source
 * view, and unbind sets them back to null. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind works once: it clears target before clearing the fields,
 * so a second call finds null and throws IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class QuestionBankFragment_ViewBinding implements Unbinder {
    private QuestionBankFragment target;

    @UiThread
    public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
        this.target = target;

        // Each lookup passes a description of the field that is used in the error message if the
        // view is not found.
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.up_home_lists, "field 'mRlv'", RecyclerView.class);
        target.up_group_item = Utils.findRequiredViewAsType(source, R.id.up_group_item, "field 'up_group_item'", LinearLayout.class);
        target.up_group_image = Utils.findRequiredViewAsType(source, R.id.up_group_image, "field 'up_group_image'", ImageView.class);
        target.up_group_line = Utils.findRequiredViewAsType(source, R.id.up_group_line, "field 'up_group_line'", TextView.class);
        target.up_group_name = Utils.findRequiredViewAsType(source, R.id.up_group_name, "field 'up_group_name'", TextView.class);
        target.up_group_accuracy = Utils.findRequiredViewAsType(source, R.id.up_group_accuracy, "field 'up_group_accuracy'", TextView.class);
        target.up_group_shangci = Utils.findRequiredViewAsType(source, R.id.up_group_shangci, "field 'up_group_shangci'", ImageView.class);
        target.animFox_img = Utils.findRequiredViewAsType(source, R.id.upHome_animFox_img, "field 'animFox_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionBankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlv = null;
        target.up_group_item = null;
        target.up_group_image = null;
        target.up_group_line = null;
        target.up_group_name = null;
        target.up_group_accuracy = null;
        target.up_group_shangci = null;
        target.animFox_img = null;
    }
}
