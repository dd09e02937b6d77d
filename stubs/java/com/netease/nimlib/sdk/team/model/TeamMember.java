// Stand-in for the IM SDK: a team member.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getTeamNick();
}
