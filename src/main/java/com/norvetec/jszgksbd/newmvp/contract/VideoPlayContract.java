/*
 * Declares the video-play contract: a view that receives player, control and network events, a
 * model that takes a HashMap of parameters, and a callback that reports whether playback is
 * running and receives typed events.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;

public interface VideoPlayContract {
    /**
     * The method names and parameters match the VideoActivity methods that the
     * VideoPlayerListeners classes call, one for each forwarded player, control or network event.
     */
    interface VideoPlayView{
        void onChangeQualitySuccess(String finalQuality);
        void onReNetConnected(boolean mobileConnected);
        void onUrlChanged(String urlFirst, String url);
        void onUrlTimeExpired(String vid, String format);
        void onCompletion();
        void onNetUnConnected();
        void onPrepared();
        void onStopped();
        void onChangeQualityFail(int code, String quality);
        void showLoading();
        void onTimeExpiredError();
        void showMore();
        void onSeekStart();
        void onSeekComplete();
        void hideLoading();
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
        void onFirstFrameStart();
    }
    interface VideoPlayModel{
        void setParams(HashMap<String, Object> map);
    }

    interface VideoPlayCallback{
        boolean isPlaying();

        void onEvent(int type, Object data);
    }

}
