// Stand-in for the IM SDK: the local super-team cache (names by team id, members by team id + "/" + account).
package com.netease.nimlib.superteam;

import com.netease.nimlib.sdk.superteam.SuperTeamMember;

import java.util.HashMap;
import java.util.Map;

public class SuperTeamUtils {
    public static final Map<String, String> names = new HashMap<>();
    public static final Map<String, SuperTeamMember> members = new HashMap<>();

    public static String getTeamName(String teamId) {
        return names.get(teamId);
    }

    public static SuperTeamMember getTeamMember(String teamId, String account) {
        return members.get(teamId + "/" + account);
    }
}
