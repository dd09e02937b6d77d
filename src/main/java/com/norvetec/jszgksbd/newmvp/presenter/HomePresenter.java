/*
 * Builds request parameters for the home screen and sends them to an ExamGuideModel as requests 1
 * to 3, reusing the inherited params map, which each call clears first. A BadgePresenter reports
 * hit type 7 on refresh.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.model.BadgePresenter;
import com.norvetec.jszgksbd.newmvp.model.ExamGuideModel;

import java.util.Map;

public class HomePresenter extends BasePresenter
{
    private final BadgePresenter badgeReporter;

    public HomePresenter(final Activity activity) {
        super(activity);
        this.badgeReporter = new BadgePresenter(activity);
    }

    @Override
    public ExamGuideModel createModel(final Activity activity) {
        return new ExamGuideModel(activity, this);
    }

    @Override
    public void requestData(final int requestId, final Map map) {
        // Request 1 is built here with vip fixed at 1; every id, 1 included, is then also passed
        // to the base requestData with the caller's map.
        if (requestId == 1) {
            this.params.clear();
            this.params.put("guid", this.userLoginInfo.getGuid());
            this.params.put("appID", this.userLoginInfo.getAppID());
            this.params.put("appEName", this.userLoginInfo.getAppEName());
            this.params.put("vip", 1);
            ((ExamGuideModel)this.model).requestData(1, this.params);
        }
        super.requestData(requestId, map);
    }

    /**
     * Sends request 2 with the given id as userInfoID; the cast to ExamGuideModel holds because
     * createModel returns that type.
     */
    public void loadUserInfo(final int mine_id) {
        this.params.clear();
        this.params.put("guid", this.userLoginInfo.getGuid());
        this.params.put("appID", this.userLoginInfo.getAppID());
        this.params.put("appEName", this.userLoginInfo.getAppEName());
        this.params.put("userInfoID", mine_id);
        ((ExamGuideModel)this.model).requestData(2, this.params);
    }

    /**
     * Sends request 3 with menuID as lastMenuID, using the same shared map as the other requests.
     */
    public void loadMenu(final String menuID) {
        this.params.clear();
        this.params.put("guid", this.userLoginInfo.getGuid());
        this.params.put("appID", this.userLoginInfo.getAppID());
        this.params.put("appEName", this.userLoginInfo.getAppEName());
        this.params.put("lastMenuID", menuID);
        ((ExamGuideModel)this.model).requestData(3, this.params);
    }

    public void requestRefresh() {
        this.badgeReporter.reportHitType(7);
    }
}
