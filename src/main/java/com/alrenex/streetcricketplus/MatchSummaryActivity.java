/*
 * Shows a read-only scorecard of the innings in progress, built from the static state in
 * StatusTracker, InningsLog and MatchSettings. onCreate binds every view and calls
 * updateScoreBoard once. That method fills in the team names, score, overs, the two batsmen, the
 * current and previous bowlers, the run rates and the first-innings total, and then rebuilds the
 * ball-by-ball commentary. The score trail and the commentary both ask InningsLog for the same
 * number of recent balls. The options menu is handed to MenuUtils' main-screen handler.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrenex.streetcricket.configs.BallResult;
import com.alrenex.streetcricket.lib.ScoreCalculatorLib;
import com.alrenex.streetcricket.tracker.BallActivity;
import com.alrenex.streetcricket.tracker.InningsLog;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.MenuUtils;

import java.util.List;

public class MatchSummaryActivity extends Activity {

	/**
	 * The number of recent balls requested from InningsLog, shared by the one-line score trail and
	 * the commentary list.
	 */
	private static final int BALLS_OF_SCORE_TRAIL = 18;
	private TextView battingTeamScoreCardName;
	private TextView bowlingTeamScoreCardName;

	private TextView firstInningsScore;
	
	private TextView currentScoreView;
	private TextView currentOversView;
	private TextView scoreTrailView;

	private TextView firstBatsmanName;
	private TextView firstBatsmanRuns;
	private TextView firstBatsmanBalls;
	private TextView firstBatsmanFours;
	private TextView firstBatsmanSix;

	private TextView secondBatsmanName;
	private TextView secondBatsmanRuns;
	private TextView secondBatsmanBalls;
	private TextView secondBatsmanFours;
	private TextView secondBatsmanSix;

	private TextView firstBowlerName;
	private TextView firstBowlerOvers;
	private TextView firstBowlerEconomy;
	private TextView firstBowlerRuns;
	private TextView firstBowlerWickets;
	
	private TextView secondBowlerName;
	private TextView secondBowlerOvers;
	private TextView secondBowlerEconomy;
	private TextView secondBowlerRuns;
	private TextView secondBowlerWickets;

	private TextView runRate;
	private TextView requiredRunRate;

	private LinearLayout commentsLayout;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.match_summary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuUtils.processMainScreenMenu(this, item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_summary);

		battingTeamScoreCardName = (TextView) findViewById(R.id.battingTeamCardName);
		bowlingTeamScoreCardName = (TextView) findViewById(R.id.bowlingTeamCardName);
		currentScoreView = (TextView) findViewById(R.id.currentScore);
		currentOversView = (TextView) findViewById(R.id.team_b);
		scoreTrailView = (TextView) findViewById(R.id.scoreTrail);

		firstBatsmanName = (TextView) findViewById(R.id.firstBatsmanName);
		secondBatsmanName = (TextView) findViewById(R.id.secondBatsmanName);

		firstBatsmanRuns = (TextView) findViewById(R.id.firstBatsmanRuns);
		firstBatsmanBalls = (TextView) findViewById(R.id.firstBatsmanBalls);
		firstBatsmanFours = (TextView) findViewById(R.id.firstBatsmanFours);
		firstBatsmanSix = (TextView) findViewById(R.id.firstBatsmanSix);

		secondBatsmanRuns = (TextView) findViewById(R.id.secondBatsmanRuns);
		secondBatsmanBalls = (TextView) findViewById(R.id.secondBatsmanBalls);
		secondBatsmanFours = (TextView) findViewById(R.id.secondBatsmanFours);
		secondBatsmanSix = (TextView) findViewById(R.id.secondBatsmanSix);

		firstBowlerName = (TextView) findViewById(R.id.firstBowlerName);
		firstBowlerOvers = (TextView) findViewById(R.id.firstBowlerOvers);
		firstBowlerEconomy = (TextView) findViewById(R.id.firstBowlerEconomy);
		firstBowlerRuns = (TextView) findViewById(R.id.firstBowlerRuns);
		firstBowlerWickets = (TextView) findViewById(R.id.firstBowlerWickets);
		
		secondBowlerName = (TextView) findViewById(R.id.secondBowlerName);
		secondBowlerOvers = (TextView) findViewById(R.id.secondBowlerOvers);
		secondBowlerEconomy = (TextView) findViewById(R.id.secondBowlerEconomy);
		secondBowlerRuns = (TextView) findViewById(R.id.secondBowlerRuns);
		secondBowlerWickets = (TextView) findViewById(R.id.secondBowlerWickets);

		runRate = (TextView) findViewById(R.id.runRate);
		requiredRunRate = (TextView) findViewById(R.id.requiredRunRate);

		commentsLayout = (LinearLayout) findViewById(R.id.commentsLayout);

		firstInningsScore = (TextView) findViewById(R.id.firstInningsScore);
		
		// The board is filled once, at creation; nothing in this class refreshes it later, so it
		// shows the state as it was when the screen opened.
		updateScoreBoard();

	}

	private void updateScoreBoard() {
		battingTeamScoreCardName.setText(MatchSettings
				.getTeamNamesMap().get(StatusTracker.getBattingTeam()));
		bowlingTeamScoreCardName.setText(MatchSettings
				.getTeamNamesMap().get(StatusTracker.getBowlingTeam()));

		// The score reads as runs/wickets, e.g. 45 runs for 3 wickets gives 45/3.
		String currentScore = StatusTracker.getScoreForTeam(StatusTracker
				.getBattingTeam())
				+ "/"
				+ StatusTracker.getWicketsForTeam(StatusTracker
						.getBattingTeam());

		// Overs and balls are joined with a dot in cricket style, e.g. 4 completed overs and 2
		// balls shows 4.2, which is a count and not a decimal fraction.
		String overs = StatusTracker.getOversForTeam(StatusTracker
				.getBattingTeam())
				+ "."
				+ StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam());

		String scoreTrail = getScoreTrail();

		currentScoreView.setText(currentScore);
		currentOversView.setText("(" + overs + ")");
		scoreTrailView.setText(scoreTrail);

		// The current batsman fills the first row and the previous batsman the second; both are
		// read without a null check, so both must be set before this screen opens.
		firstBatsmanName.setText(StatusTracker.getCurrentBatsman()
				.getBatsmanName());
		secondBatsmanName.setText(StatusTracker.getPreviousBatsman()
				.getBatsmanName());

		firstBatsmanRuns.setText(StatusTracker.getCurrentBatsman().getRuns()
				+ "");
		firstBatsmanBalls
				.setText(StatusTracker.getCurrentBatsman().getBalls() + "");
		// Boundary counts come from getRunTypeCount, asked for 4-run and 6-run balls.
		firstBatsmanFours.setText(StatusTracker.getCurrentBatsman()
				.getRunTypeCount(4) + "");
		firstBatsmanSix.setText(StatusTracker.getCurrentBatsman()
				.getRunTypeCount(6) + "");

		secondBatsmanRuns.setText(StatusTracker.getPreviousBatsman().getRuns()
				+ "");
		secondBatsmanBalls.setText(StatusTracker.getPreviousBatsman()
				.getBalls() + "");
		secondBatsmanFours.setText(StatusTracker.getPreviousBatsman()
				.getRunTypeCount(4) + "");
		secondBatsmanSix.setText(StatusTracker.getPreviousBatsman()
				.getRunTypeCount(6) + "");

		firstBowlerName.setText(StatusTracker.getCurrentBowler()
				.getBowlerName());
		firstBowlerOvers.setText(StatusTracker.getCurrentBowler().getOvers()
				+ "." + StatusTracker.getCurrentBowler().getBalls());
		firstBowlerRuns.setText(StatusTracker.getCurrentBowler().getRuns() + "");
		// Economy is formatted to two decimals, e.g. a value of 7.3333 shows as 7.33.
		firstBowlerEconomy
				.setText(String.format("%.2f", ScoreCalculatorLib
						.calculateEconomy(StatusTracker.getCurrentBowler())));
		firstBowlerWickets.setText(StatusTracker.getCurrentBowler().getWickets()
				+ "");

		// The second bowler row is filled only when the previous bowler is not equal to the
		// current one; otherwise it keeps the layout's own text, so the same bowler is not listed
		// twice.
		if (!StatusTracker.getCurrentBowler().equals(StatusTracker.getPreviousBowler())){
		secondBowlerName.setText(StatusTracker.getPreviousBowler()
				.getBowlerName());
		secondBowlerOvers.setText(StatusTracker.getPreviousBowler().getOvers()
				+ "." + StatusTracker.getPreviousBowler().getBalls());
		secondBowlerRuns.setText(StatusTracker.getPreviousBowler().getRuns() + "");
		secondBowlerEconomy
				.setText(String.format("%.2f", ScoreCalculatorLib
						.calculateEconomy(StatusTracker.getPreviousBowler())));
		secondBowlerWickets.setText(StatusTracker.getPreviousBowler().getWickets()
				+ "");
		}

		runRate.setText(String.format("%.2f", ScoreCalculatorLib.getRunRate()));
		
		// The required run rate only means something during a chase, so it is blank in the first
		// innings and shown to two decimals in the second.
		if (StatusTracker.isFirstInnings()) {
			requiredRunRate.setText("");
		}
		else {
		requiredRunRate.setText(String.format("%.2f", ScoreCalculatorLib.getRequiredRunRate()));
		}
		
		// In the second innings the bowling side is the team that batted first, so its runs and
		// wickets are shown as the first-innings total.
		if (!StatusTracker.isFirstInnings()) {
			firstInningsScore.setText(" " + StatusTracker.getScoreForTeam(StatusTracker
					.getBowlingTeam()) + "/" + StatusTracker.getWicketsForTeam(StatusTracker
							.getBowlingTeam()));
		}
		else {
			firstInningsScore.setText("");
		}
		
		updateCommentsLayout();
	}

	private void updateCommentsLayout() {
		List<BallActivity> ballActivities = InningsLog
				.getLastXBallActivity(BALLS_OF_SCORE_TRAIL);
		// Old entries are removed first, so each call rebuilds the list instead of appending to
		// it.
		commentsLayout.removeAllViews();
		if (ballActivities != null && !ballActivities.isEmpty()) {
			for (BallActivity ballActivity : ballActivities) {
				// Ordinary balls show their result in small text, while fours, sixes and wickets
				// switch the tag to bold; e.g. a FOUR at 3.2 yields a bold "3.2 bowler to
				// batsman," then a bold "FOUR," and then the small comment.
				String styling="small";
				String comment = "<b>" + 
				ballActivity.getOvers() + "."
						+ ballActivity.getBalls() + " "
						+ ballActivity.getBowler().getBowlerName()
						+ " to "
						+ ballActivity.getBatsman().getBatsmanName() + ","
						+ "</b>";
				if (ballActivity.getBallResult().equals(BallResult.FOUR) ||
						ballActivity.getBallResult().equals(BallResult.SIX)||
						ballActivity.getBallResult().equals(BallResult.WICKET)){
					styling = "b";
				}
				comment += "<" + styling + ">" + ballActivity.getBallResult().toString() + ",</" + styling + ">";
					// Only a wicket adds its dismissal type, in bold, between the result and the
					// comment.
					if (ballActivity.getBallResult().equals(BallResult.WICKET)){
							comment += "<b>" + ballActivity.getWicketType().toString() + "</b>";
					}
				comment += "<small>" + ballActivity.getComment()
						+ "</small>";
				TextView comments = new TextView(this);
				// The string is built as HTML and parsed by Html.fromHtml, so the b and small tags
				// become styling rather than visible text.
				comments.setText(Html.fromHtml(comment));
				comments.setTextColor(getResources().getColor(R.color.White));
				commentsLayout.addView(comments);
			}

		}
	}

	/**
	 * Builds the trail by writing, for each of the last balls in order, its ball-result value
	 * followed by its extras value and a space, and inserting "| " wherever the over number
	 * changes. previousOver starts at the first ball's over, so no divider comes before the first
	 * ball; e.g. balls at overs 2, 2, 3 give two entries, then "| ", then the third. With no balls
	 * the result is an empty string.
	 */
	private String getScoreTrail() {
		int previousOver;
		String scoreTrail = "";
		List<BallActivity> ballActivities = InningsLog
				.getLastXBallActivity(BALLS_OF_SCORE_TRAIL);
		if (ballActivities != null && !ballActivities.isEmpty()) {
		previousOver = ballActivities.get(0).getOvers();
		for (BallActivity ballActivity : ballActivities) {
				// Null entries are skipped; they neither print nor move the over divider.
				if (ballActivity != null) {
					if (ballActivity.getOvers() != previousOver) {
						scoreTrail += "| ";
						previousOver = ballActivity.getOvers();
					}
					scoreTrail += ballActivity.getBallResult().getValue()
							+ ballActivity.getExtras().getValue() + " ";
				}
			}
		}
		return scoreTrail;
	}

}
