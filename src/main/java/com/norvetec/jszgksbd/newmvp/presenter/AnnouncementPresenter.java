/*
 * Sends system-message requests through a SystemMessageModel that createModel binds to this
 * presenter, and reports badge hits through a separate BadgePresenter. Request type 1 rebuilds the
 * shared params map from the login info, while type 2 hands caller-built params to the base class.
 * loadAnnouncement prepares those type-2 params for one announcement ID.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import java.util.Map;

import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.model.BadgePresenter;
import com.norvetec.jszgksbd.newmvp.model.SystemMessageModel;

/**
 * 公告
 */
public class AnnouncementPresenter extends BasePresenter {
    private final BadgePresenter badgeReporter;
    @Override
    public MvpContract.ModelCallback createModel(Activity activity) {
        return createView(activity);
    }

    public AnnouncementPresenter(Activity activity) {
        super(activity);
        badgeReporter = new BadgePresenter(activity);
    }

    @Override
    public void requestData(int requestType, Map params) {
        // Type 1 ignores the params argument and refills the inherited map, so any earlier entries
        // are dropped.
        if (requestType == 1) {
            super.params.clear();
            super.params.put("appID", userLoginInfo.getAppID());
            super.params.put("guid", userLoginInfo.getGuid());
            super.params.put("channelID", "1");
            super.params.put("vip", 1);
            ((SystemMessageModel)model).requestData(1, super.params);

        } else if (requestType == 2) {
            super.requestData(requestType, params);
        }
    }

    public void loadNotices() {
        badgeReporter.reportHitType(4);
    }

    public void loadAnnouncement(int annoId) {
        params.clear();
        params.put("guid", userLoginInfo.getGuid());
        params.put("appID", userLoginInfo.getAppID());
        params.put("channelID", "1");
        params.put("announcementID", annoId);

        // Passes the inherited map itself back in, so the type-2 branch forwards exactly these
        // entries.
        requestData(2, params);
    }
    public SystemMessageModel createView(Activity activity) {
       return new SystemMessageModel(activity, this);
    }
}
