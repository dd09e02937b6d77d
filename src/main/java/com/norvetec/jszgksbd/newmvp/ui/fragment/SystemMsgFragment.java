package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.newmvp.presenter.AnnouncementPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.MyMsgActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.SystemMsgAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Message tab hosted by MyMsgActivity. updateReadStatus casts the activity to that type, so any
 * other host throws ClassCastException.
 */
public class SystemMsgFragment extends BaseFragment {

    @BindView(R.id.system_lv)
    RecyclerView mlv;

    private SystemMsgAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_systemnews;
    }

    public AnnouncementPresenter newPresenter() {
        return new AnnouncementPresenter(activity);
    }

    @Override
    public void onResume() {
        // The list is requested again on every resume, not only once. The result arrives in
        // onResult with type 1.
        super.onResume();
        ((AnnouncementPresenter) presenter).requestData(1, null);
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    /**
     * 初始化视图
     */
    private void initRecyclerView() {
        mlv.setLayoutManager(new LinearLayoutManager(context));
        List<System_MessagesBean.DataBean> data = new ArrayList<>();
        adapter = new SystemMsgAdapter(data, context);
        mlv.setAdapter(adapter);
        setAdapterListener();
    }

    /**
     * RecyclerView的Adapter点击事件
     */
    private void setAdapterListener() {
        adapter.setOnMessageActionListener(new SystemMsgAdapter.OnMessageActionListener() {
            @Override
            public void onMessageAction(RelativeLayout rl, int position, int ID, ImageView view) {
                // A tap that CommonUtil.isFastClick reports as a quick repeat is dropped, so the
                // row does not toggle twice.
                if (CommonUtil.isFastClick()) return;
                // The detail row's visibility decides the toggle. GONE means expand, report the ID
                // through loadAnnouncement and mark the item read. Otherwise collapse it. isShow
                // is kept on the item as well as on the view.
                if (rl.getVisibility() == View.GONE) {
                    ((AnnouncementPresenter) presenter).loadAnnouncement(ID);
                    adapter.getMessages().get(position).setisShow(true);
                    adapter.getMessages().get(position).setIsRead(1);
                    view.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                } else {
                    adapter.getMessages().get(position).setisShow(false);
                    rl.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onResult(int type, Object o) {
        super.onResult(type, o);
        // The empty hint is cleared first. It is shown again only if the adapter still holds no
        // messages after the new data is added.
        setNoDataVisible(false);
        if (type == 1) {
            List<System_MessagesBean.DataBean> data = (List<System_MessagesBean.DataBean>) o;
            // Every resume reloads the whole list, so the old rows go first.
            adapter.getMessages().clear();
            adapter.appendMessages(data);
            updateReadStatus();
            if (adapter.getMessages().size() == 0) {
                setNoDataVisible(true);
                setNoDataText("没有系统消息~");
            }
        } else if (type == 2) {
            // Type 2 carries a raw JSON string. Only its "msg" entry is logged, then the tab dot
            // is recomputed.
            Map<String, String> map = GsonUtils.fromJson((String) o, Map.class);
            Logger.logError(tag, map.get("msg"));
            updateReadStatus();
        }
    }

    /**
     * Tab dot 1 shows while any item has isRead 0. Once every item is read, the presenter's
     * loadNotices is called.
     */
    private void updateReadStatus() {
        MyMsgActivity ac = ((MyMsgActivity) activity);
        boolean hasUnread = false;
        for (System_MessagesBean.DataBean item : adapter.getMessages()) {
            if (item.getIsRead() == 0) hasUnread = true;
        }
        if (hasUnread) CommonUtil.showTabBadge(1, ac.getTab(), false);
        else CommonUtil.hideTabBadge(1, ac.getTab(), false);
        if (!hasUnread) {
            ((AnnouncementPresenter) presenter).loadNotices();
        }
    }
}
