// Stand-in for the customer-service SDK: the base of its audio players: one item at a time, each started
// item with its own player and listener.
package com.qiyukf.uikit.common.media.player;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public abstract class BaseAudioControl<T> {
    protected Context context;
    protected AudioPlayer player;
    protected Playable currentPlayable;
    private int playMode;

    protected BaseAudioControl(Context context, boolean suffix) {
        this.context = context;
    }

    /** Stops what plays and starts the item from position; false when it has no file to play. */
    public boolean startAudio(Playable playable, int playMode, boolean restorePlayMode, long position) {
        String path = playable.getFilePath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        resetPlayer(currentPlayable);
        this.playMode = playMode;
        currentPlayable = playable;
        player = new AudioPlayer(playable.getDuration());
        startPlay(playable);
        player.start(position);
        return true;
    }

    protected void startPlay(Playable playable) {
        player.a(new PlayerListener(player, playable));
    }

    public boolean isPlaying() {
        return player != null;
    }

    public int getPlayMode() {
        return playMode;
    }

    protected void resetPlayer(Playable playable) {
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    /** The end of an item; no one listens for it in this stand-in. */
    protected void notifyPlayCompletion(Playable playable) {
    }

    protected void resetAudioState() {
        currentPlayable = null;
    }

    public void release() {
        resetPlayer(currentPlayable);
        resetAudioState();
    }

    public class PlayerListener {
        protected final AudioPlayer listenerPlayer;
        protected final Playable listenerPlayable;

        public PlayerListener(AudioPlayer player, Playable playable) {
            listenerPlayer = player;
            listenerPlayable = playable;
        }

        /** Only the listener of the player now playing counts. */
        public boolean isValid() {
            return listenerPlayer == player;
        }

        public void onInterrupt() {
            resetPlayer(listenerPlayable);
            resetAudioState();
        }

        public void onError(String error) {
            resetPlayer(listenerPlayable);
            resetAudioState();
        }

        public void onCompletion() {
            resetPlayer(listenerPlayable);
            notifyPlayCompletion(listenerPlayable);
            resetAudioState();
        }
    }
}
