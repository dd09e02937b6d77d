// Stand-in for the customer-service SDK: an evaluation request: picture, title, options and which
// screen shows it (uiType 2: the app's own).
package com.qiyukf.unicorn.msg.attach.entry;

import java.util.List;

public class EvaluationInfo {
    public String content, title;
    public int uiType, type, resolvedEnabled, resolvedRequired;
    public List<String> evaluationEntryList;

    public String getContent() {
        return content;
    }

    public int getUiType() {
        return uiType;
    }

    public List<String> getEvaluationEntryList() {
        return evaluationEntryList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getResolvedEnabled() {
        return resolvedEnabled;
    }

    public int getResolvedRequired() {
        return resolvedRequired;
    }
}
