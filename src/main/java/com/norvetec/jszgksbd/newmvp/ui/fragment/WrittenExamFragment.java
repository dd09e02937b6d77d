/*
 * Written-exam tab that lists courses with an image, description, VIP label and learner count, and
 * opens WrittenTwoActivity for a tapped course. initData prepares the download directory, builds
 * the list and asks WrittenPresenter for courses as event 1. The course list returned to onResult
 * is held in dataList while event 4 fetches learner counts by course ID. When the counts arrive,
 * they are merged into the held courses and the adapter is refilled with them.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.WrittenBean;
import com.norvetec.jszgksbd.newmvp.bean.WrttenStuNumBean;
import com.norvetec.jszgksbd.newmvp.presenter.WrittenPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.WrittenTwoActivity;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔试Fragment
 */

public class WrittenExamFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView mListView;

    private ListViewUtil.ViewHolderAdapter<WrittenBean.DataBean> adapter;
    /**
     * Maps course ID to learner count, filled from event 4; append replaces the count for an ID
     * that is already present.
     */
    private SparseIntArray stuNumMap;
    /**
     * Courses from the event 1 reply, held until the counts arrive.
     */
    private List<WrittenBean.DataBean> dataList;

    @Override
    public BasePresenter createPresenter() {
        return createWrittenPresenter();
    }

    public WrittenPresenter createWrittenPresenter() {
        return new WrittenPresenter(activity);
    }

    @Override
    public void initData() {
        // Order matters: the adapter and stuNumMap must exist before loadExamList, because its
        // replies write into both.
        VideoDownloadUtils.getInstance().initDownloadDir();
        setupListView();
        loadExamList();
    }

    /**
     * Event 1 requests the course list. onResult then chains event 4 for the counts.
     */
    private void loadExamList() {
        ((WrittenPresenter)presenter).requestData(1, null);
    }

    private void setupListView() {
        stuNumMap = new SparseIntArray();
        adapter = createAdapter();
        mListView.setAdapter(adapter);
        setItemClickListener();
    }

    /**
     * 跳转
     */
    private void setItemClickListener() {
        // One Intent and one CourseIntentBean are reused for every click; each click overwrites
        // the course fields and extras before startActivity.
        final Intent writtenTwoActivity = new Intent(context, WrittenTwoActivity.class);
        final CourseIntentBean courseIntentBean = new CourseIntentBean();
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Clicks that CommonUtil.isFastClick reports are ignored.
            if(CommonUtil.isFastClick())
                return;
            WrittenBean.DataBean dataBean = adapter.getItems().get(position);
            courseIntentBean.setCourseName(dataBean.getCourseName());
            courseIntentBean.setCourseID(dataBean.getCourseID());
            courseIntentBean.setCourseImage(dataBean.getImageUrl());
            courseIntentBean.setVnJson(dataBean.getVnjson());
            writtenTwoActivity.putExtra("DATA", courseIntentBean);
            // POSITION is the row index, read against the adapter's current items.
            writtenTwoActivity.putExtra("POSITION", position);
            startActivity(writtenTwoActivity);
        });
    }

    /**
     * 显示列表
     */
    private ListViewUtil.ViewHolderAdapter<WrittenBean.DataBean> createAdapter() {
        // The list starts empty; rows appear when onResult calls replaceAll after the counts
        // arrive.
        List<WrittenBean.DataBean> list1 = new ArrayList<>();
        ListViewUtil.ViewHolderAdapter<WrittenBean.DataBean> adapter =
                new ListViewUtil.ViewHolderAdapter<WrittenBean.DataBean>(list1, activity, R.layout.written_listitem, mListView) {
                    @Override
                    public void bindView(ListViewUtil.ViewHolder holder, int position) {
                        WrittenBean.DataBean item = items.get(position);
                        // Rows are recycled, so both branches must set the spacer's visibility
                        // explicitly; only row 0 shows it.
                        if(position == 0) {
                            holder.findView(R.id.placeholder_view).setVisibility(View.VISIBLE);
                        } else {
                            holder.findView(R.id.placeholder_view).setVisibility(View.GONE);
                        }

                        ImageView view = (ImageView) holder.findView(R.id.written_item_image);
                        // The launcher icon is shown while the image loads and if loading fails.
                        Glide.with(WrittenExamFragment.this.activity)
                                .load(item.getImageUrl())
                                .apply(new RequestOptions().error(R.mipmap.ic_launcher)
                                        .placeholder(R.mipmap.ic_launcher))
                                .into(view);

                        TextView tvIsVip = (TextView) holder.findView(R.id.written_item_yet_dredge);
                        // The VIP label is hidden only when isVip is 0; any other value shows it.
                        if(item.getIsVip() == 0)  {
                            tvIsVip.setVisibility(View.GONE);
                        } else {
                            tvIsVip.setVisibility(View.VISIBLE);
                        }

                        // Available courses show the count, for example 12 becomes "12人已学习";
                        // unavailable ones show "暂未开课" whatever their count.
                        String stuNumStr = item.isAvaluble()?
                                String.valueOf(item.getStunum()).concat("人已学习") : "暂未开课";

                        holder.setText(R.id.written_item_title, item.getCourseName())
                                .setText(R.id.written_item_content, item.getDes())
                                .setText(R.id.written_item_stunum, stuNumStr);
                    }
                };
        return adapter;
    }

    @Override
    public void onResult(int type, Object extra) {
        super.onResult(type, extra);
        switch (type) {
            case 1:
                // The courses are held rather than shown so the learner counts can be merged in
                // first.
                dataList = (List<WrittenBean.DataBean>) extra;
                ((WrittenPresenter)presenter).requestData(4, null);
                break;
            case 4:
                // Loading is hidden on the counts reply whether or not any courses were received.
                hideLoading();
                // With no courses nothing is shown; with courses but no counts, the list is shown
                // with each item's existing stunum.
                if(CommonUtil.isValid(dataList)) {
                    List<WrttenStuNumBean.DataBean> list = (List<WrttenStuNumBean.DataBean>) extra;
                    if(CommonUtil.isValid(list)) {
                        for(WrttenStuNumBean.DataBean dataBean : list) {
                            stuNumMap.append(dataBean.getCourseID(), dataBean.getCount());
                        }
                        for(WrittenBean.DataBean dataBean : dataList) {
                            // SparseIntArray.get returns 0 for an ID without a count; for example,
                            // counts only for course 5 leave course 7 at 0.
                            dataBean.setStunum(stuNumMap.get(dataBean.getCourseID()));
                        }
                    }
                    adapter.replaceAll(dataList);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_writtenexam;
    }
}
