/*
 * Fills a list with the rows from SettingPresenter through a MenuListAdapter and turns taps into
 * row numbers. Guest positions are shifted by one, so a single switch handles both logged-in users
 * and guests, and the presenter does the work behind each row.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.presenter.SettingPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.MenuListAdapter;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

/**
 * 设置: the SettingItem rows with the presenter's values. Guests see rows 1 to 5 only (no account
 * row, no log out), so their positions are shifted by one.
 */
public class SettingActivity extends SimpleActivity {
    private SettingPresenter settingPresenter;
    private MenuListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        // No base presenter: this screen creates its own SettingPresenter in initData.
        return null;
    }

    @Override
    public void initData() {
        setTitleText("设置");
        settingPresenter = new SettingPresenter(this);
        ListView listView = findViewById(R.id.setting_listView);
        adapter = new MenuListAdapter(this, 1, settingPresenter.getItems());
        listView.setAdapter(adapter);
        boolean loggedIn = UserInfoManager.getInstance(this).isLoggedIn();
        // Login state is read once, when the screen is set up. A guest tapping position 0 reaches
        // row 1, clearing the cache.
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClicked(loggedIn ? position : position + 1));
    }

    private void onRowClicked(int row) {
        switch (row) {
            case 1://清除缓存
                // The returned text is the amount cleared and goes into the toast. Null means
                // nothing was reported, so there is no toast and no refresh.
                String cleared = settingPresenter.getSubtitle();
                if (cleared != null) {
                    ToastUtil.showShort("已清除" + cleared + "缓存");
                    // Redraws the rows so the cache row shows its new value.
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3://意见反馈
                // Rows 2 and 4 have no case and do nothing here. Row 3 only warns when the
                // presenter reports it disabled.
                if (!settingPresenter.isEnabled()) {
                    ToastUtil.showShort(getString(R.string.visitor_login_reminder));
                }
                break;
            case 5://隐私政策
                startActivity(new Intent(this, PrivacyAndPactActivity.class).putExtra("title", "隐私政策"));
                break;
            case 6://退出登录
                // Row 6 appears only for logged-in users and goes through the presenter's refresh.
                settingPresenter.refresh();
                break;
        }
    }
}
