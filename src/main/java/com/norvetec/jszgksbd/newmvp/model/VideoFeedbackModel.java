/*
 * Sends video feedback as request 1 through ApiService and tells the presenter whether it worked.
 * handleResponse passes onResult(1, true) only when the state is 200, and false otherwise. The
 * response body is never read.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.presenter.VideoFeedbackPresenter;

/**
 * 视频反馈
 */

public class VideoFeedbackModel extends BaseHttpModel {


    private static final String TAG = "VideoFeedbackModel";
    private final VideoFeedbackPresenter view;

    public VideoFeedbackModel(Activity activity, VideoFeedbackPresenter view) {
        super(activity);
        this.view = view;
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException, Exception {
        // Any request code other than 1 sends nothing and returns null.
        Object o = null;
        switch (requestCode) {
            case 1:
                o = ApiService.VideoFeedback(params);
                break;
        }
        return o;
    }

    @Override
    public void handleResponse(int requestCode, String response, int state) {
        switch (requestCode) {
            case 1:
                // Only the state decides the outcome. Any value other than 200, including a reply
                // with a body, reports false.
                if (state == 200) {
                    view.onResult(1, true);
                } else {
                    view.onResult(1, false);
                }
                break;
        }
    }

}
