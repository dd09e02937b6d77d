/*
 * Adapts callbacks from the Aliyun VOD player, its player view and its control view into calls on
 * VideoActivity. Most nested listeners hold the activity through a WeakReference, log the event
 * under one shared tag, then forward it with its arguments to the activity method of the same name
 * only while the activity is still reachable. PlayerViewClickListener instead keeps a strong
 * reference to the player view and acts on it, and OrientationListener only logs.
 */
package com.norvetec.jszgksbd.newmvp.listener;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.norvetec.jszgksbd.alivideo.AliyunScreenMode;
import com.norvetec.jszgksbd.alivideo.AliyunVodPlayerView;
import com.norvetec.jszgksbd.alivideo.ControlView;
import com.norvetec.jszgksbd.newmvp.ui.activity.VideoActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.lang.ref.WeakReference;

public class VideoPlayerListeners {
    /**
     * Prefix shared by every log line in these listeners, so the whole event stream can be
     * filtered together.
     */
    private static final String LOG_TAG = "AliyunVodPlayerListener=";

    /**
     * 播放器准备完成监听器
     */
    public static class PreparedListener
            implements IAliyunVodPlayer.OnPreparedListener {
        /**
         * Weak so that registering this listener does not by itself keep the VideoActivity
         * reachable once it is otherwise released; the same holds for each activityRef below.
         */
        private WeakReference<VideoActivity> activityRef;
        /**
         * A null activity is accepted, but every later event is then logged and dropped.
         */
        public PreparedListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }
        @Override
        public void onPrepared() {
            Logger.logInfo(LOG_TAG, "===OnPreparedListener--onPrepared===");
            // get() returns null once the activity is collected, and the null check turns the
            // event into a no-op after the log line.
            VideoActivity activity = activityRef.get();
            if (activity != null){
                activity.onPrepared();
            }
        }
    }
    /**
     * 首帧显示监听器
     */
    public static class FirstFrameListener
            implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<VideoActivity> activityRef;
        public FirstFrameListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }
        @Override
        public void onFirstFrameStart() {
            // Logged before the null check, so the event shows in the log even when no activity
            // receives it.
            Logger.logInfo(LOG_TAG, "===OnFirstFrameStartListener--onFirstFrameStart===");
            VideoActivity activity = activityRef.get();
            if (activity != null){
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * 视频播放结束监听器
     */
    public static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<VideoActivity> activityRef;

        public CompletionListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onCompletion() {
            Logger.logInfo(LOG_TAG, "===OnCompletionListener--onCompletion===");
            // Completion carries no arguments; the activity decides what follows the end of
            // playback.
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                //播放完成
                activity.onCompletion();
            }
        }
    }
    /**
     * 切换清晰度监听器
     */
    public static class ChangeQualityListener
            implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<VideoActivity> activityRef;

        public ChangeQualityListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            Logger.logInfo(LOG_TAG, "===OnChangeQualityListener--onChangeQualitySuccess===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                // The final quality string is passed through unchanged.
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String quality) {
            Logger.logInfo(LOG_TAG, "===OnChangeQualityListener--onChangeQualityFail===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                // Both the failure code and the requested quality are forwarded as received;
                // interpreting the code is left to the activity.
                activity.onChangeQualityFail(code, quality);
            }

        }
    }
    /**
     * 视频停止监听器
     */
    public static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<VideoActivity> activityRef;

        public StoppedListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onStopped() {
            Logger.logInfo(LOG_TAG, "===OnStoppedListener--onStopped===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    /**
     * 鉴权过期监听器
     */
    public static class UrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        WeakReference<VideoActivity> activityRef;

        public UrlTimeExpiredListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onUrlTimeExpired(String vid, String format) {
            Logger.logInfo(LOG_TAG, "===OnUrlTimeExpiredListener--onUrlTimeExpired===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                // Forwards the video id and format unchanged to the activity.
                activity.onUrlTimeExpired(vid, format);
            }
        }
    }

    /**
     * 鉴权时，Vid 或者密钥过期回调
     */
    public static class TimeExpiredErrorListener implements IAliyunVodPlayer.OnTimeExpiredErrorListener {
        WeakReference<VideoActivity> activityRef;

        public TimeExpiredErrorListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            // This expiry event carries no arguments, unlike onUrlTimeExpired, which names the
            // video and format.
            Logger.logInfo(LOG_TAG, "===OnTimeExpiredErrorListener--onTimeExpiredError===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onTimeExpiredError();
            }
        }
    }

    /**
     * 设置更多界面监听器
     */
    public static class ShowMoreListener implements ControlView.OnShowMoreClickListener {
        /**
         * Unlike the player listeners above, this class implements ControlView's show-more click
         * callback rather than a player interface.
         */
        WeakReference<VideoActivity> activityRef;

        public ShowMoreListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void showMore() {
            Logger.logInfo(LOG_TAG, "===OnShowMoreClickListener--showMore===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.showMore();
            }
        }
    }

    /**
     * 拖动监听器
     */
    public static class SeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener{
        WeakReference<VideoActivity> activityRef;
        public SeekCompleteListener(VideoActivity activity){
            activityRef = new WeakReference<VideoActivity>(activity);
        }
        @Override
        public void onSeekComplete() {
            // Seek completion comes from the player interface, while seek start arrives through
            // the player view's own listener below, so one seek reaches the activity through two
            // different listener types.
            Logger.logInfo(LOG_TAG, "===OnSeekCompleteListener--onSeekComplete===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    /**
     * 界面点击事件
     */
    public static class PlayerViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        /**
         * Strong reference to the view, not weak, because this listener acts on the view itself
         * rather than on the activity.
         */
        AliyunVodPlayerView playerView;

        public PlayerViewClickListener(AliyunVodPlayerView playerView) {
            this.playerView = playerView;
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            Logger.logInfo(LOG_TAG, "===OnPlayerViewClickListener--onClick===");
            // Only the Download view type is handled; clicks of any other type are logged and
            // ignored.
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                playerView.getPlayerState();
                playerView.onDownloadClick();
            }

        }
    }
    /**
     * 是否全屏监听器
     */
    public static class OrientationListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<VideoActivity> activityRef;

        public OrientationListener(VideoActivity activity) {
            this.activityRef = new WeakReference<VideoActivity>(activity);
        }

        /**
         * Orientation changes are only logged here; nothing is forwarded to the activity.
         */
        @Override
        public void orientationChange(boolean isVertical, AliyunScreenMode currentScreenMode) {
            Logger.logInfo(LOG_TAG, "===OnOrientationChangeListener--orientationChange===");
            VideoActivity alivcVideoPlayActivity = activityRef.get();
        }
    }
    /**
     * 播放按钮状态监听器
     */
    public static class PlayStateClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<VideoActivity> activityRef;

        public PlayStateClickListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            Logger.logInfo(LOG_TAG, "===OnPlayStateBtnClickListener--onPlayBtnClick===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                // Passes the player state at the time of the click to the activity.
                activity.onPlayBtnClick(playerState);
            }
        }
    }
    /**
     * 网络连接状态监听器
     */
    public static class NetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoActivity> activityRef;
        public NetConnectedListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }
        /**
         * One listener covers both network events: reconnection carries whether the link is
         * mobile, loss of connection carries nothing.
         */
        @Override
        public void onReNetConnected(boolean mobileConnected) {
            Logger.logInfo(LOG_TAG, "===NetConnectedListener--onReNetConnected===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onReNetConnected(mobileConnected);
            }
        }
        @Override
        public void onNetUnConnected() {
            Logger.logInfo(LOG_TAG, "===NetConnectedListener--onNetUnConnected===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }
    /**
     * 开始拖动监听器
     */
    public static class SeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<VideoActivity> activityRef;
        public SeekStartListener(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void onSeekStart() {
            // Seek start is raised by the player view, not by the player, and pairs with
            // SeekCompleteListener above.
            Logger.logInfo(LOG_TAG, "===OnSeekStartListener--onSeekStart===");
            VideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onSeekStart();
            }
        }
    }
}
