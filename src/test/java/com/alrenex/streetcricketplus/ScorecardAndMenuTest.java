/*
 * Drives matches through Flow and checks the screens the options menu leads to. These are the
 * match summary with its scoreboard and ball-by-ball commentary, the two-tab full scorecard with
 * its completed-match menu, and the menu's navigation and share action. Helpers read a table row
 * as text, bowl Ann out, and open a menu item.
 */
package com.alrenex.streetcricketplus;

import static com.alrenex.streetcricketplus.Flow.LIONS;
import static com.alrenex.streetcricketplus.Flow.TIGERS;
import static com.alrenex.streetcricketplus.Flow.bowl;
import static com.alrenex.streetcricketplus.Flow.click;
import static com.alrenex.streetcricketplus.Flow.follow;
import static com.alrenex.streetcricketplus.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The match summary, the full scorecard and the options menu that leads to them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorecardAndMenuTest {

	/**
	 * Joins every TextView in the row with a "|" after each, so the header reads "Name|R|B|4|6|";
	 * the cast fails if the row holds any other kind of view.
	 */
	private static String row(View layout, int index) {
		ViewGroup row = (ViewGroup) ((ViewGroup) layout).getChildAt(index);
		String text = "";
		for (int i = 0; i < row.getChildCount(); i++) {
			text += ((TextView) row.getChildAt(i)).getText() + "|";
		}
		return text;
	}

	/** Bowls Ann out, bowled, with Cal coming in. */
	private static MainScreen wicket(MainScreen main) {
		bowl(main, "W");
		WicketActionActivity wicket = follow(main, WicketActionActivity.class);
		Flow.choose(wicket.findViewById(R.id.wicketTypeRadio), "BOWLED");
		Flow.choose(wicket.findViewById(R.id.nextBatsmanRadio), "Cal");
		click(wicket, R.id.wicketActionDone);
		return follow(wicket, MainScreen.class);
	}

	/**
	 * Clicks the item on from and returns, through Flow.follow, the activity of type opens that
	 * the click started.
	 */
	private static Activity menu(Activity from, int item, Class<? extends Activity> opens) {
		shadowOf(from).clickMenuItem(item);
		return follow(from, opens);
	}

	@Test
	public void theSummaryShowsTheScoreboardAndABallByBallCommentary() throws Exception {
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		// Text typed before a ball becomes that ball's commentary, as the first commentary line
		// shows.
		Flow.type(main, R.id.comment, "cover drive");
		bowl(main, "4");
		main = wicket(main);

		MatchSummaryActivity summary = (MatchSummaryActivity) menu(main, R.id.match_summary, MatchSummaryActivity.class);

		// A FOUR and then a bowled wicket give 4 runs for 1 wicket, "4/1", with a trail of "4 W ",
		// and Cal has replaced Ann.
		assertEquals("4/1", text(summary, R.id.currentScore));
		assertEquals("4 W ", text(summary, R.id.scoreTrail));
		assertEquals("Cal", text(summary, R.id.firstBatsmanName));
		ViewGroup comments = (ViewGroup) summary.findViewById(R.id.commentsLayout);
		assertEquals("0.0 Dan to Ann,FOUR,cover drive", ((TextView) comments.getChildAt(0)).getText().toString());
		assertEquals("0.1 Dan to Ann,WICKET,BOWLED", ((TextView) comments.getChildAt(1)).getText().toString());
	}

	@Test
	public void theFullScorecardHasBothInningsAndMarksTheMatchCompleted() throws Exception {
		MainScreen first = Flow.startMatch(1, LIONS, TIGERS, Team.TEAM1);
		bowl(first, "4");
		first = wicket(first);
		// These four dots finish the one-over innings: six balls in all, two faced by Ann and four
		// by Cal.
		bowl(first, "0", "0", "0", "0");
		MainScreen second = Flow.openInnings(first, TIGERS, LIONS);
		// Chasing 4, a six passes the Lions' total, so the match ends and the full scorecard opens
		// directly.
		bowl(second, "6");
		FullScorecardTabs tabs = follow(second, FullScorecardTabs.class);

		assertEquals(View.VISIBLE, tabs.findViewById(R.id.matchResult).getVisibility());
		// Each tab is looked up by team name; the Tigers' intent carries TEAM2 in its Team extra,
		// and the Lions' intent builds the card checked below.
		Intent lions = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("Lions")).getContentAsIntent();
		assertEquals("TEAM2", shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("Tigers")).getContentAsIntent()
				.getStringExtra("Team"));
		FullScorecardActivity card = Robolectric.buildActivity(FullScorecardActivity.class, lions).setup().get();
		View batting = card.findViewById(R.id.battingLayout);
		assertEquals("Name|R|B|4|6|", row(batting, 0));
		// Ann made 4 off 2 balls with one four and no six; Cal, at row 3, is not out with 0 off 4;
		// Dan's row is checked because he bowled the whole over.
		assertEquals("Ann\n(b) Dan|4|2|1|0|", row(batting, 1));
		assertEquals("Cal\nNot out|0|4|0|0|", row(batting, 3));
		assertEquals("Dan|1.0|4|1|0|", row(card.findViewById(R.id.bowlingLayout), 1));

		Menu menu = new RoboMenu(tabs);
		tabs.onCreateOptionsMenu(menu);
		// Once the match is completed, the menu hides the main screen and summary items and leaves
		// new match visible.
		assertFalse(menu.findItem(R.id.main_screen).isVisible());
		assertFalse(menu.findItem(R.id.match_summary).isVisible());
		assertTrue(menu.findItem(R.id.new_match).isVisible());
	}

	@Test
	public void theMenuOpensEachScreenAndSharesTheMatchLink() throws Exception {
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);

		Activity summary = menu(main, R.id.match_summary, MatchSummaryActivity.class);
		menu(summary, R.id.main_screen, MainScreen.class);
		menu(summary, R.id.full_scorecard, FullScorecardTabs.class);
		menu(summary, R.id.new_match, MatchCreator.class);
		shadowOf(main).clickMenuItem(R.id.share);

		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The chooser wraps an ACTION_SEND whose text ends with the summary path and this match's
		// id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/#/matchSummary/" + StatusTracker.getMatchId()));

		// Before the match is registered there is no link to share, online or offline.
		StatusTracker.setMatchId(null);
		shadowOf(main).clickMenuItem(R.id.share);
		assertEquals("Match not yet registered. Cannot Share.", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With the id still null and no active network, the offline message is shown rather than
		// the unregistered one.
		shadowOf(main).clickMenuItem(R.id.share);
		assertEquals("Currently offline. Cannot Share.", ShadowToast.getTextOfLatestToast());
		// Neither refused share starts an activity; the earlier chooser was already taken by the
		// first getNextStartedActivity call.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
