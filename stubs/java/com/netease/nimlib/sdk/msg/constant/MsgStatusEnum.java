// Stand-in for the IM SDK: message states (only those the code sets or checks).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success, read
}
