// Stand-in for the IM SDK: the texts of its notifications; each %s takes a sender or session name.
package com.netease.nimlib.sdk;

public class NimStrings {
    public String imageMessage = "%s: [图片]";
    public String audioMessage = "%s: [语音]";
    public String videoMessage = "%s: [视频]";
    public String fileMessage = "%s: [文件]";
    public String locationMessage = "%s: [位置]";
    public String notificationMessage = "%s: [通知消息]";
    public String customMessage = "%s: [自定义消息]";
    public String avchatMessage = "%s: [音视频通话]";
    public String tipMessage = "%s: [提醒消息]";
    public String unsupportedMessage = "%s: [暂不支持的消息]";
    public String hiddenMessageContent = "你收到一条新消息";
    public String sessionMessageFormat = "%s发来一条新消息";
}
