// Stand-in for the IM SDK: per-message push settings.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    /** Team pushes carry the sender's name. */
    public boolean enablePushNick;
}
