// Stand-in for the IM SDK: a super-team member.
package com.netease.nimlib.sdk.superteam;

public interface SuperTeamMember {
    String getTeamNick();
}
