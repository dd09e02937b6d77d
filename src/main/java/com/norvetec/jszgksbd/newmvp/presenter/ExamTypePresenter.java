/*
 * Requests interview collection lists and removes entries through an InterviewCollectionModel,
 * which the base presenter obtains from createModel. Codes 1 and 2 send the same identity fields
 * and differ only in type, 1 or 3. The map argument is ignored. loadData forwards its type to
 * deleteCollection.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.model.InterviewCollectionModel;

import java.util.Map;

public class ExamTypePresenter extends BasePresenter {

    public ExamTypePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public InterviewCollectionModel createModel(Activity self) {
        return newModel(self);
    }

    @Override
    public void requestData(int requestCode, Map map) {
        // Codes other than 1 and 2 do nothing.
        switch (requestCode) {
            case 1:
                // params is the shared base map; it is cleared so keys from an earlier request are
                // not sent again.
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                params.put("type", 1);
                ((InterviewCollectionModel) model).requestData(requestCode, params);
                break;
            case 2:
                params.clear();
                params.put("appID", userLoginInfo.getAppID());
                params.put("guid", userLoginInfo.getGuid());
                params.put("type", 3);
                ((InterviewCollectionModel) model).requestData(requestCode, params);
                break;

        }
    }

    public void loadData(String type) {
        InterviewCollectionModel collectionModel =
                (InterviewCollectionModel) model;
        collectionModel.deleteCollection(type);
    }

    /**
     * Gives the new model a reference to this presenter.
     */
    public InterviewCollectionModel newModel(Activity self) {
        return new InterviewCollectionModel(self, this);
    }
}
