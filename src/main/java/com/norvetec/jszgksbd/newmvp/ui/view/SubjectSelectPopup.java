/*
 * Full-screen white popup that lists subjects as tags and opens the interview simulation screen
 * for the chosen one. The tag names come from each subject's getAppName in list order, so tag
 * positions match indexes into subjects. The first tag is preselected. The confirm button maps the
 * selected position back to that subject's getSName and sends it as the "DATA" extra. The back
 * text and a successful confirm both dismiss the popup.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.SimulationPrimarySubjectBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewSimulationActivity;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SubjectSelectPopup extends PopupWindow {
    private Context context;
    private List<SimulationPrimarySubjectBean.DataBean> subjects;

    public SubjectSelectPopup(Activity activity, List<SimulationPrimarySubjectBean.DataBean> subjects) {
        super(activity);
        context = activity;
        this.subjects = subjects;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_reply_grid, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(false);
        setFocusable(true);

        TextView titleText = view.findViewById(R.id.commonTitle_title_tv);
        titleText.setText("选择科目");
        view.findViewById(R.id.commonTitle_back_tv).setOnClickListener(this::onBackClick);

        TagFlowLayout flowLayout = view.findViewById(R.id.popupReply_tagFlow);
        Button confirmButton = view.findViewById(R.id.popupReply_ok_btn);
        // Tag order mirrors subjects, and onConfirmClick relies on this to map positions back to
        // subjects.
        List<String> names = new ArrayList<>();
        for (SimulationPrimarySubjectBean.DataBean subject : subjects) {
            names.add(subject.getAppName());
        }
        TagAdapter<String> tagAdapter = new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_flowlayout_reply_selsub, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // Preselects position 0 so confirm has a subject if the user leaves the default choice.
        tagAdapter.setSelectedList(new int[]{0});
        confirmButton.setOnClickListener(v -> onConfirmClick(flowLayout, v));
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onConfirmClick(TagFlowLayout flowLayout, View v) {
        Set<Integer> selectedList = flowLayout.getSelectedList();
        if (selectedList != null && !selectedList.isEmpty()) {
            String subjectName = null;
            // If several tags are selected, the name from the last position the set yields is
            // used.
            for (Integer integer : selectedList) {
                subjectName =subjects.get(integer).getSName();
            }
            Intent intent = new Intent(context, InterviewSimulationActivity.class);
            intent.putExtra("DATA", subjectName);
            // Started from the popup's context, which is the activity passed to the constructor.
            context.startActivity(intent);
            // Dismissed after launching. An empty selection shows a toast instead and keeps the
            // popup open.
            dismiss();
        } else {
            ToastUtil.showShort("请选择科目");
        }
    }

    public void showPopup(View view) {
        // The guard prevents showing twice. NO_GRAVITY at 0,0 with a match-parent size covers the
        // whole window.
        if (!isShowing()) {
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
