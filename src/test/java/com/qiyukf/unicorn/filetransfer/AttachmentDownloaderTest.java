/*
 * Tests AttachmentDownloader on a message whose file attachment points at an existing temp file. A
 * callback records each event, then startDownload runs and the main looper is drained. The test
 * expects one progress event, seen while getProgress still returned that same object, then
 * success, and no progress left afterwards.
 */
package com.qiyukf.unicorn.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A started download reports its progress (kept for getProgress meanwhile), then its success. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloaderTest {

    @Test
    public void reportsSuccessAndKeepsProgress() throws Exception {
        final a_2 message = new a_2();
        message.uuid = "m1";
        FileAttachment attachment = new FileAttachment();
        attachment.path = File.createTempFile("att", ".txt").getPath();
        message.attachment = attachment;
        final AttachmentDownloader downloader = AttachmentDownloader.getInstance();
        final List<Object> events = new ArrayList<>();
        downloader.setCallback(new AttachmentDownloader.DownloadCallback() {
            public void onSuccess(IMMessage m) { events.add(m); }
            public void onFail(IMMessage m) { events.add("fail"); }
            // Each progress event records whether getProgress(message) returns the very same
            // object at that moment.
            public void onProgress(AttachmentProgress p) { events.add(p == downloader.getProgress(message)); }
        });
        downloader.startDownload(message);
        // idle() runs only the tasks that are due at the current looper time; it does not advance
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected order is true from the single progress event, then the message from
        // onSuccess, with no fail entry.
        assertEquals(Arrays.<Object>asList(true, message), events);
        assertNull(downloader.getProgress(message));
    }
}
