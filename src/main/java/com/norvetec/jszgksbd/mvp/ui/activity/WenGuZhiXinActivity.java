/*
 * Screen that shows the activity_simulationexam layout titled wgzx_title and exposes its list
 * through getRecyclerView. The WenGuZhiXinPresenter is created last and registered as a lifecycle
 * observer, so it receives this activity's lifecycle events.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.contract.WenGuZhiXinContract;
import com.norvetec.jszgksbd.mvp.presenter.WenGuZhiXinPresenter;
import com.norvetec.jszgksbd.network.async.InitView;

public class WenGuZhiXinActivity extends DbaseActivity implements WenGuZhiXinContract.WenGuZhiXinView, InitView {

    @BindView(R.id.card_list)
    RecyclerView mRecyclerView;

    private WenGuZhiXinPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulationexam);
        initUtil();
        findViews();
        setViews();
        // Created after the title is set and added as an observer before setListener; on being
        // added, the observer is brought up to the activity's current lifecycle state.
        presenter = new WenGuZhiXinPresenter(this);
        getLifecycle().addObserver(presenter);
        setListener();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void initUtil() {

    }

    @Override
    public void findViews() {
        titleBar.setTitle(getResources().getString(R.string.wgzx_title));
    }

    @Override
    public void setViews() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void netForView() {

    }
}
