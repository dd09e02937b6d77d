// Stand-in for the IM SDK: message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, file, location, notification, custom, appCustom, avchat, tip
}
