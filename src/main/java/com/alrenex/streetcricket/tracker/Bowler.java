package com.alrenex.streetcricket.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Running tally for one bowler. Identity is the name alone, like Batsman, so the lineup finds a
 * bowler by building a key that holds just the name.
 */
public class Bowler {
	private String bowlerName;
	private int runs;
	private int balls;
	private int overs;
	private int wickets;
	private int noBalls;
	private int wides;
	private final Map<Integer, Integer> runTypeMap = new HashMap<Integer, Integer>();

	public Bowler(String name) {
		this.bowlerName = name;
	}

	@Override
	public int hashCode() {
		return 31 + ((bowlerName == null) ? 0 : bowlerName.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Bowler other = (Bowler) obj;
		return bowlerName == null ? other.bowlerName == null : bowlerName.equals(other.bowlerName);
	}

	public String getBowlerName() {
		return bowlerName;
	}

	public int getRuns() {
		return runs;
	}

	public void setRuns(int runs) {
		this.runs = runs;
	}

	public int getBalls() {
		return balls;
	}

	public void setBalls(int balls) {
		this.balls = balls;
	}

	public int getOvers() {
		return overs;
	}

	public void setOvers(int overs) {
		this.overs = overs;
	}

	public int getWickets() {
		return wickets;
	}

	public void setWickets(int wickets) {
		this.wickets = wickets;
	}

	public int getNoBallsCounter() {
		return noBalls;
	}

	public void setNoBalls(int noBalls) {
		this.noBalls = noBalls;
	}

	public int getWidesCounter() {
		return wides;
	}

	public void setWides(int wides) {
		this.wides = wides;
	}

	/**
	 * A run type that was never conceded counts as 0.
	 */
	public int getRunTypeCount(int runType) {
		Integer count = runTypeMap.get(runType);
		return count == null ? 0 : count;
	}

	public void addRunTypeCount(int runType) {
		runTypeMap.put(runType, getRunTypeCount(runType) + 1);
	}
}
