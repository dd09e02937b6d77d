/*
 * Serves two levels of the exam guide menu with one class, chosen by the TYPE extra. Type 1 sets
 * its title and asks HomePresenter for the top-level list on each resume. onResult fills the
 * adapter and asks for a refresh when no item has hit view 1. Tapping a top-level item calls
 * loadMenu and reopens this activity as type 2 with that item's children and name. A type 2 screen
 * shows those children from the intent. Tapping one of them clears its hit view, calls loadMenu
 * and opens ExamGuideDetailsActivity.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.ExamGuideBean;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.presenter.HomePresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.ExamGuideAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.io.Serializable;
import java.util.List;

public class ExamGuideActivity extends SimpleActivity {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.nodata)
    TextView mNodata;

    private ExamGuideAdapter guideAdapter;
    private int type;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        // A missing TYPE extra means 1, the top-level list.
        type = getIntent().getIntExtra("TYPE", 1);
        initAdapter();
    }

    private void initAdapter() {
        guideAdapter = new ExamGuideAdapter(type, this);
        mListView.setAdapter(guideAdapter);
        bindItemClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError(tag, "onResume====type" + type);
        // Type 1 reloads the list on every resume, including after returning from a child page.
        // Type 2 takes its items and title from the extras that the parent screen set.
        if (type == 1) {
            setTitleText("考试指南");
            ((HomePresenter) presenter).requestData(1, null);
        } else {
            setTitleText(getIntent().getStringExtra("TITLE"));
            List<ExamGuideBean.ChildsBeanX.ChildsBean> childsBean = (List<ExamGuideBean.ChildsBeanX.ChildsBean>) getIntent().getSerializableExtra("DATA");
            guideAdapter.setChildList(childsBean);
        }
    }

    private void bindItemClick() {
        // One Intent object is reused for every tap. type is fixed for each screen, so every tap
        // overwrites the same extra keys.
        Intent intent = new Intent();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    ((HomePresenter) presenter).loadMenu(guideAdapter.getChildXList().get(position).getSID());

                    intent.setClass(ExamGuideActivity.this, ExamGuideActivity.class);
                    intent.putExtra("DATA", (Serializable) guideAdapter.getChildXList().get(position).getChilds());
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("TITLE", guideAdapter.getChildXList().get(position).getName());
                    ExamGuideActivity.this.startActivity(intent);
                } else {
                    guideAdapter.getChildList().get(position).setHitView(0);
                    ((HomePresenter) presenter).loadMenu(guideAdapter.getChildList().get(position).getSID());
                    intent.setClass(ExamGuideActivity.this, ExamGuideDetailsActivity.class);
                    intent.putExtra("DATA", (Serializable) guideAdapter.getChildList().get(position));
                    ExamGuideActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResult(int requesetId, Object requestData) {
        super.onResult(requesetId, requestData);
        if (requesetId == 1) {
            // A non-empty result hides the no-data text, fills the adapter and checks the hit
            // flags. Otherwise the no-data text is shown and the adapter keeps its previous list.
            if (CommonUtil.isValid((List<ExamGuideBean.ChildsBeanX>) requestData)) {
                mNodata.setVisibility(View.GONE);
                guideAdapter.setChildXList((List<ExamGuideBean.ChildsBeanX>) requestData);
                checkHitStatus();
            } else {
                mNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scans every top-level item. For example, if all items have hit view 0, hitAny stays false
     * and requestRefresh is called. One item with 1 is enough to skip the refresh.
     */
    private void checkHitStatus() {
        boolean hitAny = false;
        for (ExamGuideBean.ChildsBeanX childsBeans : guideAdapter.getChildXList()) {
            if (childsBeans.getHitView() == 1) {
                hitAny = true;
            }
        }

        if (!hitAny) {
            ((HomePresenter) presenter).requestRefresh();
        }
    }

    /**
     * The HomePresenter casts in onResume, bindItemClick and checkHitStatus depend on this type.
     */
    public HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examguide;
    }
}
