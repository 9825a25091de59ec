package com.alrenex.streetcricket.tracker;

import com.alrenex.streetcricket.utils.Team;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;

public class BattingLineUp {

	private static final EnumMap<Team, List<Batsman>> battingLineUp = new EnumMap<Team, List<Batsman>>(
			Team.class);

	/**
	 * Returns a list of all the batsmen.
	 */
	public static List<Batsman> getBattinglineup(Team t) {
		// A team with no entry gets a fresh list that is not stored, so anything added to it is
		// lost. Only addBatsman stores a list.
		List<Batsman> batsmen = battingLineUp.get(t);
		if(batsmen == null) {
			batsmen = new LinkedList<Batsman>();
		}
		return batsmen;
	}
	
	/**
	 * Returns a batsmen with the given name. If no such player exists returns nulls.
	 */
	public static Batsman getBatsman(Team team, String cachedBatsmanName) {
		Batsman batsman = null;
		// A null or empty name returns null without a lookup.
		if(cachedBatsmanName != null && !cachedBatsmanName.isEmpty()) {
			Batsman key = new Batsman(cachedBatsmanName);
			// indexOf uses Batsman.equals, which compares names only.
			int index = getBattinglineup(team).indexOf(key);
			if (index >= 0) {
				batsman = getBattinglineup(team).get(index);
			}
		}
		return batsman;
	}

	/**
	 * Adds batsman to the batting lineup. Adds only if a particular batsman
	 * hasn't already been added.
	 * 
	 * @param batsman
	 *            - Batsman to add in the lineup.
	 */
	public static void addBatsman(Team team, Batsman batsman) {
		// An empty stored list is replaced too, which loses nothing.
		if (getBattinglineup(team) == null
				|| getBattinglineup(team).isEmpty()) {
			battingLineUp.put(team, new LinkedList<Batsman>());
		}
		if (getBattinglineup(team).contains(batsman)) {
			return;
		}
		getBattinglineup(team).add(batsman);
	}

}
