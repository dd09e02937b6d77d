/*
 * Wraps an AliyunVodPlayer in a FrameLayout. A cover ImageView serves as the player's display, and
 * a ControlView sits along the bottom. The player's prepared, first-frame and completion events
 * first update the bar and then go on to optional listeners. The bar's buttons either drive the
 * player directly (play/pause, seek on release) or hand the click to listener fields; the screen
 * button also asks the activity for landscape or portrait. A self-posting Runnable keeps the seek
 * bar at the current position while playing, and a connectivity receiver registered in the
 * constructor reports when the network is lost and when it returns. onDestroy stops and releases
 * the player and unregisters the receiver, so it must be the last call.
 */
package com.norvetec.jszgksbd.alivideo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.norvetec.jszgksbd.R;

/**
 * The app's player widget around the Aliyun VOD player: the picture, a control bar (ControlView)
 * and full screen. The player's events go to the listeners set here; the bar's buttons report
 * play/pause, seek start, "more", download and screen-mode changes.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * setTheme passes each theme's ARGB color to the bar as its seek bar tint.
     */
    public enum Theme {
        Red(0xFFE84A4A);

        final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    /**
     * Passed to OnPlayerViewClickListener by the bar's download button, the only sender.
     */
    public enum PlayViewType {
        Download
    }

    /**
     * Receives the screen mode at the moment of the click. Setting this listener is what lets the
     * bar show its download button in full screen.
     */
    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    /**
     * isVertical is true exactly when the new mode is Small. Called after the orientation request
     * is made.
     */
    public interface OnOrientationChangeListener {
        void orientationChange(boolean isVertical, AliyunScreenMode currentScreenMode);
    }

    /**
     * Called after the click has already paused or started the player, with the state read right
     * after.
     */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    /**
     * Called when the user touches the seek bar, before any seek is made; the seek happens on
     * release.
     */
    public interface OnSeekStartListener {
        void onSeekStart();
    }

    /**
     * mobileConnected is true when the active network is of mobile type. onReNetConnected follows
     * only after an earlier onNetUnConnected.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean mobileConnected);

        void onNetUnConnected();
    }

    private final AliyunVodPlayer player;
    private final ImageView coverView;
    private final ControlView controlView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * onStop sets playingBeforeStop and onResume reads it. netLost records a loss so that only the
     * first reconnect after it is reported. While dragging is true, tick leaves the thumb where
     * the user put it.
     */
    private boolean playingBeforeStop, netLost, dragging;
    /**
     * Any of these may be null, and each call site checks for null before calling.
     */
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnSeekStartListener onSeekStartListener;
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;
    private NetConnectedListener netConnectedListener;

    /** Moves the position bar once a second while playing. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Progress is in milliseconds, the same unit as the max set from the duration, so the
            // thumb lands at the true position.
            if (!dragging) controlView.seekBar.setProgress((int) player.getCurrentPosition());
            // Reposts itself only while playing; after a pause or completion the loop ends, and
            // only showPlaying starts it again.
            if (player.isPlaying()) postDelayed(this, 1000);
        }
    };

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every connectivity broadcast; a null active network counts as lost.
            NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (netConnectedListener == null) return;
            if (net == null || !net.isConnected()) {
                netLost = true;
                netConnectedListener.onNetUnConnected();
            } else if (netLost) {
                netLost = false;
                netConnectedListener.onReNetConnected(net.getType() == ConnectivityManager.TYPE_MOBILE);
            }
        }
    };

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        // Added after the cover, so it draws on top of the picture, pinned to the bottom edge.
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        player = new AliyunVodPlayer(context);
        player.setDisplay(coverView);
        player.setOnPreparedListener(() -> {
            // The max is the duration in ms, which matches the unit of seekTo. For example, a 90 s
            // video gives max 90000, and releasing the thumb at 45000 seeks to 45 s.
            controlView.seekBar.setMax((int) player.getDuration());
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        player.setOnFirstFrameStartListener(() -> {
            // showPlaying only switches the icon and starts tick if the player already reports
            // playing.
            showPlaying();
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
        });
        player.setOnCompletionListener(() -> {
            // Only the icon needs resetting; tick stops by itself once isPlaying is false.
            controlView.setPlaying(false);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        controlView.playBtn.setOnClickListener(this::onPlayClick);
        controlView.moreBtn.setOnClickListener(v -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        controlView.downloadBtn.setOnClickListener(v -> {
            if (onPlayerViewClickListener != null) onPlayerViewClickListener.onClick(screenMode, PlayViewType.Download);
        });
        // Toggles between the two modes, so each click flips Small and Full.
        controlView.screenBtn.setOnClickListener(v ->
                changeScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small));
        controlView.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Raised before the listener runs, so tick stops moving the thumb under the
                // finger.
                dragging = true;
                if (onSeekStartListener != null) onSeekStartListener.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // The only place a user seek reaches the player, using the thumb's position in ms.
                player.seekTo(seekBar.getProgress());
            }
        });
        // Registered with the constructor's context; onDestroy unregisters it through
        // getContext(), which is the same object.
        context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Pauses if playing, otherwise starts; the listener then sees the state that results.
     */
    private void onPlayClick(View view) {
        if (player.isPlaying()) {
            player.pause();
            controlView.setPlaying(false);
        } else {
            start();
        }
        if (onPlayStateBtnClickListener != null) onPlayStateBtnClickListener.onPlayBtnClick(player.getPlayerState());
    }

    private void showPlaying() {
        // start() calls this right away, but the player may not be playing yet; the first-frame
        // callback calls it again at that point.
        if (!player.isPlaying()) return;
        controlView.setPlaying(true);
        // Removing first ensures only one tick loop runs, even when start and the first frame both
        // call this.
        removeCallbacks(tick);
        post(tick);
    }

    /** Full screen turns the screen to landscape; the page lays itself out on the change. */
    private void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        // The download button shows only in Full and only once a click listener has been set.
        controlView.setScreenMode(mode, onPlayerViewClickListener != null);
        // The orientation is requested only when the context is an Activity; any other context
        // just changes the mode and the bar.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationChangeListener != null) orientationChangeListener.orientationChange(mode == AliyunScreenMode.Small, mode);
    }

    /** The full-screen download button: back to the page, whose own download button takes over. */
    public void onDownloadClick() {
        // Returns to Small first, so the page and its own download button are visible before the
        // click.
        changeScreenMode(AliyunScreenMode.Small);
        // Looked up from the root view; if that id is not in this window, nothing is clicked.
        View button = getRootView().findViewById(R.id.activityVideo_download_img);
        if (button != null) button.performClick();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    /** In milliseconds. */
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** In milliseconds; 0 when unknown. */
    public long getDuration() {
        return player.getDuration();
    }

    public void setCoverUri(String uri) {
        // Glide draws the cover into the same ImageView the player uses as its display.
        Glide.with(coverView).load(uri).into(coverView);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void start() {
        // showPlaying right after start updates the icon and the tick if playback has already
        // begun.
        player.start();
        showPlaying();
    }

    /** The player here keeps no cache of what it plays; the app turns the cache off anyway. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
        controlView.setThemeColor(theme.color);
    }

    public void setCurrentSpeed(float speed) {
        player.setPlaySpeed(speed);
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        // Resets the icon before preparing; the seek bar max is set only when the prepared
        // callback arrives.
        controlView.setPlaying(false);
        player.prepareAsync(auth);
    }

    public void setLocalSource(AliyunLocalSource source) {
        controlView.setPlaying(false);
        player.prepareAsync(source);
    }

    public void onResume() {
        // Restarts only if playback was running at onStop, then clears the flag so a second
        // onResume does nothing.
        if (playingBeforeStop) start();
        playingBeforeStop = false;
    }

    public void onStop() {
        // The state is read before the pause, since reading it afterwards would always give false.
        playingBeforeStop = player.isPlaying();
        player.pause();
        controlView.setPlaying(false);
    }

    public void onDestroy() {
        // Stops the tick before release, so it never reads the position of a released player.
        removeCallbacks(tick);
        player.stop();
        player.release();
        getContext().unregisterReceiver(netReceiver);
    }

    /**
     * These three are stored and called from the wrapper callbacks after the bar has been updated.
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    /**
     * These are handed straight to the player, with no step of this view in between.
     */
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {
        player.setOnChangeQualityListener(l);
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) {
        player.setOnStoppedListener(l);
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener l) {
        player.setOnUrlTimeExpiredListener(l);
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener l) {
        player.setOnTimeExpiredErrorListener(l);
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        netConnectedListener = l;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) {
        onPlayerViewClickListener = l;
        // Refreshes the bar so the download button appears at once if the view is already in full
        // screen.
        controlView.setScreenMode(screenMode, true);
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
        orientationChangeListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        onShowMoreClickListener = l;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        onPlayStateBtnClickListener = l;
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
        onSeekStartListener = l;
    }
}
