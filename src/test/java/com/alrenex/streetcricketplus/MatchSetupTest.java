/*
 * Robolectric tests that drive each set-up screen, mostly through Flow against the loopback
 * server, and check both what each screen shows and what it leaves in the shared static stores:
 * MatchSettings, PlayerStore, StatusTracker and the line-ups. Some tests seed those stores
 * directly and open one screen on its own, so they depend on that static state rather than on
 * earlier screens.
 */
package com.alrenex.streetcricketplus;

import static com.alrenex.streetcricketplus.Flow.click;
import static com.alrenex.streetcricketplus.Flow.follow;
import static com.alrenex.streetcricketplus.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.CoinSide;
import com.alrenex.streetcricket.utils.Team;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens between a new match and its first ball: rosters, overs, toss and opening players.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchSetupTest {

	/**
	 * Joins each child's text with a trailing semicolon, for example "Ann;Bob;Cal;"; every child
	 * must be a TextView, which radio buttons are.
	 */
	private static String labels(View group) {
		String labels = "";
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			labels += ((TextView) ((ViewGroup) group).getChildAt(i)).getText() + ";";
		}
		return labels;
	}

	@Test
	public void rostersAreCheckedThenStoredAndSent() throws Exception {
		// Each case gives the Lions roster, the Tigers roster and the expected toast: fewer than
		// two players on either side, unequal sizes, or a repeated name within one team.
		String[][][] refused = {
				{{"Ann"}, {"Dan", "Eve"}, {"Lions should have a minimum of 2 players"}},
				{{"Ann", "Bob"}, {"Dan"}, {"Tigers should have a minimum of 2 players"}},
				{{"Ann", "Bob", "Cal"}, {"Dan", "Eve"}, {"Both team should have same number players"}},
				{{"Ann", "Ann"}, {"Dan", "Eve"}, {"Team Lions has duplicate player names. Please change."}},
				{{"Ann", "Bob"}, {"Dan", "Dan"}, {"Team Tigers has duplicate player names. Please change."}}};
		for (String[][] roster : refused) {
			// Each case starts a new match, so the cases do not share a form.
			TeamCreator teamCreator = Flow.enterPlayers(Flow.createMatch("Lions", "Tigers"), roster[0], roster[1]);
			assertEquals(roster[2][0], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(teamCreator).getNextStartedActivity());
		}

		TeamCreator teamCreator = Flow.enterPlayers(Flow.createMatch("Lions", "Tigers"), Flow.LIONS, Flow.TIGERS);

		// Three players needed one added slot: a roster starts with two, and Flow clicked team A's
		// add button once, yet team B also has three, so one button grows both teams.
		assertEquals(3, ((ViewGroup) teamCreator.findViewById(R.id.teamBLinearLayout)).getChildCount());
		// PlayerStore keeps the names in the order they were typed.
		assertEquals(Arrays.asList(Flow.TIGERS), PlayerStore.getTeamPlayers(Team.TEAM2));
		follow(teamCreator, MatchSettingsActivity.class);
		// Only one setMatchPlayers request is under this match id: the refused rosters were each
		// sent under other match ids, if at all.
		assertEquals("[{\"teamAPlayers\":[\"Ann\",\"Bob\",\"Cal\"],\"teamBPlayers\":[\"Dan\",\"Eve\",\"Fay\"]}]",
				LoopbackServer.awaitRequests(1, "setMatchPlayers").toString());
	}

	@Test
	public void theTabScreenHasATabForEachTeam() {
		// The tab screen takes the team names from the extras TeamA and TeamB and uses each name
		// as a tab tag.
		Intent intent = new Intent().putExtra("TeamA", "Lions").putExtra("TeamB", "Tigers");
		TeamCreatorTabs tabs = Robolectric.buildActivity(TeamCreatorTabs.class, intent).setup().get();

		// Robolectric keeps the tabs in its TabHost shadow rather than in the tab widget.
		ShadowTabHost.ShadowTabSpec tigers = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("Tigers"));
		assertEquals("Tigers", tigers.getIndicatorLabel());
		// Each tab's content is an intent for the roster screen.
		assertEquals(TeamCreator.class.getName(), tigers.getContentAsIntent().getComponent().getClassName());
		assertEquals("Lions", shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("Lions")).getIndicatorLabel());
	}

	@Test
	public void theChosenOversAreStoredAndSent() throws Exception {
		MatchSettingsActivity settings = follow(
				Flow.enterPlayers(Flow.createMatch("Lions", "Tigers"), Flow.LIONS, Flow.TIGERS), MatchSettingsActivity.class);
		View radio = settings.findViewById(R.id.oversSelectorRadio);
		// Fifty over choices; Flow picks by label, and each label has a space on either side, as "
		// 3 " shows.
		assertEquals(50, ((ViewGroup) radio).getChildCount());

		Flow.choose(radio, " 3 ");
		assertEquals("Number of overs : 3", text(settings, R.id.oversSelectorText));
		// Choosing hides the list; clicking the layout shows it again.
		assertEquals(View.GONE, radio.getVisibility());
		click(settings, R.id.overSelectionLayout);
		assertEquals(View.VISIBLE, radio.getVisibility());
		click(settings, R.id.matchSettingsDone);

		assertEquals(3, MatchSettings.getNumberOfOvers());
		follow(settings, TossSection.class);
		// The over count goes to the server as the whole request body.
		assertEquals("[3]", LoopbackServer.awaitRequests(1, "setMaxOvers").toString());
		// Done with no choice keeps the default of one over.
		click(Robolectric.setupActivity(MatchSettingsActivity.class), R.id.matchSettingsDone);
		assertEquals(1, MatchSettings.getNumberOfOvers());
	}

	@Test
	public void eachTeamCallsTheOtherSideOfTheCoin() throws Exception {
		// TossSection opens on its own here, so the team names are seeded directly.
		MatchSettings.addTeamName(Team.TEAM1, "Lions");
		MatchSettings.addTeamName(Team.TEAM2, "Tigers");
		TossSection toss = Robolectric.setupActivity(TossSection.class);
		assertEquals("Tigers", text(toss, R.id.PlayerName2));

		// Picking a side for one team sets the other team to the opposite side: Tigers tails gives
		// Lions heads, then Lions tails gives Tigers heads.
		click(toss, R.id.Player2tails);
		assertTrue(((RadioButton) toss.findViewById(R.id.Player1heads)).isChecked());
		click(toss, R.id.Player1tails);
		assertTrue(((RadioButton) toss.findViewById(R.id.Player2heads)).isChecked());
		click(toss, R.id.toss);

		// Pressing toss stores the last calls: Lions tails, Tigers heads.
		assertEquals(CoinSide.TAILS, MatchSettings.getTossSelection(Team.TEAM1));
		assertEquals(CoinSide.HEADS, MatchSettings.getTossSelection(Team.TEAM2));
		follow(toss, TossResult.class);
	}

	@Test
	public void theTossWinnersChoiceDecidesWhoBats() throws Exception {
		TossSection toss = Flow.setUpMatch(1, Flow.LIONS, Flow.TIGERS);
		click(toss, R.id.toss);
		TossResult result = follow(toss, TossResult.class);

		// The coin is random, so the winner is read from the result text.
		Team winner = text(result, R.id.result).contains("Lions won") ? Team.TEAM1 : Team.TEAM2;
		CoinSide coin = MatchSettings.getTossSelection(winner);
		// The shown side must be the winner's own call, and the image must match it.
		assertTrue(text(result, R.id.result).startsWith(coin + " : "));
		assertEquals(coin == CoinSide.HEADS ? R.drawable.heads : R.drawable.tails,
				shadowOf(((ImageView) result.findViewById(R.id.coin)).getDrawable()).getCreatedFromResId());
		// Choosing to bowl sends the team that lost the toss in to bat.
		click(result, R.id.bowlingButton);

		Team batting = winner == Team.TEAM1 ? Team.TEAM2 : Team.TEAM1;
		assertEquals(batting, StatusTracker.getBattingTeam());
		assertEquals(winner, StatusTracker.getBowlingTeam());
		assertEquals(batting, MatchSettings.getTeamBattingFirst());
		OpeningPlayerSelectorActivity opening = follow(result, OpeningPlayerSelectorActivity.class);
		// The opening screen lists the batting team's players in roster order.
		assertEquals(batting == Team.TEAM1 ? "Ann;Bob;Cal;" : "Dan;Eve;Fay;", labels(opening.findViewById(R.id.firstBatsmanGroup)));
		String sent = LoopbackServer.awaitRequests(1, "setTossResult").get(0);
		// The server body names the toss winner and then the side batting first, as adjacent
		// fields.
		assertTrue(sent, sent.contains("\"tossWon\":\"" + MatchSettings.getTeamName(winner) + "\",\"teamBattingFirst\":\""
				+ MatchSettings.getTeamName(batting) + "\""));
	}

	@Test
	public void theOpeningPlayersStartTheInnings() throws Exception {
		// The opening screen runs alone, so rosters, names and batting sides are seeded, and
		// StatusTracker is reset first to drop any batsmen or bowlers from earlier tests.
		MatchSettings.addTeamName(Team.TEAM1, "Lions");
		MatchSettings.addTeamName(Team.TEAM2, "Tigers");
		PlayerStore.setTeamPlayers(Team.TEAM1, Arrays.asList(Flow.LIONS));
		PlayerStore.setTeamPlayers(Team.TEAM2, Arrays.asList(Flow.TIGERS));
		StatusTracker.reset();
		StatusTracker.setBattingTeam(Team.TEAM2);
		StatusTracker.setBowlingTeam(Team.TEAM1);
		OpeningPlayerSelectorActivity opening = Robolectric.setupActivity(OpeningPlayerSelectorActivity.class);
		View done = opening.findViewById(R.id.openingPlayerSelectionDone);

		Flow.choose(opening.findViewById(R.id.firstBatsmanGroup), "Eve");
		// Eve is gone from the second list once she is the first batsman.
		assertEquals("Dan;Fay;", labels(opening.findViewById(R.id.secondBatsmanGroup)));
		Flow.choose(opening.findViewById(R.id.secondBatsmanGroup), "Dan");
		// The bowler list is the bowling team's roster: Lions, since Tigers bat.
		assertEquals("Ann;Bob;Cal;", labels(opening.findViewById(R.id.firstBowlerGroup)));
		// Done stays hidden until the bowler is chosen, even though both batsmen already are.
		assertEquals(View.INVISIBLE, done.getVisibility());
		Flow.choose(opening.findViewById(R.id.firstBowlerGroup), "Cal");
		assertEquals("Opening bowler : Cal", text(opening, R.id.firstBowlerText));
		done.performClick();

		// The first batsman chosen is on strike; the second is the previous batsman.
		assertEquals("Eve", StatusTracker.getCurrentBatsman().getBatsmanName());
		assertEquals("Dan", StatusTracker.getPreviousBatsman().getBatsmanName());
		// At the start there is one bowler, so the current and previous bowlers are the same
		// object.
		assertSame(StatusTracker.getCurrentBowler(), StatusTracker.getPreviousBowler());
		// The tracker holds the same objects as the line-ups, so figures recorded through one show
		// in the other.
		assertSame(StatusTracker.getCurrentBowler(), BowlingLineup.getBowler(Team.TEAM1, "Cal"));
		assertSame(StatusTracker.getPreviousBatsman(), BattingLineUp.getBatsman(Team.TEAM2, "Dan"));
		follow(opening, MainScreen.class);
	}
}
