package com.alrenex.streetcricket.tracker;

import com.alrenex.streetcricket.utils.Team;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;

public class BowlingLineup {
	
	private static final EnumMap<Team, List<Bowler>> bowlersLineup = new EnumMap<Team, List<Bowler>>(
			Team.class);

	/**
	 * Returns a list of all the bowlers.
	 */
	public static List<Bowler> getBowlerslineup(Team t) {
		// A team with no entry gets a fresh list that is not stored, so anything added to it is
		// lost. Only addBowler stores a list.
		List<Bowler> bowlers = bowlersLineup.get(t);
		if(bowlers == null) {
			bowlers = new LinkedList<Bowler>();
		}
		return bowlers;
	}
	
	/**
	 * Returns a bowler with the given name. If no such player exists, returns null.
	 */
	public static Bowler getBowler(Team team, String bowlerName) {
		Bowler bowler = null;
		if(bowlerName != null && !bowlerName.isEmpty()) {
			Bowler key = new Bowler(bowlerName);
			// indexOf matches this name-only key through Bowler.equals.
			int index = getBowlerslineup(team).indexOf(key);
			if (index >= 0) {
				bowler = getBowlerslineup(team).get(index);
			}
		}
		return bowler;
	}

	/**
	 * Adds bowler to the bowling lineup. Adds only if a particular bowler
	 * hasn't already been added.
	 * 
	 * @param bowler
	 *            - Bowler to add in the lineup.
	 */
	public static void addBowler(Team team, Bowler bowler) {
		// An empty stored list is replaced too, which loses nothing.
		if (getBowlerslineup(team) == null
				|| getBowlerslineup(team).isEmpty()) {
			bowlersLineup.put(team, new LinkedList<Bowler>());
		}
		if (getBowlerslineup(team).contains(bowler)) {
			return;
		}
		getBowlerslineup(team).add(bowler);
	}
}
