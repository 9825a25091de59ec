package com.alrenex.streetcricketplus;

import com.alrenex.streetcricket.utils.CoinSide;
import com.alrenex.streetcricket.utils.Team;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Static holder for the match settings.
 * 
 */
public class MatchSettings {

	/**
	 * Plain static fields shared by the whole process; every screen reads and writes the same
	 * match state.
	 */
	private static String location;
	private static String matchName;
	
	private static Team tossWinner;
	private static Team teamBattingFirst;
	
	/**
	 * Both maps keep keys in Team declaration order, which fixes the order used by getTeam().
	 */
	private static EnumMap<Team, CoinSide> tossSelection = new EnumMap<Team, CoinSide>(Team.class);
	private static EnumMap<Team, String> teamNames = new EnumMap<Team, String>(Team.class);
	
	/**
	 * Defaults to 1 until the settings screen stores a choice.
	 */
	private static int numberOfOvers = 1;
	/**
	 * @return the location of the match
	 */
	public static String getLocation() {
		return location;
	}
	/**
	 * @param location the location to set
	 */
	public static void setLocation(String location) {
		MatchSettings.location = location;
	}
	/**
	 * @return the match name
	 */
	public static String getMatchName() {
		return matchName;
	}
	/**
	 * @param matchName the match name to set
	 */
	public static void setMatchName(String matchName) {
		MatchSettings.matchName = matchName;
	}
	/**
	 * @return the tossSelection
	 */
	public static Map<Team, CoinSide> getTossSelection() {
		// Returns the live map, so changes made by the caller change the stored toss choices.
		return tossSelection;
	}
	/**
	 * @param tossSelection the tossSelection to set
	 */
	public static void setTossSelection(EnumMap<Team, CoinSide> tossSelection) {
		// Replaces the map reference; anyone still holding the old map will not see later
		// additions.
		MatchSettings.tossSelection = tossSelection;
	}
	
	
	
	public static void addTossSelection(Team team, CoinSide coinSide) {
		MatchSettings.tossSelection.put(team, coinSide);
	}
	
	public static CoinSide getTossSelection(Team team) {
		return MatchSettings.tossSelection.get(team);
	}
	
	/**
	 * @return the teamNames
	 */
	public static EnumMap<Team, String> getTeamNamesMap() {
		// Returns the live map rather than a copy.
		return teamNames;
	}
	/**
	 * @param teamNames the teamNames to set
	 */
	public static void setTeamNames(EnumMap<Team, String> teamNames) {
		MatchSettings.teamNames = teamNames;
	}
	/**
	 * Adds a team name for the specified team
	 * @param team
	 * @param teamName
	 */
	public static void addTeamName(Team team, String teamName) {
		teamNames.put(team, teamName);
	}
	
	/**
	 * Gets the team name
	 * @param team
	 * @return
	 */
	public static String getTeamName(Team team) {
		return teamNames.get(team);
	}
	
	/**
	 * @return the tossWinner
	 */
	public static Team getTossWinner() {
		return tossWinner;
	}
	/**
	 * @param tossWinner the tossWinner to set
	 */
	public static void setTossWinner(Team tossWinner) {
		MatchSettings.tossWinner = tossWinner;
	}
	/**
	 * @return the team batting first
	 */
	public static Team getTeamBattingFirst() {
		return teamBattingFirst;
	}
	/**
	 * @param teamBattingFirst the team batting first
	 */
	public static void setTeamBattingFirst(Team teamBattingFirst) {
		MatchSettings.teamBattingFirst = teamBattingFirst;
	}
	/**
	 * @return the numberOfOvers
	 */
	public static int getNumberOfOvers() {
		return numberOfOvers;
	}
	/**
	 * @param numberOfOvers the numberOfOvers to set
	 */
	public static void setNumberOfOvers(int numberOfOvers) {
		MatchSettings.numberOfOvers = numberOfOvers;
	}
	
	
	/**
	 * 
	 * @return Set of all team names.
	 */
	public static Set<String> getTeamNames() {
		// Copies into a new set, so changing the result does not touch teamNames. Two teams with
		// the same name give a single entry, and the order is not defined.
		Set<String> teams = new HashSet<String>();
		for (String team : teamNames.values()) {
			teams.add(team);
		}
		return teams;
	}
	
	
	/**
	 * Returns the team with the given name, or null if there is none.
	 */
	public static Team getTeam(String teamName) {
		// A null name returns null without searching.
		if (teamName != null) {
		// Searches in Team declaration order, so if two teams share a name, the first one in that
		// order wins.
		Iterator<Team> iterator = teamNames.keySet().iterator();
		while (iterator.hasNext()) {
			Team team = iterator.next();
			String name = teamNames.get(team);
			if (name.equals(teamName)) return team;
		}
		}
		return null;
	}
	
}
