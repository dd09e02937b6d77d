// Stand-in for the IM SDK: a session in the recent-contact list.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
}
