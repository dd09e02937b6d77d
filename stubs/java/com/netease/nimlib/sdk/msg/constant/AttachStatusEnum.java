// Stand-in for the IM SDK: how an attachment's transfer ended.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    transferred, fail
}
