/*
 * Lists outline rows fetched through the presenter and offers two buttons that lead to the
 * simulation and collection screens. initData builds an empty adapter before asking for request 4,
 * and onResult later writes into that adapter. Tapping a row passes that row's url and title to a
 * detail screen. The simulation button either opens its screen at once or first asks for request
 * 3, and onResult then picks the next step. The collection button checks login first and sends
 * guests towards the welcome screen.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.SimulationPleaOutLineBean;
import com.norvetec.jszgksbd.newmvp.presenter.InterviewSimulationPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewCollectionActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewSimulationActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.SubjectSelectPopup;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the interview outline list and two entry buttons. Request code 4 loads the outline, and
 * code 3 loads the subject list for the popup. Both results arrive in onResult.
 */
public class InterviewFragment extends BaseFragment {

    @BindView(R.id.simulation_tv)
    TextView simulation_tv;
    @BindView(R.id.collect_tv)
    TextView collect_tv;
    @BindView(R.id.listview)
    ListView mListView;

    /**
     * Starts empty and is filled only by request 4's result; openDetail uses the clicked position
     * as an index into its items, so rows and data stay aligned.
     */
    private ListViewUtil.ViewHolderAdapter<SimulationPleaOutLineBean.DataBean> adapter;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so both methods create the same presenter type.
        return newPresenter();
    }

    public InterviewSimulationPresenter newPresenter() {
        return new InterviewSimulationPresenter(activity);
    }

    @Override
    public void initData() {

        initAdapter();
        // initAdapter must run first, because onResult for request 4 calls adapter.replaceAll and
        // would find a null adapter otherwise.
        presenter.requestData(4, null);

    }

    private void initAdapter() {
        List<SimulationPleaOutLineBean.DataBean> list = new ArrayList<>();
        // Each row binds only the item's title into plea_process_tv of outline_item; items is the
        // adapter's own list.
        adapter = new ListViewUtil.ViewHolderAdapter<SimulationPleaOutLineBean.DataBean>(list, activity, R.layout.outline_item, mListView) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int position) {
                holder.setText(R.id.plea_process_tv, items.get(position).getTitle());
            }
        };
        mListView.setAdapter(adapter);

        initListeners();
    }

    private void initListeners() {

        // The ListView position is passed through unchanged and used as the index into
        // adapter.getItems().
        mListView.setOnItemClickListener((parent, view, position, id) -> openDetail(parent, view, position, id));

    }

    private void openDetail(AdapterView parent, View view, int position, long id) {

        // The detail screen gets type 2 plus the clicked item's url under imageUrl and its title
        // under TITLE.
        Intent intent = new Intent(activity, RechargeDetailActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("imageUrl", ((SimulationPleaOutLineBean.DataBean)adapter.getItems().get(position)).getUrl());
        intent.putExtra("TITLE", ((SimulationPleaOutLineBean.DataBean)adapter.getItems().get(position)).getTitle());
        startActivity(intent);
    }

    @OnClick({R.id.simulation_tv, R.id.collect_tv})
    public void onViewClicked(View view) {
        // When isFastClick reports true the click is dropped, so nothing is requested or opened
        // for it.
        if (CommonUtil.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.simulation_tv:
                // When the app name contains this substring, subjects are requested first.
                // onResult then picks between the popup and opening the simulation screen.
                if (userLoginInfo.getAppName().contains("小学")) {
                    presenter.requestData(3, null);
                } else {
                    startActivity(new Intent(context, InterviewSimulationActivity.class));
                }
                break;

            case R.id.collect_tv:

                // Guests get a dialog instead; its confirm button opens the welcome screen through
                // hideTitleBar, and the cancel button has no listener of its own.
                if (!UserInfoManager.getInstance(activity).isLoggedIn()) {
                    new CommonAlertDialog(activity)
                            .setTitle(activity.getString(R.string.visitor_login_reminder))
                            .setConfirmButton(activity.getString(R.string.define), view2 -> {
                                hideTitleBar(view2);
                            })
                            .setCancelButton(activity.getString(R.string.cancel), null)
                            .show();
                } else {
                    startActivity(new Intent(context, InterviewCollectionActivity.class));
                }

                break;
        }

    }

    /**
     * Only starts WelcomeActivity with INTENT_WELCOME set to 1; the view argument is not read.
     */
    private void hideTitleBar(View view) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("INTENT_WELCOME", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onResult(int requestCode, Object o) {
        super.onResult(requestCode, o);
        if (requestCode == 3) {
            // A missing or empty subject list falls through to opening the simulation screen
            // directly, so the user still reaches it.
            List list = (List) o;
            if (CommonUtil.isValid(list)) {

                // Anchors the popup to the main layout of the host, which must be a
                // NewMainActivity for this cast to succeed.
                new SubjectSelectPopup(activity, list).showPopup(((NewMainActivity) activity).getMainRelative());
            } else {
                startActivity(new Intent(context, InterviewSimulationActivity.class));
            }
        } else if (requestCode == 4) {
            List<SimulationPleaOutLineBean.DataBean> list = (List<SimulationPleaOutLineBean.DataBean>) o;
            // An invalid list leaves the rows already shown in place rather than clearing them.
            if (CommonUtil.isValid(list)) {
                adapter.replaceAll(list);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plea;
    }
}
