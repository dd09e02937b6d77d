// Stand-in for the IM SDK: the message observers; the SDK's own code reports to them.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK, where MsgServiceObserve is an interface whose events only the SDK itself raises,
 * this class lets other code raise them through its public notify methods.
 */
public class MsgServiceObserve {
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        update(statusObservers, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        update(progressObservers, observer, register);
    }

    /** A message's status or attachment status changed. */
    public void notifyMsgStatus(IMMessage message) {
        for (Observer<IMMessage> observer : statusObservers) {
            observer.onEvent(message);
        }
    }

    public void notifyAttachmentProgress(AttachmentProgress progress) {
        for (Observer<AttachmentProgress> observer : progressObservers) {
            observer.onEvent(progress);
        }
    }

    private static <T> void update(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
