/*
 * Supplies the settings screen with its row values and handles cache clearing, the feedback entry
 * and logging out. getItems builds and caches the row list once and records the cache size and
 * version name that getSubtitle and isEnabled later read, so it needs to run before them. Until it
 * runs, getSubtitle returns null and feedback gets an empty version. refresh sends a sign-out
 * event; for a user with a guid it then clears stored data and the saved login, closes all
 * activities and opens the welcome screen.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.contract.SettingsContract;
import com.norvetec.jszgksbd.newmvp.ui.activity.FeedbackActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.SettingActivity;
import com.norvetec.jszgksbd.newmvp.util.CacheUtils;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter extends BasePresenter implements SettingsContract.SettingsView {
    private static final String TAG = "SettingPresenter=";

    private DataHelper cache;
    private String cacheSize = null;
    private String versionName = null;
    private UserLoginBean.UserLoginInfo userInfo;
    private List<String> items;
    private SettingActivity activity;

    public SettingPresenter(SettingActivity activity) {
        super(activity);
        this.activity = activity;
        cache = DataHelper.getInstance(MyApplication.getContext());
        userInfo = UserInfoManager.getInstance(MyApplication.getContext()).getUserLoginInfo();
    }

    @Override
    public List<String> getItems() {
        // The list is built once; later calls return the same instance, which getSubtitle edits in
        // place.
        if (items != null)
            return items;

        items = new ArrayList<>();

        // Row count depends on login. A logged-in user with loaded info gets seven entries: a
        // leading null, cache size, version, three nulls and the nickname. A guest gets five, with
        // neither the first nor the last.
        if (UserInfoManager.getInstance(activity).isLoggedIn()) {
            items.add(null);
        }
        try {
            cacheSize = cache.getCacheSize();
            items.add(cacheSize);
        } catch (Exception e) {
            // A failed size lookup leaves a null row and cacheSize stays null, so getSubtitle then
            // returns null.
            items.add(null);
            e.printStackTrace();
        }

        versionName = ToolsUtil.getVersionName(activity);
        items.add(versionName == null ? null : "当前版本: v".concat(versionName));

        items.add(null);
        items.add(null);
        items.add(null);
        if (userInfo != null && UserInfoManager.getInstance(activity).isLoggedIn()) {
            items.add(userInfo.getNickName());
        }
        return items;
    }

    @Override
    public String getSubtitle() {
        // Returns null when the size is empty or "0K". Otherwise it clears all cache and returns
        // the size from before clearing. The stored "0K" makes a repeat call return null. The
        // cache row is index 1 when logged in and 0 for guests.
        if (StringUtils.isEmpty(cacheSize) || cacheSize.equals("0K")) {
            return null;
        }
        CacheUtils.clearAllCache(MyApplication.getContext());
        items.set(items.indexOf(cacheSize), "0K");
        String result = cacheSize;
        cacheSize = "0K";
        return result;
    }

    @Override
    public boolean isEnabled() {
        String guid = userInfo.getGuid();
        // An empty guid opens no feedback screen and returns false.
        if (!StringUtils.isEmpty(guid)) {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            intent.putExtra("guid", guid);
            intent.putExtra("appEName", userInfo.getAppEName() == null ? "" : userInfo.getAppEName());
            intent.putExtra("softwareVer", versionName == null ? "" : versionName);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    // 退出登录并回到欢迎页
    @Override
    public void refresh() {
        ToolsUtil.onEventWithUser(activity, userInfo, "YK_signOut");
        // The sign-out event is reported even for a guest; only a non-empty guid goes on to clear
        // data.
        if (StringUtils.isEmpty(userInfo.getGuid())) {
            return;
        }

        cache.clear();
        // The field is nulled before saving, so saveUserInfo receives null.
        userInfo = null;
        UserInfoManager.getInstance(MyApplication.getContext()).saveUserInfo(userInfo);
        com.jess.arms.integration.AppManager.getAppManager().killAll();

        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("INTENT_WELCOME", 0);
        activity.startActivity(intent);
    }

}
