/*
 * Wraps a chat message as a Playable for the audio player, reading its duration and file path from
 * the result of m() cast to AudioAttachment.
 */
package com.qiyukf.uikit.session.audio;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.common.media.player.Playable;

public class AudioMessageItem implements Playable {

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public AudioMessageItem(IMMessage message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        // The cast throws ClassCastException if m() returns anything but an AudioAttachment, so
        // only audio messages can be wrapped.
        return ((AudioAttachment) message.m()).a();
    }

    @Override
    public String getFilePath() {
        return ((AudioAttachment) message.m()).e();
    }

    @Override
    public boolean isSameItem(Playable item) {
        if (AudioMessageItem.class.isInstance(item)) {
            return message.a(((AudioMessageItem) item).getMessage());
        }

        return false;
    }
}
