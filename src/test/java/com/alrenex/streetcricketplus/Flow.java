package com.alrenex.streetcricketplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import org.robolectric.Robolectric;

/**
 * Drives the app's own screens as a user does, from a new match to the scoring screen.
 */
class Flow {

	static final String[] LIONS = {"Ann", "Bob", "Cal"};
	static final String[] TIGERS = {"Dan", "Eve", "Fay"};

	/** Presses the scoring screen's buttons with the labels given, in order. */
	static void bowl(Activity screen, String... balls) {
		for (String ball : balls) {
			choose(screen.getWindow().getDecorView(), ball);
		}
	}

	/** Opens the screen that the activity started last, checking that it is the one expected. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the clickable view, at any depth, whose text is the one given. */
	static void choose(View view, String text) {
		if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(text)) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				choose(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** Fills the match form and presses its button; waits for the server to register the match. */
	static MatchCreator createMatch(String teamA, String teamB) throws Exception {
		LoopbackServer.start();
		MatchCreator matchCreator = Robolectric.setupActivity(MatchCreator.class);
		type(matchCreator, R.id.TeamAEditText, teamA);
		type(matchCreator, R.id.TeamBEditText, teamB);
		type(matchCreator, R.id.locationText, "Lane");
		type(matchCreator, R.id.matchNameText, "Friday");
		choose(matchCreator.getWindow().getDecorView(), "Create teams");
		// Only an accepted form opens the rosters and starts the registration.
		boolean accepted = shadowOf(matchCreator).peekNextStartedActivity() != null;
		for (int tries = 0; tries < 100 && accepted && StatusTracker.getMatchId() == null; tries++) {
			Thread.sleep(50);
		}
		return matchCreator;
	}

	/** Fills the roster screen's slots in order, adding slots as needed, and presses Done. */
	static TeamCreator enterPlayers(Activity from, String[] teamA, String[] teamB) {
		TeamCreator teamCreator = follow(from, TeamCreator.class);
		for (int i = 2; i < Math.max(teamA.length, teamB.length); i++) {
			click(teamCreator, R.id.teamAAddPlayer);
		}
		fill((ViewGroup) teamCreator.findViewById(R.id.teamALinearLayout), teamA);
		fill((ViewGroup) teamCreator.findViewById(R.id.teamBLinearLayout), teamB);
		click(teamCreator, R.id.doneButton);
		return teamCreator;
	}

	private static void fill(ViewGroup slots, String[] players) {
		for (int i = 0; i < players.length; i++) {
			((EditText) slots.getChildAt(i).findViewById(R.id.playerName)).setText(players[i]);
		}
	}

	/** Plays a new match's screens up to the toss: teams "Lions" and "Tigers", their players and the overs. */
	static TossSection setUpMatch(int overs, String[] lions, String[] tigers) throws Exception {
		TeamCreator teamCreator = enterPlayers(createMatch("Lions", "Tigers"), lions, tigers);
		MatchSettingsActivity settings = follow(teamCreator, MatchSettingsActivity.class);
		choose(settings.findViewById(R.id.oversSelectorRadio), " " + overs + " ");
		click(settings, R.id.matchSettingsDone);
		return follow(settings, TossSection.class);
	}

	/**
	 * Plays a new match's set-up screens, with the side given batting first and the first three
	 * players of each list as openers and opening bowler. Returns the scoring screen.
	 */
	static MainScreen startMatch(int overs, String[] lions, String[] tigers, Team battingFirst) throws Exception {
		TossSection tossSection = setUpMatch(overs, lions, tigers);
		click(tossSection, R.id.toss);
		TossResult tossResult = follow(tossSection, TossResult.class);
		boolean winnerBats = text(tossResult, R.id.result).contains(MatchSettings.getTeamName(battingFirst) + " won");
		click(tossResult, winnerBats ? R.id.battingButton : R.id.bowlingButton);
		return openInnings(tossResult, battingFirst == Team.TEAM1 ? lions : tigers,
				battingFirst == Team.TEAM1 ? tigers : lions);
	}

	/** Picks the first two batsmen and the first bowler on the opening screen and presses Done. */
	static MainScreen openInnings(Activity from, String[] batting, String[] bowling) {
		OpeningPlayerSelectorActivity opening = follow(from, OpeningPlayerSelectorActivity.class);
		choose(opening.findViewById(R.id.firstBatsmanGroup), batting[0]);
		choose(opening.findViewById(R.id.secondBatsmanGroup), batting[1]);
		choose(opening.findViewById(R.id.firstBowlerGroup), bowling[0]);
		click(opening, R.id.openingPlayerSelectionDone);
		return follow(opening, MainScreen.class);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
