// Stand-in for the IM SDK: the message service. There is no file server here: a download finds the
// attachment at its local path, reports its size as progress and marks it transferred (failed when the
// file is missing), on the main looper after the caller has returned.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.message.MessageRecord;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MsgService {
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        final MessageRecord record = (MessageRecord) message;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable download = new Runnable() {
            @Override
            public void run() {
                MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
                String path = ((FileAttachment) record.attachment).getPath();
                File file = path == null ? null : new File(path);
                if (file != null && file.exists()) {
                    observe.notifyAttachmentProgress(new AttachmentProgress(record.uuid, file.length(), file.length()));
                    record.attachStatus = AttachStatusEnum.transferred;
                } else {
                    record.attachStatus = AttachStatusEnum.fail;
                }
                observe.notifyMsgStatus(record);
            }
        };
        handler.post(download);
        return new AbortableFuture<Void>() {
            @Override
            public boolean abort() {
                handler.removeCallbacks(download);
                return true;
            }
        };
    }
}
