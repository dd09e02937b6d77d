/*
 * Loads a version's update log through an UpdateLogModel that createModel binds to this presenter,
 * and reports a badge hit through a separate BadgePresenter. loadVersion and checkUpdate are
 * independent of each other.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.model.BadgePresenter;
import com.norvetec.jszgksbd.newmvp.model.UpdateLogModel;

public class VersionPresenter extends BasePresenter {
    private final BadgePresenter badgeReporter;

    @Override
    public MvpContract.ModelCallback createModel(Activity activity) {
        return createView(activity);
    }

    public VersionPresenter(Activity activity) {
        super(activity);
        badgeReporter = new BadgePresenter(activity);
    }

    public void loadVersion(int id) {
        // Clears the inherited params so the type-2 request carries only versionID.
        super.params.clear();
        super.params.put("versionID", id);
        ((UpdateLogModel) model).requestData(2, super.params);
    }

    public UpdateLogModel createView(Activity activity) {
        return new UpdateLogModel(activity, this);
    }

    public void checkUpdate(){
        // Only reports hit type 2 through badgeReporter.
        badgeReporter.reportHitType(2);
    }
}
