// Stand-in for the IM SDK: the local team cache (names by team id, members by team id + "/" + account).
package com.netease.nimlib.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.Map;

public class TeamUtils {
    public static final Map<String, String> names = new HashMap<>();
    public static final Map<String, TeamMember> members = new HashMap<>();

    public static String getTeamName(String teamId) {
        return names.get(teamId);
    }

    public static TeamMember getTeamMember(String teamId, String account) {
        return members.get(teamId + "/" + account);
    }
}
