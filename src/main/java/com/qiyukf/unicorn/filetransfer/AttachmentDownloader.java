/*
 * Wraps the NIM SDK attachment download. startDownload asks MsgService to download a message's
 * attachment and records the returned future under the message UUID. The two observers, registered
 * once by the singleton's constructor, filter SDK status and progress events down to those
 * recorded UUIDs. One shared callback receives progress for tracked messages and a single success
 * or failure per download, after which the record is dropped; cancelDownload aborts and drops it
 * early. Events that arrive while no callback is set are ignored and leave the record in place.
 */
package com.qiyukf.unicorn.filetransfer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 云信SDK下载文件的封装
 */
public class AttachmentDownloader {
    private static AttachmentDownloader instance;

    /**
     * Keyed by message UUID; presence here is what marks a message as downloading through this
     * class.
     */
    private Map<String, AbortableFuture<Void>> pendingRequests = new HashMap<>();
    /**
     * Latest progress per UUID, kept only while that UUID is pending.
     */
    private Map<String, AttachmentProgress> progressMap = new HashMap<>();

    private DownloadCallback callback;

    public interface DownloadCallback {
        void onSuccess(IMMessage message);

        void onFail(IMMessage message);

        void onProgress(AttachmentProgress progress);
    }

    public static AttachmentDownloader getInstance() {
        if (instance == null) {
            instance = new AttachmentDownloader();
        }
        return instance;
    }

    private AttachmentDownloader() {
        // Field initializers run before this body, so both observers already exist when
        // registered.
        registerObservers(true);
    }

    private Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            handleMessage(imMessage);
        }

        public void handleMessage(IMMessage imMessage) {
            if (!pendingRequests.containsKey(imMessage.getUuid())) {
                return;
            }
            if (callback == null) {
                return;
            }
            // Transferred counts as success only if the local file exists; a transferred message
            // with a missing file gets no callback and stays pending, and other statuses are
            // ignored.
            if (imMessage.getAttachStatus() == AttachStatusEnum.transferred && isFileExists(imMessage)) {
                callback.onSuccess(imMessage);
                removeRecord(imMessage);
            } else if (imMessage.getAttachStatus() == AttachStatusEnum.fail) {
                callback.onFail(imMessage);
                removeRecord(imMessage);
            }
        }
    };

    private Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress attachmentProgress) {
            handleProgress(attachmentProgress);
        }

        public void handleProgress(AttachmentProgress progress) {
            if (!pendingRequests.containsKey(progress.getUuid())) {
                return;
            }
            // Stored before the callback so getProgress returns it even when no callback is set.
            progressMap.put(progress.getUuid(), progress);
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    };

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public AttachmentProgress getProgress(IMMessage message) {
        return progressMap.get(message.getUuid());
    }

    public void startDownload(IMMessage message) {
        AbortableFuture<Void> request = NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        // Starting the same message again overwrites its stored future.
        pendingRequests.put(message.getUuid(), request);
    }

    public void cancelDownload(IMMessage message) {
        // Removing first makes later status or progress events for this UUID ignored, so no onFail
        // follows a cancel.
        AbortableFuture<Void> request = pendingRequests.remove(message.getUuid());
        progressMap.remove(message.getUuid());
        if (request != null) {
            request.abort();
        }
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, register);
    }

    private void removeRecord(IMMessage imMessage) {
        pendingRequests.remove(imMessage.getUuid());
        progressMap.remove(imMessage.getUuid());
    }

    // 判断文件是否存在
    public static boolean isFileExists(@NonNull IMMessage message) {
        // Assumes a FileAttachment, otherwise the cast throws ClassCastException; a null or empty
        // path counts as not existing.
        String path = ((FileAttachment) message.getAttachment()).getPath();
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    public static boolean isExpired(@NonNull IMMessage message) {
        long expireTime = ((FileAttachment) message.getAttachment()).getExpire();
        // A non-positive expire value falls back to the message time plus a fixed 1296000000 ms,
        // e.g. getTime() of 1000 gives a deadline of 1296001000.
        if (expireTime <= 0) {
            expireTime = message.getTime() + 1296000000L;
        }
        return System.currentTimeMillis() > expireTime;
    }
}
