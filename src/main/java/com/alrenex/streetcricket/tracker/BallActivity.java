/*
 * Mutable record of one delivery, filled through setters and read back through getters; the
 * result, extras and wicket type are enums from the configs package, and batsman and bowler are
 * the tracker's tally objects.
 */
package com.alrenex.streetcricket.tracker;

import com.alrenex.streetcricket.configs.BallResult;
import com.alrenex.streetcricket.configs.Extras;
import com.alrenex.streetcricket.configs.WicketType;

/**
 * One logged delivery: who faced and bowled it, the batting side's totals before it, its result,
 * extras, comment and, for a wicket, how it fell.
 */
public class BallActivity {
	/**
	 * WICKET carries 0 runs and the mark "W", so a wicket ball adds no runs through its result.
	 */
	private BallResult ballResult;
	private Batsman batsman;
	/**
	 * Bowler compares equal by name alone, so two separately built Bowler objects with one name
	 * count as the same bowler under equals.
	 */
	private Bowler bowler;
	private int overs;
	private int balls;
	private int runs;
	private int wickets;
	/**
	 * Extras, comment and wicketType stay null until set; nothing here supplies a default, so
	 * readers must handle null for an ordinary ball.
	 */
	private Extras extras;
	private String comment;
	/**
	 * Any BallResult can be stored alongside a wicket type; nothing here ties the two together.
	 */
	private WicketType wicketType;

	public BallResult getBallResult() {
		return ballResult;
	}

	public void setBallResult(BallResult ballResult) {
		this.ballResult = ballResult;
	}

	public Batsman getBatsman() {
		return batsman;
	}

	public void setBatsman(Batsman batsman) {
		this.batsman = batsman;
	}

	public Bowler getBowler() {
		return bowler;
	}

	public void setBowler(Bowler bowler) {
		this.bowler = bowler;
	}

	public int getOvers() {
		return overs;
	}

	public void setOvers(int overs) {
		this.overs = overs;
	}

	public int getBalls() {
		return balls;
	}

	public void setBalls(int balls) {
		this.balls = balls;
	}

	public void setRuns(int runs) {
		this.runs = runs;
	}

	public void setWickets(int wickets) {
		this.wickets = wickets;
	}

	public Extras getExtras() {
		return extras;
	}

	public void setExtras(Extras extras) {
		this.extras = extras;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public WicketType getWicketType() {
		return wicketType;
	}

	public void setWicketType(WicketType wicketType) {
		this.wicketType = wicketType;
	}
}
