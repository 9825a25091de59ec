/*
 * Plays wicket and over-end screens through Flow and checks the state they leave in the tracker
 * and lineups. That state covers who is out and how, who gets the credit, which batsmen stand at
 * each end, and the score. It also checks the update requests that reach LoopbackServer. Each test
 * follows from screen to screen as the app opens them.
 */
package com.alrenex.streetcricketplus;

import static com.alrenex.streetcricketplus.Flow.LIONS;
import static com.alrenex.streetcricketplus.Flow.TIGERS;
import static com.alrenex.streetcricketplus.Flow.bowl;
import static com.alrenex.streetcricketplus.Flow.click;
import static com.alrenex.streetcricketplus.Flow.follow;
import static com.alrenex.streetcricketplus.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrenex.streetcricket.configs.WicketType;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WicketAndBowlerTest {

	private static void choose(WicketActionActivity wicket, int group, String label) {
		Flow.choose(wicket.findViewById(group), label);
	}

	@Test
	public void aWicketOutsTheStrikerCreditsTheBowlerAndBringsInTheNextBatsman() throws Exception {
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		bowl(main, "W");
		WicketActionActivity wicket = follow(main, WicketActionActivity.class);
		// Ann is held before the wicket is applied, so the assertions check that same striker
		// object after Cal replaces her.
		Batsman ann = StatusTracker.getCurrentBatsman();

		choose(wicket, R.id.wicketTypeRadio, "BOWLED");
		choose(wicket, R.id.nextBatsmanRadio, "Cal");
		click(wicket, R.id.wicketActionDone);

		assertTrue(ann.isOut());
		assertEquals(WicketType.BOWLED, ann.getWicketType());
		assertEquals("Dan", ann.getBowler().getBowlerName());
		assertEquals(1, StatusTracker.getCurrentBowler().getWickets());
		// Cal comes in on strike, and the striker is the very object held in the batting lineup.
		assertSame(StatusTracker.getCurrentBatsman(), BattingLineUp.getBatsman(Team.TEAM1, "Cal"));
		MainScreen after = follow(wicket, MainScreen.class);
		// One ball, one wicket and no runs give "0/1" after 0.1 overs and a trail of "W ".
		assertEquals("0/1", text(after, R.id.currentScore));
		assertEquals("(0.1)", text(after, R.id.team_b));
		assertEquals("W ", text(after, R.id.scoreTrail));
		// The ball's update must reach the server naming the out batsman and the wicket type.
		String sent = LoopbackServer.awaitRequests(1, "updateScoreDetail").get(0);
		assertTrue(sent, sent.contains("\"outBatsman\":\"Ann\"") && sent.contains("\"wicketType\":\"BOWLED\""));
	}

	@Test
	public void aRunOutTakesTheFieldersRunsAndIsNotTheBowlers() throws Exception {
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		bowl(main, "W");
		WicketActionActivity wicket = follow(main, WicketActionActivity.class);

		choose(wicket, R.id.wicketTypeRadio, "RUNOUT");
		// The choice of which batsman was run out appears once RUNOUT is picked.
		assertEquals(View.VISIBLE, wicket.findViewById(R.id.runOutPlayerRadio).getVisibility());
		choose(wicket, R.id.assistPlayerRadio, "Eve");
		choose(wicket, R.id.runOutPlayerRadio, "Ann");
		click(wicket, R.id.runOutRunsLayout);
		choose(wicket, R.id.runOutRunsRadio, "2");
		choose(wicket, R.id.nextBatsmanRadio, "Cal");
		click(wicket, R.id.wicketActionDone);

		// A run out is not the bowler's wicket, but the 2 completed runs count for the team and
		// for Ann.
		assertEquals(0, StatusTracker.getCurrentBowler().getWickets());
		assertEquals(2, StatusTracker.getScoreForTeam(Team.TEAM1));
		assertEquals(1, StatusTracker.getWicketsForTeam(Team.TEAM1));
		Batsman ann = BattingLineUp.getBatsman(Team.TEAM1, "Ann");
		assertTrue(ann.isOut());
		assertEquals("Eve", ann.getFeilder());
		assertEquals(2, ann.getRuns());
		// Bob, who was not run out, stays as the other batsman.
		assertEquals("Bob", StatusTracker.getPreviousBatsman().getBatsmanName());
	}

	@Test
	public void theNonStrikerRunOutOrTheStrikerCaughtAfterCrossingIsReplaced() throws Exception {
		MainScreen main = Flow.startMatch(2, new String[] {"Ann", "Bob", "Cal", "Deb"},
				new String[] {"Dan", "Eve", "Fay", "Gus"}, Team.TEAM1);
		bowl(main, "W");
		WicketActionActivity wicket = follow(main, WicketActionActivity.class);
		choose(wicket, R.id.wicketTypeRadio, "RUNOUT");
		choose(wicket, R.id.assistPlayerRadio, "Eve");
		choose(wicket, R.id.runOutPlayerRadio, "Bob");
		choose(wicket, R.id.nextBatsmanRadio, "Cal");
		click(wicket, R.id.wicketActionDone);

		// Running out the non-striker Bob leaves Ann on strike and puts Cal at Bob's end.
		assertTrue(BattingLineUp.getBatsman(Team.TEAM1, "Bob").isOut());
		assertEquals("Ann", StatusTracker.getCurrentBatsman().getBatsmanName());
		assertEquals("Cal", StatusTracker.getPreviousBatsman().getBatsmanName());

		main = follow(wicket, MainScreen.class);
		bowl(main, "W");
		wicket = follow(main, WicketActionActivity.class);
		choose(wicket, R.id.wicketTypeRadio, "CAUGHT");
		choose(wicket, R.id.batsmanCrossedRadio, "Crossed");
		choose(wicket, R.id.assistPlayerRadio, "Fay");
		choose(wicket, R.id.nextBatsmanRadio, "Deb");
		click(wicket, R.id.wicketActionDone);

		// Caught after crossing, Ann goes, Cal, who crossed, takes strike, and Deb comes in at the
		// other end.
		assertTrue(BattingLineUp.getBatsman(Team.TEAM1, "Ann").isOut());
		assertEquals("Cal", StatusTracker.getCurrentBatsman().getBatsmanName());
		assertEquals("Deb", StatusTracker.getPreviousBatsman().getBatsmanName());
		// Both updates arrive in order, naming Bob and then Ann.
		List<String> sent = LoopbackServer.awaitRequests(2, "updateScoreDetail");
		assertTrue(sent.toString(), sent.get(0).contains("\"outBatsman\":\"Bob\"") && sent.get(1).contains("\"outBatsman\":\"Ann\""));
	}

	@Test
	public void aWicketThatEndsTheChaseCompletesTheMatch() throws Exception {
		String[] lions = {"Ann", "Bob"};
		String[] tigers = {"Dan", "Eve"};
		MainScreen first = Flow.startMatch(1, lions, tigers, Team.TEAM1);
		// With two-player teams, the Lions make 1 run in their single over.
		bowl(first, "1", "0", "0", "0", "0", "0");
		MainScreen second = Flow.openInnings(first, tigers, lions);
		bowl(second, "W");
		WicketActionActivity wicket = follow(second, WicketActionActivity.class);

		choose(wicket, R.id.wicketTypeRadio, "BOWLED");
		// No next batsman is chosen: with two batsmen, one wicket leaves the Tigers all out on 0,
		// short of the Lions' 1, so the match completes.
		click(wicket, R.id.wicketActionDone);

		assertTrue(StatusTracker.isMatchCompleted());
		// The wicket screen then opens the full scorecard, with the result showing, instead of the
		// main screen.
		FullScorecardTabs scorecard = follow(wicket, FullScorecardTabs.class);
		assertEquals(View.VISIBLE, scorecard.findViewById(R.id.matchResult).getVisibility());
	}

	@Test
	public void theNextBowlerIsChosenFromTheOthersAndTakesTheBall() throws Exception {
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		// Six dot balls complete the over, which opens the next-bowler choice.
		bowl(main, "0", "0", "0", "0", "0", "0");
		NextBowlerSelectionActivity next = follow(main, NextBowlerSelectionActivity.class);
		View done = next.findViewById(R.id.bowlerSelectionDone);

		assertEquals("Select next bowler", text(next, R.id.bowlerSelectionText));
		// Done stays hidden until a bowler is picked, and two bowlers are offered.
		assertEquals(View.INVISIBLE, done.getVisibility());
		assertEquals(2, ((android.view.ViewGroup) next.findViewById(R.id.bowlerSelectionGroup)).getChildCount());
		Flow.choose(next.findViewById(R.id.bowlerSelectionGroup), "Eve");
		assertEquals("Next bowler : Eve", text(next, R.id.bowlerSelectionText));
		done.performClick();

		// Eve becomes the current bowler and Dan the previous one; the main screen shows Eve first
		// and 1.0 overs in the second bowler row.
		assertSame(BowlingLineup.getBowler(Team.TEAM2, "Eve"), StatusTracker.getCurrentBowler());
		assertEquals("Dan", StatusTracker.getPreviousBowler().getBowlerName());
		MainScreen after = follow(next, MainScreen.class);
		assertEquals("Eve", text(after, R.id.firstBowlerName));
		assertEquals("1.0", text(after, R.id.secondBowlerOvers));
		// Bob faces the new over.
		assertEquals("Bob", text(after, R.id.firstBatsmanName));
	}
}
