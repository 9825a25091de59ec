/*
 * Applies one delivery's outcome to shared match state and derives rates from it. updateScore
 * charges the current bowler, then the striker, then the team totals, all read from and written
 * back to StatusTracker's static state. The rate and wicket helpers read that same state, counting
 * six legal balls per over.
 */
package com.alrenex.streetcricket.lib;

import com.alrenex.streetcricket.configs.BallResult;
import com.alrenex.streetcricket.configs.Extras;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.Bowler;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricketplus.MatchSettings;
import com.alrenex.streetcricketplus.PlayerStore;

public class ScoreCalculatorLib {

	private static final int MAX_BALLS_IN_A_OVER = 6;
	
	/**
	 * Order matters: updateStatusTracker may swap the striker on odd runs, so the batsman is
	 * credited first or runs would go to the non-striker.
	 */
	public static void updateScore(final BallResult ballResult, final Extras extras) {

		updateBowlerScore(ballResult.getRuns(), extras);
		updateBatsmanScore(ballResult.getRuns(), extras);
		updateStatusTracker(ballResult.getRuns(), extras);
	}

	public static float getRunRate() {

		// Legal balls so far; e.g. 7 overs and 3 balls give 45, and 45 runs then yield 45/45*6 =
		// 6.0 per over.
		float totalBalls = StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()) * MAX_BALLS_IN_A_OVER + StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam());
		float runRate = 0;
		
		if (totalBalls != 0)
		{
			runRate = StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam())/totalBalls * MAX_BALLS_IN_A_OVER;
		}
		
		return runRate;
	}
	
	public static float getRequiredRunRate() {

		float totalBalls = StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()) * MAX_BALLS_IN_A_OVER + StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam());
		
		// Runs needed are the bowling side's total plus one, less the batting total, spread over
		// the balls left; chasing 120 at 80 after 10 of 20 overs gives 41/60*6 = 4.1.
		return (StatusTracker.getScoreForTeam(StatusTracker.getBowlingTeam()) - StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) + 1)/(MatchSettings.getNumberOfOvers() * MAX_BALLS_IN_A_OVER - totalBalls) * MAX_BALLS_IN_A_OVER;
	}

	public static boolean isLastWicket()
	{
		System.out.println("Wickets for team : " + StatusTracker.getWicketsForTeam(StatusTracker.getBattingTeam()));
		System.out.println("Total players : " + PlayerStore.getTeamPlayers(StatusTracker.getBattingTeam()).size());
		
		// True once wickets reach players minus one; with six players, five wickets returns true.
		if (StatusTracker.getWicketsForTeam(StatusTracker.getBattingTeam()) >= PlayerStore.getTeamPlayers(StatusTracker.getBattingTeam()).size() -1 )
		{
			return true;
		}
		return false;
	}

	public static int remainingWickets()
	{
		return PlayerStore.getTeamPlayers(StatusTracker.getBattingTeam()).size() - StatusTracker.getWicketsForTeam(StatusTracker.getBattingTeam()) -1;
	}
	
	public static float calculateEconomy(final Bowler bowler) {

		float currentEconomy = 0;

		if (bowler != null) {

			// A null bowler or one with no legal balls gets 0; otherwise 18 runs off 15 balls
			// gives 18/15*6 = 7.2.
			if (bowler.getOvers() * MAX_BALLS_IN_A_OVER + bowler.getBalls() != 0)
			{
				currentEconomy = bowler.getRuns() /(((float) bowler.getOvers()) * MAX_BALLS_IN_A_OVER +  ((float) bowler.getBalls())) * MAX_BALLS_IN_A_OVER;
			}
		}
		
		return currentEconomy;
	}

	private static void updateBowlerScore(final int runs, final Extras extras) {

		Bowler currentBowler = StatusTracker.getCurrentBowler();

		// Bowlers are charged for plain deliveries, no balls and wides, plus one penalty run on
		// the latter two; byes and leg byes leave bowler runs untouched.
		if (extras.isAffectBowler()) {

			// Update bowler stats
			// Increase Bowler run score
			currentBowler.setRuns(currentBowler.getRuns() + runs);

			// Add the individual run type count to the bowler
			currentBowler.addRunTypeCount(runs);

			// Check if this extra has a penalty
			if (extras.isHasPenalty()) {

				// Add 1 to the score for the penalty
				currentBowler.setRuns(currentBowler.getRuns() + 1);
			}
		}

		// Check if no ball/wide
		if (extras.equals(Extras.NOBALL)) {

			// increment no ball counter
			currentBowler.setNoBalls(currentBowler.getNoBallsCounter() + 1);
		}

		if (extras.equals(Extras.WIDE)) {

			// increment wide counter
			currentBowler.setWides(currentBowler.getWidesCounter() + 1);
		}

		// Only NONE, BYES and LEGBYES lack a penalty, so wides and no balls never advance the
		// bowler's ball count.
		if (!extras.isHasPenalty()) {

			currentBowler.setBalls(currentBowler.getBalls() + 1);
		}

		if (currentBowler.getBalls() >= MAX_BALLS_IN_A_OVER) {

			// Reset balls to zero
			currentBowler.setBalls(0);
			// Add a over
			currentBowler.setOvers(currentBowler.getOvers() + 1);
		}
	}

	private static void updateBatsmanScore(final int runs,  final Extras extras) {

		Batsman currentBatsman = StatusTracker.getCurrentBatsman();

		// A no ball still counts as faced; only a wide does not.
		if (!extras.equals(Extras.WIDE)) {

			currentBatsman.setBalls(currentBatsman.getBalls() + 1);
		}

		// Runs go to the batsman only for plain deliveries and no balls; wides, byes and leg byes
		// add nothing here.
		if (extras.isBatsmanScore()) {

			currentBatsman.setRuns(currentBatsman.getRuns() + runs);

			// Add the individual run type count to the batsman
			currentBatsman.addRunTypeCount(runs);
		}
	}

	private static void updateStatusTracker(final int runs, final Extras extras) {

		StatusTracker.putScoreForTeam(StatusTracker.getBattingTeam(), StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) + runs);

		// Add the penalty run if this extra has one
		if (extras.isHasPenalty()) {
			StatusTracker.putScoreForTeam(StatusTracker.getBattingTeam(), StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) + 1);
		}

		// Change striker after every odd run
		if (runs % 2 != 0) {
			// Any odd run total, including an odd number of byes, swaps striker and non-striker.
			Batsman tempBatsman = StatusTracker.getCurrentBatsman();
			StatusTracker.setCurrentBatsman(StatusTracker.getPreviousBatsman());
			StatusTracker.setPreviousBatsman(tempBatsman);
		}

		// The team ball count skips wides and no balls, matching the bowler rule, then rolls six
		// balls into an over.
		if (!extras.equals(Extras.WIDE) && !extras.equals(Extras.NOBALL)) {

			StatusTracker.putBallsForTeam(StatusTracker.getBattingTeam(), StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()) + 1);

			if (StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()) >= MAX_BALLS_IN_A_OVER) {

				// Reset balls to zero
				StatusTracker.putBallsForTeam(StatusTracker.getBattingTeam(), 0);
				// Add an over
				StatusTracker.putOversForTeam(StatusTracker.getBattingTeam(), StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()) + 1);
			}
		}
	}

}
