// Stand-in for the customer-service SDK: its audio player. There is no audio device here: a started item
// plays for the rest of its duration on the main looper, then reports completion to the listener.
package com.qiyukf.uikit.common.media.player;

import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long duration;
    private BaseAudioControl<?>.PlayerListener listener;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    AudioPlayer(long duration) {
        this.duration = duration;
    }

    public void a(BaseAudioControl<?>.PlayerListener listener) {
        this.listener = listener;
    }

    void start(long position) {
        handler.postDelayed(completion, Math.max(0, duration - position));
    }

    void stop() {
        handler.removeCallbacks(completion);
    }
}
