// Stand-in for the customer-service SDK: the evaluation message of a session and how far it got.
package com.qiyukf.unicorn.msg.attach.notify;

import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.msg.attach.entry.EvaluationInfo;

public class EvaluationAttachment extends YsfAttachment {
    public EvaluationInfo evaluationInfo = new EvaluationInfo();
    public boolean evaluated, modifiable, finished;
    public int evaluatedCount, lastSource;
    public long sessionId;
    public String lastRemark;

    public EvaluationInfo getEvaluationInfo() {
        return evaluationInfo;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public int getEvaluatedCount() {
        return evaluatedCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getLastRemark() {
        return lastRemark;
    }

    public int getLastSource() {
        return lastSource;
    }
}
