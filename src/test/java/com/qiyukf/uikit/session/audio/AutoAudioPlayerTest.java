/*
 * Tests AutoAudioPlayer's auto-advance with three incoming messages in a list adapter. The test
 * plays the first audio message, passes the list to setState, and lets the main looper run for the
 * first clip's duration. It then expects the player to be on the second audio message, whose h()
 * gives MsgStatusEnum.read, while h() of the text message between them stays null.
 */
package com.qiyukf.uikit.session.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.UiKitContext;
import com.qiyukf.uikit.common.adapter.BaseListAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** When a voice message ends, auto-play goes on to the next unread one and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class AutoAudioPlayerTest {

    /**
     * Each helper message is incoming and its attachment is marked transferred; createTempFile
     * makes a real empty file, so the attachment path exists on disk.
     */
    private static a_2 audio(String uuid, MsgTypeEnum type) throws Exception {
        a_2 message = new a_2();
        message.uuid = uuid;
        message.msgType = type;
        message.direction = MsgDirectionEnum.In;
        message.attachStatus = AttachStatusEnum.transferred;
        AudioAttachment attachment = new AudioAttachment();
        attachment.path = File.createTempFile("audio", ".aac").getPath();
        attachment.duration = 1000;
        message.attachment = attachment;
        return message;
    }

    @Test
    public void playsNextUnreadAudio() throws Exception {
        // Robolectric reports external storage as removed unless it is told otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UiKitContext.context = RuntimeEnvironment.getApplication();
        // The text message carries an audio attachment like the others, so only its type sets it
        // apart when the player looks for the next message.
        a_2 first = audio("a1", MsgTypeEnum.audio), text = audio("t", MsgTypeEnum.text), next = audio("a2", MsgTypeEnum.audio);
        BaseListAdapter<IMMessage> list = new BaseListAdapter<>(UiKitContext.context, new ArrayList<IMMessage>(Arrays.asList(first, text, next)), null);
        AutoAudioPlayer player = AutoAudioPlayer.getInstance(UiKitContext.context);

        // play comes before setState, and once both have run, getPlayingMessage already reports
        // first.
        player.play(0, first, 0);
        player.setState(true, list, first);
        assertSame(first, player.getPlayingMessage());
        // Advancing the main looper by 1000 ms, the duration set in audio(), lets work posted for
        // the end of the clip run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertSame(next, player.getPlayingMessage());
        assertEquals(MsgStatusEnum.read, next.h());
        assertEquals(null, text.h());
    }
}
