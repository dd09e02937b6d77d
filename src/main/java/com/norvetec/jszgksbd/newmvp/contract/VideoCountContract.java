/*
 * Declares the video-count contract: the callback finds a video's index in a list by id string,
 * reads and replaces a map of integer counts keyed by string, and receives typed events; the view
 * is told when data changes, and the model is empty.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import android.util.ArrayMap;

import com.norvetec.jszgksbd.newmvp.bean.VideoBean;

import java.util.ArrayList;

public interface VideoCountContract {

    interface VideoCountCallback {

        int indexOfVideo(ArrayList<VideoBean> videoBeanList, String id);

        ArrayMap<String, Integer> getCounts();

        void setCounts(ArrayMap<String, Integer> counts);

        void onEvent(int type, Object param);
    }

    interface VideoCountView {

        void onDataChanged();
    }

    interface VideoCountModel {

    }

}
