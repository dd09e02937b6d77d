/*
 * Plays incoming audio messages through one shared player and, when auto-play is armed, moves on
 * to the next unread audio message in a list adapter. Callers start a track with play and arm
 * chaining with setState, passing the adapter and the current message. On each completion, the
 * listener built in startPlay asks playFromList for the next track; if there is none, the chain
 * state is cleared and completion is reported. A message is marked read when it starts playing
 * while unread.
 */
package com.qiyukf.uikit.session.audio;

import android.content.Context;

import com.netease.nimlib.sdk.c_2;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.UiKitContext;
import com.qiyukf.uikit.common.adapter.BaseListAdapter;
import com.qiyukf.uikit.common.media.player.BaseAudioControl;
import com.qiyukf.uikit.common.media.player.Playable;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.util.ToastUtils2;
import com.qiyukf.unicorn.util.storage.StorageUtil;

import java.util.List;

public class AutoAudioPlayer extends BaseAudioControl<IMMessage> {

    private static AutoAudioPlayer instance;

    /**
     * All three of these chain fields must be set for onCompletion to look for a next track;
     * stopPlay clears them together.
     */
    boolean autoPlay = false;
    BaseListAdapter playingList = null;
    IMMessage currentMessage = null;

    private AutoAudioPlayer(Context context) {
        super(context, true);
    }

    /**
     * Double-checked lazy creation of the shared instance; it is built from
     * UiKitContext.getContext(), not from the context argument.
     */
    public static AutoAudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoAudioPlayer.class) {
                if (instance == null) {
                    instance = new AutoAudioPlayer(UiKitContext.getContext());
                }
            }
        }

        return instance;
    }

    @Override
    protected void startPlay(final Playable item) {
        // Each callback returns early when isValid() is false; interrupt and error also clear the
        // chain state through stopPlay.
        player.a(new PlayerListener(player, item) {
            @Override
            public void onInterrupt() {
                if (!isValid()) return;

                super.onInterrupt();
                stopPlay();
            }

            @Override
            public void onError(String error) {
                if (!isValid()) return;

                super.onError(error);
                stopPlay();
            }

            @Override
            public void onCompletion() {
                if (!isValid()) return;

                resetPlayer(listenerPlayable);
                // startNext stays false unless the chain is armed and playFromList started another
                // message; only in that case are the completion notice and state reset skipped.
                boolean startNext = false;
                if (autoPlay && playingList != null && currentMessage != null) {
                    startNext = playFromList(playingList, currentMessage);
                }

                if (!startNext) {
                    notifyPlayCompletion(currentPlayable);
                    resetAudioState();
                }
            }
        });
    }

    public IMMessage getPlayingMessage() {
        if (isPlaying() && AudioMessageItem.class.isInstance(currentPlayable)) {
            return ((AudioMessageItem) currentPlayable).getMessage();
        }

        return null;
    }

    public void play(long position, IMMessage message, int state) {
        playAudio(message, state, true, position);
    }

    /**
     * fromUser and position go straight to startAudio; the read-status update runs only if
     * startAudio returned true and the message was still unread audio.
     */
    private void playAudio(IMMessage message, int state, boolean fromUser, long position) {
        if (StorageUtil.isSdcardAvailable()) {
            if (startAudio(new AudioMessageItem(message), state, fromUser, position) && isUnreadAudio(message)) {
                message.a(MsgStatusEnum.read);
                c_2.a(com.netease.nimlib.sdk.f.a_2.class).b(message, false);
            }
        } else {
            ToastUtils2.showToast(R.string.ysf_audio_record_sdcard_not_exist_error);
        }
    }

    /**
     * Returns true only when a next unread audio message was started. For items [A current, B
     * text, C unread audio], startIndex is 0 and next is 2; if the current message is not found,
     * the scan starts at index 0.
     */
    private boolean playFromList(BaseListAdapter dataSource, IMMessage currentAudio) {
        int startIndex = 0;
        List<IMMessage> list = dataSource.getItems();
        for (int i = 0; i < list.size(); i++) {
            IMMessage message = list.get(i);
            if (message.equals(currentAudio)) {
                startIndex = i;
                break;
            }
        }
        int next = -1;
        for (int i = startIndex; i < list.size(); i++) {
            IMMessage message = list.get(i);
            if (isUnreadAudio(message)) {
                next = i;
                break;
            }
        }
        if (next == -1) {
            stopPlay();
            return false;
        }
        IMMessage message = list.get(next);
        AudioAttachment audio = (AudioAttachment) message.m();
        if (instance != null && audio != null) {
            if (message.n() != AttachStatusEnum.transferred) {
                stopPlay();
                return false;
            }

            // The message is marked read before playAudio, so the unread check in playAudio is
            // false and the update is not repeated.
            if (message.h() != MsgStatusEnum.read) {
                message.a(MsgStatusEnum.read);
                c_2.a(com.netease.nimlib.sdk.f.a_2.class).b(message, false);
            }

            // currentMessage advances so the next completion scans on from this item; fromUser is
            // false and playback starts at position 0.
            instance.playAudio(message, getPlayMode(), false, 0);
            currentMessage = message;
            dataSource.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Only clears the chain fields; the player itself is not stopped here.
     */
    final void stopPlay() {
        setState(false, null, null);
    }

    public void setState(boolean autoPlay, BaseListAdapter adapter, IMMessage currentAudio) {
        this.autoPlay = autoPlay;
        this.playingList = adapter;
        this.currentMessage = currentAudio;
    }

    @Override
    public void release() {
        super.release();
        stopPlay();
    }

    /**
     * True only when f() is MsgTypeEnum.audio, i() is MsgDirectionEnum.In, n() is
     * AttachStatusEnum.transferred and h() is not MsgStatusEnum.read.
     */
    public boolean isUnreadAudio(IMMessage message) {
        return message.f() == MsgTypeEnum.audio && message.i() == MsgDirectionEnum.In && message.n() == AttachStatusEnum.transferred && message.h() != MsgStatusEnum.read;
    }
}
