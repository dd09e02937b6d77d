/*
 * Lists the mock exam papers of the selected chapter. Each row shows the paper's name, its done
 * and total counts, a bar with the percentage answered right, and a marker on the paper practised
 * last. SharePresenter is made with a fixed label and gets onShareDone on each resume. Results
 * arrive in onResult: index 1 stores the last-practised record, and index 2 swaps in the children
 * of a chosen chapter and keeps its id. bindView checks both values against every row, so the
 * marker follows whatever record and chapterId were set before the rows are drawn again.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.presenter.SharePresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamToMoNiActivity;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.util.AttendanceProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ExamMoNiFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView mListView;
    private ListViewUtil.ViewHolderAdapter<Chapter_Classa_List_Bean.ChildsBeanXX> adapter;
    /**
     * initData sets this to an empty bean so bindView can read it before any record comes through
     * onResult.
     */
    private LastTime_RecordBean.DataBean.TestJsonBean lastTestRecord;
    /**
     * Id of the chapter whose children are listed, set in onChapterSelected; bindView matches it
     * against the last record's source.
     */
    private int chapterId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public SharePresenter newPresenter() {
        return new SharePresenter(activity, "模拟试卷");
    }

    @Override
    public void initData() {
        lastTestRecord = new LastTime_RecordBean.DataBean.TestJsonBean();
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SharePresenter) presenter).onShareDone();
    }

    public void setupList() {
        List<Chapter_Classa_List_Bean.ChildsBeanXX> list = new ArrayList<>();
        adapter = new ListViewUtil.ViewHolderAdapter<Chapter_Classa_List_Bean.ChildsBeanXX>(list, activity, R.layout.previous_exam_papers_item, mListView) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, final int position) {
                RelativeLayout linear_chengji = (RelativeLayout) holder.findView(R.id.linear_chengji);
                AttendanceProgressBar air_ProgressBar = (AttendanceProgressBar) holder.findView(R.id.air_ProgressBar);
                ImageView jxsz_icon = (ImageView) holder.findView(R.id.iv_jxsz);
                TextView tv_lock = (TextView) holder.findView(R.id.tv_lock);
                holder.setText(R.id.learn_Title, items.get(position).getName())
                        .setText(R.id.chapter_right, String.valueOf(items.get(position).getDoneNum()))
                        .setText(R.id.chapter_all, String.valueOf(items.get(position).getTestNum()));
                // Progress is the percentage right among done questions, using integer division: 7
                // right of 9 done gives 700 / 9 = 77. With nothing done it is set to 0, which
                // avoids dividing by zero.
                if (items.get(position).getDoneNum() != 0) {
                    air_ProgressBar.setProgress((items.get(position).getRightNum() * 100) / items.get(position).getDoneNum());
                } else {
                    air_ProgressBar.setProgress(0);
                }
                // The lock label and the score row are hidden on every row of this list.
                tv_lock.setVisibility(View.GONE);
                linear_chengji.setVisibility(View.GONE);
                // mark the paper that was practised last
                if (lastTestRecord.getSource() == chapterId && lastTestRecord.getSubject() == items.get(position).getID()) {
                    jxsz_icon.setVisibility(View.VISIBLE);
                } else {
                    jxsz_icon.setVisibility(View.GONE);
                }

            }
        };
        mListView.setAdapter(adapter);
        // One Intent is reused for every tap, and its POSITION and TITLE extras are overwritten
        // each time; TITLE is read from the local list given to the adapter's constructor.
        final Intent intent = new Intent(context, ExamToMoNiActivity.class);
        mListView.setOnItemClickListener((parent, view, position, id) -> {

            intent.putExtra("POSITION", position);
            intent.putExtra("TITLE", list.get(position).getName());
            activity.startActivity(intent);
        });

    }

    @Override
    public void onResult(int index, Object ob) {

        switch (index) {
            case 1:
                // The record is only stored here; rows already on screen keep their marker until
                // they are drawn again.
                lastTestRecord = (LastTime_RecordBean.DataBean.TestJsonBean) ob;
                break;
            case 2:
                onChapterSelected((Chapter_Classa_List_Bean.ChildsBeanXX) ob);
                break;
        }

    }

    private void onChapterSelected(Chapter_Classa_List_Bean.ChildsBeanXX ob) {
        // chapterId changes even when the chapter has no children. In that case the list is
        // cleared.
        chapterId = ob.getID();
        if (ob.getChilds() != null && !ob.getChilds().isEmpty()) {
            adapter.replaceAll(ob.getChilds());
        } else {
            adapter.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exammoni;
    }

}
