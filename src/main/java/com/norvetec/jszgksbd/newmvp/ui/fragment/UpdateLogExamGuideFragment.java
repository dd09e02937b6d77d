package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.ExamGuideBean.ChildsBeanX;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.presenter.HomePresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamGuideActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.UpdateLogActivity;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Guide update tab at index 1 of UpdateLogActivity. updateReadStatus casts the host to that type.
 */
public class UpdateLogExamGuideFragment extends BaseFragment {

    @BindView(R.id.kslog_lv)
    ListView mLv;
    private ListViewUtil.ViewHolderAdapter<ChildsBeanX> adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    public HomePresenter newPresenter() {
        return new HomePresenter(activity);
    }

    @Override
    public void initData() {
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomePresenter) presenter).requestData(1, null);
    }

    private void initListView() {
        adapter = createAdapter();
        mLv.setAdapter(adapter);
        // A click reports the item's SID through loadMenu, then opens ExamGuideActivity. It passes
        // the children as DATA, TYPE 2 and the name as TITLE. The children list is cast to
        // Serializable, so its runtime type must implement it.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((HomePresenter) presenter).loadMenu(adapter.getItems().get(position).getSID());
                Intent intent = new Intent(context, ExamGuideActivity.class);
                intent.putExtra("DATA", (Serializable) adapter.getItems().get(position).getChilds());
                intent.putExtra("TYPE", 2);
                intent.putExtra("TITLE", adapter.getItems().get(position).getName());
                startActivity(intent);
            }
        });
    }

    private ListViewUtil.ViewHolderAdapter<ChildsBeanX> createAdapter() {
        return new ListViewUtil.ViewHolderAdapter<ChildsBeanX>(new ArrayList<>(), activity,
                R.layout.upguideitem, mLv) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int pos) {
                // The row text is the formatted operate time, two spaces, then the name.
                holder.setText(R.id.tv_name, DateUtil.formatDate(items.get(pos).getOperateTime())
                        .concat("  ").concat(items.get(pos).getName()));
                ImageView hit = (ImageView) holder.findView(R.id.red_dot);
                // The red dot shows only when hitView is exactly 1.
                if (items.get(pos).getHitView() == 1) {
                    hit.setVisibility(View.VISIBLE);
                } else {
                    hit.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onResult(int type, Object o) {
        super.onResult(type, o);
        if (type == 1) {
            List<ChildsBeanX> data = (List<ChildsBeanX>) o;
            if (CommonUtil.isValid(data)) {
                // Only items with hitView 1 are kept. A non-empty result where no item has hitView
                // 1 empties the list.
                List<ChildsBeanX> tmp = new ArrayList<>();
                for (ChildsBeanX item : data) {
                    if (item.getHitView() == 1)
                        tmp.add(item);
                }
                adapter.replaceAll(tmp);
                updateReadStatus();
            } else {
                setNoDataText("没有指南更新~");
                setNoDataVisible(true);
            }
        }
    }

    /**
     * The adapter holds only hitView 1 items, so hasUnread is true whenever the list is non-empty.
     * An empty list hides tab dot 1 and calls requestRefresh.
     */
    private void updateReadStatus() {
        boolean hasUnread = false;
        for (ChildsBeanX item : adapter.getItems()) {
            if (item.getHitView() == 1) {
                hasUnread = true;
            }
        }
        UpdateLogActivity ac = ((UpdateLogActivity) activity);
        if (hasUnread) CommonUtil.showTabBadge(1, ac.getTabLayout(),
                false);
        else CommonUtil.hideTabBadge(1, ac.getTabLayout(), false);
        if (!hasUnread) {
            ((HomePresenter) presenter).requestRefresh();
        }
    }

}
