// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer): a player that decodes nothing.
// It checks its source, shows the source's cover in its display view, keeps a play clock, and
// reports on the main thread, in the real player's order: prepared (then first frame when
// started), seek complete, stopped, completion when the clock reaches the duration, error for a
// bad source. A play-auth token that is Base64 JSON with a "VideoMeta" object
// ({VideoId, Title, CoverURL, Duration in seconds}) gives title, cover and duration; any other
// non-empty token plays with those unknown. Tokens never expire here.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    public static final int ERROR_BAD_SOURCE = 4001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ImageView display;
    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private Bitmap cover;
    private String quality;
    private boolean autoPlay, firstFrameShown;
    private float speed = 1f;
    private long position, startedAt;
    private int generation;
    private final Runnable complete = () -> {
        position = mediaInfo.duration;
        state = PlayerState.Completed;
        if (this.onCompletionListener != null) this.onCompletionListener.onCompletion();
    };

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnChangeQualityListener onChangeQualityListener;
    private OnStoppedListener onStoppedListener;
    private OnUrlTimeExpiredListener onUrlTimeExpiredListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;

    public AliyunVodPlayer(Context context) {
    }

    /** The view that shows the picture: here the source's cover. */
    public void setDisplay(ImageView display) {
        this.display = display;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlaySpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    /**
     * Nothing is fetched in this stub: the token is read locally and any non-empty one prepares,
     * whereas the real player sends the vid and play-auth to the VOD service for the play info, so
     * a token that service would refuse still prepares here.
     */
    public void prepareAsync(AliyunPlayAuth auth) {
        final int gen = reset();
        quality = auth.getQuality();
        AliyunMediaInfo info = new AliyunMediaInfo();
        info.videoId = auth.getVid();
        String error = TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth()) ? "no vid or play auth" : null;
        if (error == null) {
            try {
                JSONObject meta = new JSONObject(new String(Base64.decode(auth.getPlayAuth(), Base64.DEFAULT), "UTF-8")).getJSONObject("VideoMeta");
                if (!meta.optString("VideoId", info.videoId).equals(info.videoId)) error = "play auth is for another video";
                info.title = meta.optString("Title", null);
                info.coverUrl = meta.optString("CoverURL", null);
                info.duration = (long) (meta.optDouble("Duration", 0) * 1000);
            } catch (Exception notMeta) {
                // a token without readable metadata: the video plays with title, cover and duration unknown
            }
        }
        finishPrepare(gen, info, error);
    }

    public void prepareAsync(AliyunLocalSource source) {
        final int gen = reset();
        final String path = source.getSource();
        final AliyunMediaInfo info = new AliyunMediaInfo();
        // A stream URL is only probed with a HEAD request, where the real player opens and reads
        // the stream itself, so a URL that answers 2xx but holds no playable media still prepares
        // here.
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            new Thread(() -> {
                String error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
                    c.setRequestMethod("HEAD");
                    if (c.getResponseCode() / 100 != 2) error = "HTTP " + c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                finishPrepare(gen, info, error);
            }).start();
            return;
        }
        File file = path == null ? null : new File(path.startsWith("file://") ? path.substring(7) : path);
        if (file == null || !file.isFile()) {
            finishPrepare(gen, info, "no such file: " + path);
            return;
        }
        info.title = file.getName();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.duration = ms == null ? 0 : Long.parseLong(ms);
            cover = retriever.getFrameAtTime(0);
        } catch (RuntimeException unreadable) {
            // duration and cover stay unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        finishPrepare(gen, info, null);
    }

    private int reset() {
        main.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        position = 0;
        firstFrameShown = false;
        cover = null;
        mediaInfo = null;
        return ++generation;
    }

    private void finishPrepare(final int gen, final AliyunMediaInfo info, final String error) {
        main.post(() -> {
            if (gen != generation) return;
            if (error != null) {
                state = PlayerState.Error;
                if (onErrorListener != null) onErrorListener.onError(ERROR_BAD_SOURCE, 0, error);
                return;
            }
            mediaInfo = info;
            state = PlayerState.Prepared;
            showCover();
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    private void showCover() {
        if (display == null) return;
        if (cover != null) {
            display.setImageBitmap(cover);
        } else if (!TextUtils.isEmpty(mediaInfo.coverUrl)) {
            Glide.with(display).load(mediaInfo.coverUrl).into(display);
        }
    }

    public void start() {
        if (state == PlayerState.Completed) position = 0;
        if (state != PlayerState.Prepared && state != PlayerState.Paused && state != PlayerState.Completed) return;
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!firstFrameShown) {
            firstFrameShown = true;
            main.post(() -> {
                if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
            });
        }
    }

    public void pause() {
        if (state != PlayerState.Started) return;
        position = getCurrentPosition();
        state = PlayerState.Paused;
        main.removeCallbacks(complete);
    }

    public void stop() {
        if (state == PlayerState.Idle || state == PlayerState.Stopped || state == PlayerState.Error) return;
        position = getCurrentPosition();
        state = PlayerState.Stopped;
        main.removeCallbacks(complete);
        if (onStoppedListener != null) onStoppedListener.onStopped();
    }

    public void seekTo(int ms) {
        if (mediaInfo == null) return;
        position = Math.max(0, mediaInfo.duration > 0 ? Math.min(ms, mediaInfo.duration) : ms);
        if (state == PlayerState.Completed) state = PlayerState.Paused;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        main.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
    }

    /** One stream per source here, so every change succeeds and keeps the position. */
    public void changeQuality(final String newQuality) {
        quality = newQuality;
        main.post(() -> {
            if (onChangeQualityListener != null) onChangeQualityListener.onChangeQualitySuccess(newQuality);
        });
    }

    public void release() {
        reset();
    }

    private void scheduleCompletion() {
        main.removeCallbacks(complete);
        if (state == PlayerState.Started && mediaInfo.duration > 0) {
            main.postDelayed(complete, (long) Math.max(0, (mediaInfo.duration - position) / speed));
        }
    }

    public long getCurrentPosition() {
        long now = position;
        // Position is uptime elapsed since the last start, seek or speed change, times the speed,
        // capped at the duration; e.g. 3000 ms at speed 1.5 adds 4500 ms. The real player reports
        // where decoding actually is, which a clock cannot follow through buffering stalls.
        if (state == PlayerState.Started) now += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return mediaInfo != null && mediaInfo.duration > 0 ? Math.min(now, mediaInfo.duration) : now;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.duration;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** Null until prepared. */
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public String getCurrentQuality() {
        return quality;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        onChangeQualityListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener l) {
        onUrlTimeExpiredListener = l;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener l) {
        onTimeExpiredErrorListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }
}
