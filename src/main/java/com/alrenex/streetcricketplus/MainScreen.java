/*
 * Drives the live scoring screen of a match: each button press records one delivery, updates the
 * shared match state and redraws the scoreboard. The run handlers all go through updateScore. It
 * first snapshots the state before the ball into InningsLog, sends a ScoreDetail through the
 * shared REST client, then applies the ball with ScoreCalculatorLib. Finally it decides whether
 * the over, innings or match has ended. Match state is read from the static StatusTracker,
 * MatchSettings and InningsLog, so this activity holds only view references and reads everything
 * back on each redraw. End of over, end of innings and wickets hand off to other activities, and
 * the extras selector and comment box are reset after each ball.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import alrenex.score.tracker.entity.MatchStatus;
import alrenex.score.tracker.entity.MatchStatusEnum;
import alrenex.score.tracker.entity.ScoreDetail;

import com.alrenex.streetcricket.configs.BallResult;
import com.alrenex.streetcricket.configs.Extras;
import com.alrenex.streetcricket.lib.ScoreCalculatorLib;
import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.BallActivity;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.InningsLog;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.MenuUtils;
import com.alrenex.streetcricket.utils.Team;

import java.util.List;

public class MainScreen extends Activity {

	private static final int MAX_OVERS = 5;
	/**
	 * Balls per over, used to turn overs and balls into a ball count and a per-ball rate into a
	 * per-over rate.
	 */
	private static final int MAX_BALLS_IN_A_OVER = 6;
	/**
	 * Number of most recent InningsLog entries shown in the trail; with no extras this is three
	 * six-ball overs.
	 */
	private static final int BALLS_OF_SCORE_TRAIL = 18;
	private TextView currentScoreView;
	private TextView scoreTrailView;
	/**
	 * Shows overs as overs.balls in brackets; it is bound to the view with id team_b.
	 */
	private TextView currentOversView;
	private TextView battingTeamScoreCardName;
	private TextView bowlingTeamScoreCardName;

	private TextView firstBatsmanName;
	private TextView secondBatsmanName;

	private TextView firstBatsmanRuns;
	private TextView firstBatsmanBalls;
	private TextView firstBatsmanFours;
	private TextView firstBatsmanSix;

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
	/**
	 * The no-extras option of the extras radio group; checking it after each ball returns the
	 * selector to its default.
	 */
	private RadioButton noExtras;
	/**
	 * Shows the first-innings total during the chase and is blank in the first innings.
	 */
	private TextView firstInningsScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_screen);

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
		noExtras = (RadioButton) findViewById(R.id.noExtra);
		firstInningsScore = (TextView) findViewById(R.id.firstInningsScore);

		// The first draw dereferences the current and previous batsman and bowler, so
		// StatusTracker must already hold all four when this screen is created.
		updateScoreBoard();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu handling is delegated entirely to MenuUtils, which also supplies the handled flag.
		return MenuUtils.processMainScreenMenu(this, item);
	}

	/**
	 * Each run button maps to one BallResult and leaves all bookkeeping to updateScore.
	 */
	public void scoreZero(View view) {
		updateScore(BallResult.DOT);
	}

	public void scoreOne(View view) {

		updateScore(BallResult.ONE);

	}

	public void scoreTwo(View view) {

		updateScore(BallResult.TWO);
	}

	public void scoreThree(View view) {

		updateScore(BallResult.THREE);

	}

	public void scoreFour(View view) {

		updateScore(BallResult.FOUR);

	}

	public void scoreSix(View view) {

		updateScore(BallResult.SIX);

	}

	/**
	 * A wicket does not go through updateScore: it is logged here with the state before the ball,
	 * and WicketActionActivity handles the rest of the dismissal.
	 */
	public void wicketAction(View view) {

		updateInningsLog(BallResult.WICKET);

		processWicketAction();

		noExtras.setChecked(true);

		// The reset must follow processWicketAction, which reads the comment into the intent;
		// reversing the order would send an empty comment.
		resetComment();

		updateScoreBoard();
	}

	/**
	 * Passes the selected extras, in the enum's string form, and the typed comment to the wicket
	 * screen, since both widgets belong to this activity.
	 */
	private void processWicketAction() {

		Intent wicketAction = new Intent(getApplicationContext(),
				WicketActionActivity.class);
		wicketAction.putExtra("extras", getExtras().toString());
		wicketAction.putExtra("comment", getComment());
		startActivity(wicketAction);
		noExtras.setChecked(true);
		updateScoreBoard();

	}

	/**
	 * Order matters: the log entry is taken before the ball is applied, while the over and innings
	 * checks run after ScoreCalculatorLib.updateScore so they see the new totals.
	 */
	private void updateScore(BallResult ballResult) {

		updateInningsLog(ballResult);

		// adding ball
		ScoreDetail scoreDetail = new ScoreDetail();
		scoreDetail.setBatsmanName(StatusTracker.getCurrentBatsman()
				.getBatsmanName());
		scoreDetail.setBowlerName(StatusTracker.getCurrentBowler()
				.getBowlerName());
		scoreDetail.setExtras(getExtras().toString());
		scoreDetail.setRuns(ballResult.getRuns());
		scoreDetail.setOvers(StatusTracker.getOversForTeam(StatusTracker
				.getBattingTeam()));
		// The tracker's ball count is the number already bowled in the over, so the delivery being
		// sent is numbered one higher; at 2 overs and 3 balls it is sent as ball 4 of over 2.
		scoreDetail.setBalls(StatusTracker.getBallsForTeam(StatusTracker
				.getBattingTeam()) + 1);
		scoreDetail.setComment(getComment());

		InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest(
				"updateScoreDetail", scoreDetail);

		// Everything below reads StatusTracker after this call, so it must stay ahead of the
		// wicket, over and target checks.
		ScoreCalculatorLib.updateScore(ballResult, getExtras());

		// All out ends the innings at once; returning here also skips the extras and comment reset
		// and the redraw below.
		if (ScoreCalculatorLib.isLastWicket()) {
			processEndOfInnings();
			return;
		}

		// In the second innings the bowling team holds the first-innings total. Passing it ends
		// the chase as soon as it happens, so a winning last ball of an over ends no over.
		boolean targetPassed = !StatusTracker.isFirstInnings()
				&& StatusTracker.getScoreForTeam(StatusTracker
						.getBattingTeam()) > StatusTracker
						.getScoreForTeam(StatusTracker.getBowlingTeam());

		// A ball count of zero after a delivery is treated as an over boundary.
		if (StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()) == 0) {

			// Once the configured overs are used, for example 5 of 5, the innings ends whatever
			// the ball was. The early return keeps processEndOfInnings from running a second time
			// through the target check.
			if (StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()) >= MatchSettings
					.getNumberOfOvers()) {
				processEndOfInnings();
				return;
			} else if (!getExtras().equals(Extras.NOBALL)
					&& !getExtras().equals(Extras.WIDE) && !targetPassed) {
				processEndOfOver();
			}

		}

		// Unlike the returns above, this path still resets the extras, comment and scoreboard
		// afterwards.
		if (targetPassed) {
			processEndOfInnings();
		}

		noExtras.setChecked(true);
		resetComment();
		updateScoreBoard();

	}

	/**
	 * Snapshots the batting team's score, wickets, overs and balls before the ball is applied,
	 * together with its result, players, extras and comment; getScoreTrail later groups these
	 * entries by their overs value.
	 */
	private void updateInningsLog(BallResult ballResult) {
		BallActivity ballActivity = new BallActivity();
		ballActivity.setBallResult(ballResult);
		ballActivity.setBatsman(StatusTracker.getCurrentBatsman());
		ballActivity.setBowler(StatusTracker.getCurrentBowler());
		ballActivity.setOvers(StatusTracker.getOversForTeam(StatusTracker
				.getBattingTeam()));
		ballActivity.setBalls(StatusTracker.getBallsForTeam(StatusTracker
				.getBattingTeam()));
		ballActivity.setRuns(StatusTracker.getScoreForTeam((StatusTracker
				.getBattingTeam())));
		ballActivity.setWickets(StatusTracker.getWicketsForTeam(StatusTracker
				.getBattingTeam()));
		ballActivity.setExtras(getExtras());
		ballActivity.setComment(getComment());

		InningsLog.addBallActivityLog(ballActivity);
	}

	private String getComment() {
		EditText comment = (EditText) findViewById(R.id.comment);

		return comment.getText().toString();

	}

	private void resetComment() {
		EditText comment = (EditText) findViewById(R.id.comment);
		comment.setText("");

	}

	/**
	 * Maps the checked radio button to an Extras value; with nothing checked the group reports no
	 * id, which falls to the default and gives NONE.
	 */
	private Extras getExtras() {
		RadioGroup extrasRadioGroup = (RadioGroup) findViewById(R.id.extras);
		int selectedId = extrasRadioGroup.getCheckedRadioButtonId();
		Extras extras;
		switch (selectedId) {
		case R.id.noBall:
			extras = Extras.NOBALL;
			break;

		case R.id.wide:
			extras = Extras.WIDE;
			break;

		case R.id.byes:
			extras = Extras.BYES;
			break;
		case R.id.legByes:
			extras = Extras.LEGBYES;
			break;
		case R.id.noExtra:
		default:
			extras = Extras.NONE;
			break;
		}

		return extras;
	}

	/**
	 * Swaps striker and non-striker for the new over before opening bowler selection, so the
	 * scoreboard shows the other batsman in the first row.
	 */
	private void processEndOfOver() {
		Batsman batsman = StatusTracker.getCurrentBatsman();
		StatusTracker.setCurrentBatsman(StatusTracker.getPreviousBatsman());
		StatusTracker.setPreviousBatsman(batsman);

		Intent nextBowlerSelection = new Intent(this,
				NextBowlerSelectionActivity.class);

		startActivity(nextBowlerSelection);

	}

	/**
	 * In the second innings this completes the match; in the first it swaps the teams' roles for
	 * the chase.
	 */
	private void processEndOfInnings() {
		if (!StatusTracker.isFirstInnings()) {

			StatusTracker.setMatchCompleted(true);

			makeMatchwinnerToast();

			MatchStatus matchStatus = new MatchStatus();
			matchStatus.setBattingTeam(MatchSettings.getTeamName(StatusTracker
					.getBattingTeam()));
			matchStatus.setBowlingTeam(MatchSettings.getTeamName(StatusTracker
					.getBowlingTeam()));
			// The status is sent by enum name through the same shared REST client used for ball
			// updates.
			matchStatus.setMatchStatus(MatchStatusEnum.COMPLETED.name());
			InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest(
					"updateMatchStatus", matchStatus);

			Intent intent = new Intent(this, FullScorecardTabs.class);
			startActivity(intent);

		} else {

			Toast.makeText(getApplicationContext(), "End of First innings",
					Toast.LENGTH_LONG).show();

			StatusTracker.setFirstInnings(false);

			// The log is cleared so the score trail of the chase starts empty.
			InningsLog.reset();

			// swap for second Innings
			Team team = StatusTracker.getBattingTeam();

			StatusTracker.setBattingTeam(StatusTracker.getBowlingTeam());

			StatusTracker.setBowlingTeam(team);

			// Only the new batting team's counters are zeroed; the first-innings totals stay under
			// the team that now bowls, where the target and required-rate code read them.
			StatusTracker.putScoreForTeam(StatusTracker.getBattingTeam(), 0);
			StatusTracker.putWicketsForTeam(StatusTracker.getBattingTeam(), 0);
			StatusTracker.putOversForTeam(StatusTracker.getBattingTeam(), 0);
			StatusTracker.putBallsForTeam(StatusTracker.getBattingTeam(), 0);

			Intent openingPlayerSelectionIntent = new Intent(this,
					OpeningPlayerSelectorActivity.class);

			startActivity(openingPlayerSelectionIntent);

		}

	}

	/**
	 * A chasing side that passes the target wins by the wickets in hand, for example 11 players
	 * and 3 down gives 7, as the last player cannot bat alone. A defending side wins by the run
	 * gap, for example 120 against 105 gives 15. Equal scores are a tie.
	 */
	private void makeMatchwinnerToast() {
		if (StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) > StatusTracker
				.getScoreForTeam(StatusTracker.getBowlingTeam())) {
			Toast.makeText(
					getApplicationContext(),
					"Team "
							+ MatchSettings.getTeamName(StatusTracker
									.getBattingTeam())
							+ " won with wicket difference of "
							+ ScoreCalculatorLib.remainingWickets(),
					Toast.LENGTH_LONG).show();
		} else if (StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) < StatusTracker
				.getScoreForTeam(StatusTracker.getBowlingTeam())) {

			Toast.makeText(
					getApplicationContext(),
					"Team "
							+ MatchSettings.getTeamName(StatusTracker
									.getBowlingTeam())
							+ " won with a run difference of "
							+ (StatusTracker.getScoreForTeam(StatusTracker
									.getBowlingTeam()) - StatusTracker
									.getScoreForTeam(StatusTracker
											.getBattingTeam())),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(getApplicationContext(), "Match has tied",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Redraws every panel from StatusTracker and MatchSettings alone, so it can follow any change
	 * to them.
	 */
	private void updateScoreBoard() {

		battingTeamScoreCardName.setText(MatchSettings.getTeamNamesMap().get(
				StatusTracker.getBattingTeam()));
		bowlingTeamScoreCardName.setText(MatchSettings.getTeamNamesMap().get(
				StatusTracker.getBowlingTeam()));

		String currentScore = StatusTracker.getScoreForTeam(
				StatusTracker.getBattingTeam())
				+ "/"
				+ StatusTracker.getWicketsForTeam(
						StatusTracker.getBattingTeam());
		String overs = StatusTracker.getOversForTeam(
				StatusTracker.getBattingTeam())
				+ "."
				+ StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam());

		String scoreTrail = getScoreTrail();

		currentScoreView.setText(currentScore);
		currentOversView.setText("(" + overs + ")");
		scoreTrailView.setText(scoreTrail);

		firstBatsmanName.setText(StatusTracker.getCurrentBatsman()
				.getBatsmanName());
		secondBatsmanName.setText(StatusTracker.getPreviousBatsman()
				.getBatsmanName());

		firstBatsmanRuns.setText(String.valueOf(StatusTracker
				.getCurrentBatsman().getRuns()));
		firstBatsmanBalls.setText(String.valueOf(StatusTracker
				.getCurrentBatsman().getBalls()));
		firstBatsmanFours.setText(String.valueOf(StatusTracker
				.getCurrentBatsman().getRunTypeCount(4)));
		firstBatsmanSix.setText(String.valueOf(StatusTracker
				.getCurrentBatsman().getRunTypeCount(6)));

		secondBatsmanRuns.setText(String.valueOf(StatusTracker
				.getPreviousBatsman().getRuns()));
		secondBatsmanBalls.setText(String.valueOf(StatusTracker
				.getPreviousBatsman().getBalls()));
		secondBatsmanFours.setText(String.valueOf(StatusTracker
				.getPreviousBatsman().getRunTypeCount(4)));
		secondBatsmanSix.setText(String.valueOf(StatusTracker
				.getPreviousBatsman().getRunTypeCount(6)));

		firstBowlerName.setText(StatusTracker.getCurrentBowler()
				.getBowlerName());
		firstBowlerOvers.setText(StatusTracker.getCurrentBowler().getOvers()
				+ "."
				+ StatusTracker.getCurrentBowler().getBalls());
		firstBowlerRuns.setText(String.valueOf(StatusTracker
				.getCurrentBowler().getRuns()));
		// Economy comes from ScoreCalculatorLib and is shown to two decimal places.
		firstBowlerEconomy.setText(String.format("%.2f",
				ScoreCalculatorLib.calculateEconomy(StatusTracker
						.getCurrentBowler())));
		firstBowlerWickets.setText(String.valueOf(StatusTracker
				.getCurrentBowler().getWickets()));

		secondBowlerName.setText(StatusTracker.getPreviousBowler()
				.getBowlerName());
		secondBowlerOvers.setText(StatusTracker.getPreviousBowler().getOvers()
				+ "."
				+ StatusTracker.getPreviousBowler().getBalls());
		secondBowlerRuns.setText(String.valueOf(StatusTracker
				.getPreviousBowler().getRuns()));
		secondBowlerEconomy
				.setText(String.format(
						"%.2f",
						ScoreCalculatorLib.calculateEconomy(StatusTracker
								.getPreviousBowler())));
		secondBowlerWickets.setText(String.valueOf(StatusTracker
				.getPreviousBowler().getWickets()));

		// When the same bowler is in both slots, the second row is blanked so one bowler is not
		// shown twice.
		if (StatusTracker.getCurrentBowler().equals(
				StatusTracker.getPreviousBowler())) {
			secondBowlerName.setText("");
			secondBowlerOvers.setText("");
			secondBowlerRuns.setText("");
			secondBowlerEconomy.setText("");
			secondBowlerWickets.setText("");
		}

		// Balls bowled in the innings; at 3 overs 4 balls this is 3 * 6 + 4 = 22.
		float totalBalls = (StatusTracker.getOversForTeam(StatusTracker
				.getBattingTeam()) * MAX_BALLS_IN_A_OVER)
				+ (StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()));
		float rr = 0;
		// With no balls bowled the rate stays 0 rather than dividing by zero; otherwise 40 runs in
		// 22 balls gives 40 / 22 * 6 = 10.91.
		if (totalBalls != 0) {
			rr = (((float) StatusTracker.getScoreForTeam(StatusTracker
					.getBattingTeam()) / totalBalls) * MAX_BALLS_IN_A_OVER);
		}
		runRate.setText(String.format("%.2f", rr));

		if (StatusTracker.isFirstInnings()) {
			requiredRunRate.setText("");
		} else {
			// Runs needed to win are the first-innings total plus one minus the current score,
			// spread over the balls left in the configured overs: chasing 60 from 40 at 3.4 of 5
			// overs gives 21 / 8 * 6 = 15.75.
			float requiredRunRateFigure = ((((float) (StatusTracker
					.getScoreForTeam(StatusTracker.getBowlingTeam()) - StatusTracker
					.getScoreForTeam(StatusTracker.getBattingTeam()) + 1) / ((MatchSettings
					.getNumberOfOvers() * MAX_BALLS_IN_A_OVER) - totalBalls)))) * MAX_BALLS_IN_A_OVER;

			requiredRunRate.setText(String.format("%.2f", requiredRunRateFigure));

		}

		if (!StatusTracker.isFirstInnings()) {
			firstInningsScore
					.setText(" "
							+ StatusTracker.getScoreForTeam(StatusTracker
									.getBowlingTeam())
							+ "/"
							+ StatusTracker.getWicketsForTeam(StatusTracker
									.getBowlingTeam()));
		} else {
			firstInningsScore.setText("");
		}

	}

	/**
	 * Builds a text trail of recent balls, each shown as its result value followed by its extras
	 * value, with a bar inserted wherever the overs value changes between entries.
	 */
	private String getScoreTrail() {
		List<BallActivity> ballActivities = InningsLog
				.getLastXBallActivity(BALLS_OF_SCORE_TRAIL);
		String scoreTrail = "";

		// A null or empty log yields an empty trail, and null entries inside the list are skipped.
		if ((ballActivities != null) && (!ballActivities.isEmpty())) {
			// The first entry's over is the baseline, so the trail never starts with a bar.
			int currentOver = ballActivities.get(0).getOvers();
			for (BallActivity ballActivity : ballActivities) {
				if (ballActivity != null) {
					if (ballActivity.getOvers() != currentOver) {
						scoreTrail += "| ";
						currentOver = ballActivity.getOvers();
					}
					scoreTrail = scoreTrail + ballActivity.getBallResult().getValue()
							+ ballActivity.getExtras().getValue() + " ";
				}
			}
		}

		return scoreTrail;
	}
}
