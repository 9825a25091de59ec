/*
 * Keeps one static, app-wide map from each Team to its list of player names. setTeamPlayers
 * replaces any earlier list for that team, and getTeamPlayers returns null for a team that was
 * never set.
 */
package com.alrenex.streetcricketplus;

import com.alrenex.streetcricket.utils.Team;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerStore {
	
	private static Map<Team, List<String>> teamPlayersMap = 
			new HashMap<Team, List<String>>();
	
	public static Map<Team, List<String>> getTeamPlayersMap() {
		return teamPlayersMap;
	}
	public static void setTeamPlayersMap(Map<Team, List<String>> teamPlayersMap) {
		PlayerStore.teamPlayersMap = teamPlayersMap;
	}
	public static void setTeamPlayers(Team team, List<String> players) {
		teamPlayersMap.put(team, players);
	}
	public static List<String> getTeamPlayers(Team team) {
		return teamPlayersMap.get(team);
	}
}
