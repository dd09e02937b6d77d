// Stand-in for the IM SDK: session types (Ysf is a customer-service session).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, SUPER_TEAM, Ysf
}
