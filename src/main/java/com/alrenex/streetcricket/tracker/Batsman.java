/*
 * Holds one batsman's innings state: runs, balls faced, out status, dismissal details and a count
 * of how often each run value was scored. Identity is the name alone. equals and hashCode compare
 * only batsmanName, which lets the lineups find an existing entry by searching with a fresh
 * Batsman built from just a name.
 */
package com.alrenex.streetcricket.tracker;

import com.alrenex.streetcricket.configs.WicketType;

import java.util.HashMap;
import java.util.Map;

public class Batsman {
	private Bowler bowler;
	private String batsmanName;
	private String feilder;
	private int runs;
	/**
	 * Maps a run value to how many times it was scored; two scores of 4 give {4=2}.
	 */
	private final Map<Integer, Integer> runTypeMap = new HashMap<Integer, Integer>();
	private boolean isOut;
	private boolean isBatting;
	private WicketType wicketType;
	private int balls;
	
	/**
	 * A new batsman starts not out and not batting, with zero runs and balls; bowler, fielder and
	 * wicket type stay null until set.
	 */
	public Batsman(String name){
		this.batsmanName = name;
		this.runs = 0;
		this.balls = 0;
		this.isOut = false;
		this.isBatting = false;
	}

	/**
	 * Only the name feeds the hash, matching equals, so a batsman must not be renamed while held
	 * in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((batsmanName == null) ? 0 : batsmanName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Batsman other = (Batsman) obj;
		if (batsmanName == null) {
			if (other.batsmanName != null)
				return false;
		} else if (!batsmanName.equals(other.batsmanName))
			return false;
		return true;
	}
	
	public int getBalls() {
		return balls;
	}

	public void setBalls(int balls) {
		this.balls = balls;
	}

	public boolean isBatting() {
		return isBatting;
	}

	public void setBatting(boolean isBatting) {
		this.isBatting = isBatting;
	}

	public Bowler getBowler() {
		return bowler;
	}

	public void setBowler(Bowler bowler) {
		this.bowler = bowler;
	}

	public String getFeilder() {
		return feilder;
	}

	public void setFeilder(String feilder) {
		this.feilder = feilder;
	}

	public WicketType getWicketType() {
		return wicketType;
	}

	public void setWicketType(WicketType wicketType) {
		this.wicketType = wicketType;
	}

	public String getBatsmanName() {
		return batsmanName;
	}
	
	public void setBatsmanName(String name) {
		this.batsmanName = name;
	}
	
	public int getRuns() {
		return runs;
	}
	
	public void setRuns(int runs) {
		this.runs = runs;
	}
	
	public boolean isOut() {
		return isOut;
	}
	
	public void setOut(boolean out) {
		this.isOut = out;
	}

	/**
	 * Returns the live map, so changes made by callers alter this batsman's counts.
	 */
	public Map<Integer, Integer> getRunMap() {
		return runTypeMap;
	}
	
	/**
	 * A run value never recorded reads as 0, not null.
	 */
	public int getRunTypeCount(int runType) {
		if(this.runTypeMap.containsKey(runType)) {
			return this.runTypeMap.get(runType);
		}
		return 0;
	}
	
	/**
	 * The first call with 6 stores 0 and then 1; a second call with 6 makes it 2.
	 */
	public void addRunTypeCount(int runType) {
		if(!this.runTypeMap.containsKey(runType)) {
			this.runTypeMap.put(runType, 0);
		}
		this.runTypeMap.put(runType, this.runTypeMap.get(runType) + 1);
	}
}
