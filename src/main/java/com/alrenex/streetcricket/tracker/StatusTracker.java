/*
 * Holds the current match's mutable state in static fields, so every caller shares one copy. It
 * covers the server-assigned match id and per-team score, wickets, overs and balls. It also covers
 * the two batsmen and two bowlers, with which of each is current and previous, the innings flag,
 * and which team bats and bowls. The per-team getters default to zero; other accessors plainly get
 * or set. reset restores starting values for a new match. The match id also acts as a gate:
 * StreetCricketRestClient sends nothing while it is null, and RegisterNewMatchRestClient sets it
 * when the server replies.
 */
package com.alrenex.streetcricket.tracker;

import com.alrenex.streetcricket.utils.Team;

import java.util.EnumMap;

public class StatusTracker {
	/**
	 * Boxed so null can mean no match has been registered yet.
	 */
	private static Long matchId;

	// Map to keep track of each team's scores, wickets, overs and balls.
	private static  EnumMap<Team, Integer> scoreMap = new EnumMap<Team, Integer>(
			Team.class);
	private static  EnumMap<Team, Integer> wicketMap = new EnumMap<Team, Integer>(
			Team.class);
	private static  EnumMap<Team, Integer> oversMap = new EnumMap<Team, Integer>(
			Team.class);
	private static  EnumMap<Team, Integer> ballsMap = new EnumMap<Team, Integer>(
			Team.class);

	private static boolean isMatchCompleted;
	// Batsman status
	private static Batsman batsmanOne;
	private static Batsman batsmanTwo;
	private static Batsman currentBatsman;
	private static Batsman previousBatsman;

	// Bowler status
	private static Bowler bowlerOne;
	private static Bowler bowlerTwo;
	private static Bowler currentBowler;
	private static Bowler previousBowler;

	/**
	 * Starts true, and reset sets it back to true, while the other flags and fields return to
	 * false or null.
	 */
	private static boolean isFirstInnings = true;
	private static Team battingTeam;
	private static Team bowlingTeam;

	/**
	 * Builds new empty maps instead of clearing the old ones, so a map obtained earlier through
	 * getScoremap or the like keeps its old values.
	 */
	public static void reset() {
		// With the id cleared, the REST worker holds queued requests until a new id is set.
		matchId = null;
		scoreMap = new EnumMap<Team, Integer>(Team.class);
		wicketMap = new EnumMap<Team, Integer>(Team.class);
		oversMap = new EnumMap<Team, Integer>(Team.class);
		ballsMap = new EnumMap<Team, Integer>(Team.class);
		
		isMatchCompleted = false;
		batsmanOne = null;
		batsmanTwo = null;
		currentBatsman = null;
		previousBatsman = null;

		// Bowler status
		bowlerOne = null;
		bowlerTwo = null;
		currentBowler = null;
		previousBowler = null;

		isFirstInnings = true;
		battingTeam = null;
		bowlingTeam = null;
	}

	public static boolean isMatchCompleted() {
		return isMatchCompleted;
	}

	public static void setMatchCompleted(boolean isMatchCompleted) {
		StatusTracker.isMatchCompleted = isMatchCompleted;
	}

	public static Long getMatchId() {
		return matchId;
	}

	public static void setMatchId(Long matchId) {
		StatusTracker.matchId = matchId;
	}

	/**
	 * A team with no entry, such as after reset, reports 0 instead of null.
	 */
	public static int getScoreForTeam(Team t) {
		Integer score = scoreMap.get(t);
		return score == null ? 0 : score;
	}

	public static int getWicketsForTeam(Team t) {
		Integer wickets = wicketMap.get(t);
		return wickets == null ? 0 : wickets;
	}

	public static int getOversForTeam(Team t) {
		Integer overs = oversMap.get(t);
		return overs == null ? 0 : overs;
	}
	
	public static int getBallsForTeam(Team t) {
		Integer balls = ballsMap.get(t);
		return balls == null ? 0 : balls;
	}

	/**
	 * Stores the new total rather than adding to it: a score of 37 plus a 4 needs
	 * putScoreForTeam(t, 41).
	 */
	public static void putScoreForTeam(Team t, int score) {
		scoreMap.put(t, score);
	}

	public static void putWicketsForTeam(Team t, int wickets) {
		wicketMap.put(t, wickets);
	}

	public static void putOversForTeam(Team t, int overs) {
		oversMap.put(t, overs);
	}
	
	/**
	 * Balls are stored apart from overs, and nothing here carries completed balls over into the
	 * overs count.
	 */
	public static void putBallsForTeam(Team t, int balls) {
		ballsMap.put(t, balls);
	}

	/**
	 * Returns the live map, so writes through it change the tracked values until reset replaces
	 * the map.
	 */
	public static EnumMap<Team, Integer> getScoremap() {
		return scoreMap;
	}

	public static EnumMap<Team, Integer> getWicketmap() {
		return wicketMap;
	}

	public static EnumMap<Team, Integer> getOversmap() {
		return oversMap;
	}
	
	public static EnumMap<Team, Integer> getBallsmap() {
		return ballsMap;
	}

	public static boolean isFirstInnings() {
		return isFirstInnings;
	}

	public static void setFirstInnings(boolean isFirstInnings) {
		StatusTracker.isFirstInnings = isFirstInnings;
	}

	public static Team getBattingTeam() {
		return battingTeam;
	}

	public static void setBattingTeam(Team battingTeam) {
		StatusTracker.battingTeam = battingTeam;
	}

	public static Team getBowlingTeam() {
		return bowlingTeam;
	}

	public static void setBowlingTeam(Team bowlingTeam) {
		StatusTracker.bowlingTeam = bowlingTeam;
	}

	public static Batsman getBatsmanOne() {
		return batsmanOne;
	}

	public static void setBatsmanOne(Batsman batsmanOne) {
		StatusTracker.batsmanOne = batsmanOne;
	}

	public static Batsman getBatsmanTwo() {
		return batsmanTwo;
	}

	public static void setBatsmanTwo(Batsman batsmanTwo) {
		StatusTracker.batsmanTwo = batsmanTwo;
	}

	public static Batsman getCurrentBatsman() {
		return currentBatsman;
	}

	public static void setCurrentBatsman(Batsman currentBatsman) {
		StatusTracker.currentBatsman = currentBatsman;
	}

	public static Bowler getBowlerOne() {
		return bowlerOne;
	}

	public static void setBowlerOne(Bowler bowlerOne) {
		StatusTracker.bowlerOne = bowlerOne;
	}

	public static Bowler getBowlerTwo() {
		return bowlerTwo;
	}

	public static void setBowlerTwo(Bowler bowlerTwo) {
		StatusTracker.bowlerTwo = bowlerTwo;
	}

	public static Bowler getCurrentBowler() {
		return currentBowler;
	}

	public static void setCurrentBowler(Bowler currentBowler) {
		StatusTracker.currentBowler = currentBowler;
	}

	public static Batsman getPreviousBatsman() {
		return previousBatsman;
	}

	public static void setPreviousBatsman(Batsman previousBatsman) {
		StatusTracker.previousBatsman = previousBatsman;
	}

	public static Bowler getPreviousBowler() {
		return previousBowler;
	}

	public static void setPreviousBowler(Bowler previousBowler) {
		StatusTracker.previousBowler = previousBowler;
	}

}
