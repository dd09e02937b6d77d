/*
 * Backs the chat message list, adding time tips and per-message progress values on top of
 * BaseListAdapter. Time tips are a set of b() keys: refreshTimeTips tips each message that is at
 * least five minutes after the last tipped one and keeps that message in lastMessage, so later
 * batches continue from it. removeMessage drops an item, then repairs the tips and lastMessage
 * through updateTipAfterRemove. onRefreshView lets a registered UnicornMessageHandler mark a
 * message read.
 */
package com.qiyukf.uikit.session.module.message;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.p.h;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.uikit.common.adapter.AdapterDelegate;
import com.qiyukf.uikit.common.adapter.BaseListAdapter;
import com.qiyukf.uikit.session.helper.SendImageHelper;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.unicorn.api.customization.msg_list.UnicornMessageHandler;
import com.qiyukf.unicorn.protocol.attach.template.item.FileDownloadAttachment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListAdapter extends BaseListAdapter<IMMessage> {

    private MessageActionCallback listener;

    private QueueEventListener queueListener;

    private IMMessage lastMessage;

    /**
     * Keys are b() values; membership is what hasTimeTip reports.
     */
    private Set<String> timeTipIds = new HashSet<>();

    /**
     * Keyed by b(); getProgress returns 0 for a key that was never set.
     */
    private Map<String, Float> progressMap = new HashMap<>();

    public MessageListAdapter(Context context, List<IMMessage> items, AdapterDelegate factory) {
        super(context, items, factory);
    }

    public void setListener(MessageActionCallback listener) {
        this.listener = listener;
    }

    public QueueEventListener getQueueListener() {
        return queueListener;
    }

    public void setQueueListener(QueueEventListener queueListener) {
        this.queueListener = queueListener;
    }

    public MessageActionCallback getListener() {
        return listener;
    }

    public void removeMessage(IMMessage msg) {
        if (msg == null) {
            return;
        }
        // idx counts the items before the first match by a(); if nothing matches, the loop runs
        // off the end and the getCount() check skips removal.
        int idx = 0;
        for (IMMessage message : getItems()) {
            if (message.a(msg)) {
                break;
            }
            idx++;
        }
        if (idx < getCount()) {
            getItems().remove(idx);
            // Runs after the removal, so idx now points at the item that followed the removed one.
            updateTipAfterRemove(msg, idx);
            notifyDataSetChanged();
        }
    }

    public float getProgress(IMMessage message) {
        Float progress = progressMap.get(message.b());
        if (progress == null) {
            return 0;
        }
        return progress;
    }

    public void setProgress(IMMessage message, float progress) {
        progressMap.put(message.b(), progress);
    }

    @Override
    protected void onRefreshView(int position) {
        super.onRefreshView(position);

        IMMessage message = getItem(position);
        UnicornMessageHandler onMessage = MsgViewHolderFactory.getMsgHandlerByType(message);
        if (onMessage != null) {
            // The handler gets the current read state; the message is marked read and passed to
            // h.b only when it was unread and the handler returned true.
            boolean messageIsRead = message.h() == MsgStatusEnum.read;
            boolean readed = onMessage.onMessage(context, message, messageIsRead);
            if (!messageIsRead && readed) {
                message.a(MsgStatusEnum.read);

                h.b((a_2) message);
            }
        }
    }

    public boolean hasTimeTip(IMMessage message) {
        return timeTipIds.contains(message.b());
    }

    /**
     * With clear set, spacing restarts, so the first non-notification message gets a tip;
     * otherwise it continues from lastMessage. Gaps are measured from the last tipped message, not
     * the previous one: messages at 0, 3 and 6 minutes get tips at 0 and 6.
     */
    public void refreshTimeTips(List<IMMessage> messages, boolean clear, boolean updateLast) {
        IMMessage last = null;
        if (!clear) {
            last = lastMessage;
        }

        for (IMMessage message : messages) {
            if (shouldShowTimeTip(message, last)) {
                last = message;
            }
        }

        if (updateLast) {
            lastMessage = last;
        }
    }

    private boolean shouldShowTimeTip(IMMessage msg, IMMessage lastMsg) {
        if (isNotificationMessage(msg)) {
            setTimeTip(msg, false);
            return false;
        } else if (lastMsg == null) {
            setTimeTip(msg, true);
            return true;
        } else {
            long lastTime = lastMsg.k();
            long thisTime = msg.k();

            // The threshold is 1000 * 60 * 5 = 300000 ms; a message timed earlier than lastMsg
            // gives a negative gap and gets no tip.
            if (thisTime - lastTime < 1000 * 60 * 5) {
                setTimeTip(msg, false);
                return false;
            }
        }

        setTimeTip(msg, true);
        return true;
    }

    private void setTimeTip(IMMessage msg, boolean isSet) {
        if (isSet) {
            timeTipIds.add(msg.b());
        } else {
            timeTipIds.remove(msg.b());
        }
    }

    private void updateTipAfterRemove(IMMessage removed, int position) {
        if (hasTimeTip(removed)) {
            setTimeTip(removed, false);

            // position now holds the removed item's successor; when the removed item was last,
            // position equals getCount(), so the new last item is used instead.
            if (getCount() > 0) {
                IMMessage following = position == getCount() ? getItem(position - 1) : getItem(position);
                if (isNotificationMessage(following)) {
                    // A notification never keeps a tip; if the removed item was lastMessage,
                    // lastMessage becomes the newest item still holding a tip, or null.
                    setTimeTip(following, false);

                    if (lastMessage != null && lastMessage != null && lastMessage.a(removed)) {
                        lastMessage = null;
                        for (int i = getCount() - 1; i >= 0; i--) {
                            IMMessage msg = getItem(i);
                            if (hasTimeTip(msg)) {
                                lastMessage = msg;
                                break;
                            }
                        }
                    }
                } else {
                    // The successor takes over the tip and replaces lastMessage when that was
                    // unset or was the removed item.
                    setTimeTip(following, true);

                    if (lastMessage == null || lastMessage != null && lastMessage.a(removed)) {
                        lastMessage = following;
                    }
                }
            } else {
                lastMessage = null;
            }
        }
    }

    private boolean isNotificationMessage(IMMessage msg) {
        return msg.f() == MsgTypeEnum.notification;
    }

    /**
     * Host callbacks; the adapter only stores and returns the implementation.
     */
    public interface MessageActionCallback {

        boolean canSendMessage();

        void sendImage(SendImageHelper.Callback l);

        void onMessageClick(IMMessage message);

        boolean onMessageLongClick(View anchorView, View touched, IMMessage message);

        void resendMessage(IMMessage message);

        void downloadFile(FileDownloadAttachment attachment, String fileType, com.netease.nimlib.sdk.h<String> callback);

        void hideInput();

        void scrollToBottom();
    }

    public interface QueueEventListener {
        void reRequestEvent();
        void quitQueueEvent();
    }
}
