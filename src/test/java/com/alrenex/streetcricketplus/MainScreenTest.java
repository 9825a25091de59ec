/*
 * Robolectric tests of the scoring screen. Each plays a new match through Flow against the
 * loopback server, then checks the score, strike and bowler figures after mixed deliveries and
 * extras, the end of an over, the end of an innings and of the match, and a chase won off an
 * over's last ball.
 */
package com.alrenex.streetcricketplus;

import static com.alrenex.streetcricketplus.Flow.LIONS;
import static com.alrenex.streetcricketplus.Flow.TIGERS;
import static com.alrenex.streetcricketplus.Flow.bowl;
import static com.alrenex.streetcricketplus.Flow.click;
import static com.alrenex.streetcricketplus.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void eachBallUpdatesTheScoreboardAndReachesTheServer() throws Exception {
		// Tigers bat, so Dan and Eve open with Dan on strike, and Ann bowls.
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM2);
		assertEquals("Tigers", text(main, R.id.battingTeamCardName));

		bowl(main, "4");
		click(main, R.id.wide);
		Flow.type(main, R.id.comment, "down leg");
		bowl(main, "1");
		click(main, R.id.byes);
		bowl(main, "2");

		// Traced: a 4, then a wide with 1 run taken (1 + 1 = 2), then 2 byes: 4 + 2 + 2 = 8. The
		// wide is not a legal ball, so two balls have been bowled: (0.2).
		assertEquals("8/0", text(main, R.id.currentScore));
		assertEquals("(0.2)", text(main, R.id.team_b));
		assertEquals("4 1wd 2b ", text(main, R.id.scoreTrail));
		// The single off the wide changed the strike; neither it nor the byes are the batsman's.
		assertEquals("Eve", text(main, R.id.firstBatsmanName));
		assertEquals("0", text(main, R.id.firstBatsmanRuns));
		assertEquals("1", text(main, R.id.firstBatsmanBalls));
		assertEquals("Dan", text(main, R.id.secondBatsmanName));
		assertEquals("4", text(main, R.id.secondBatsmanRuns));
		assertEquals("1", text(main, R.id.secondBatsmanFours));
		// The bowler is charged 4 + 2 for the wide, but not the byes: 6 runs off 2 balls is 6 /
		// (2/6) = 18.00 an over.
		assertEquals("6", text(main, R.id.firstBowlerRuns));
		assertEquals("18.00", text(main, R.id.firstBowlerEconomy));
		// The team has 8 runs off 2 balls, which is 8 * 3 = 24.00 an over.
		assertEquals("24.00", text(main, R.id.runRate));
		// After each ball the comment box is cleared and the extras choice returns to no extra.
		assertEquals("", text(main, R.id.comment));
		assertTrue(((RadioButton) main.findViewById(R.id.noExtra)).isChecked());
		// Leg byes count for the team but not against the bowler.
		click(main, R.id.legByes);
		bowl(main, "2");
		assertEquals("10/0", text(main, R.id.currentScore));
		assertEquals("6", text(main, R.id.firstBowlerRuns));

		// One request per delivery, in bowling order; index 1 is the wide.
		List<String> balls = LoopbackServer.awaitRequests(4, "updateScoreDetail");
		assertEquals(4, balls.size());
		// The wide ball is sent under Dan, who faced it, with runs 1: the runs taken, without the
		// wide itself.
		assertTrue(balls.get(1), balls.get(1).contains("\"batsmanName\":\"Dan\"") && balls.get(1).contains("\"extras\":\"WIDE\"")
				&& balls.get(1).contains("\"runs\":1") && balls.get(1).contains("\"comment\":\"down leg\""));
	}

	@Test
	public void theSixthLegalBallEndsTheOverAndAsksForTheNextBowler() throws Exception {
		// Lions bat, so Ann is on strike.
		MainScreen main = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		bowl(main, "0", "0", "0", "0", "0");
		click(main, R.id.noBall);
		bowl(main, "0");
		// The no-ball is not a legal ball, so five dots and a no-ball stand at (0.5).
		assertEquals("(0.5)", text(main, R.id.team_b));

		bowl(main, "1");

		// The single is the sixth legal ball and completes the over.
		assertEquals("(1.0)", text(main, R.id.team_b));
		// The single kept Ann on strike across the change of ends.
		assertEquals("Ann", StatusTracker.getCurrentBatsman().getBatsmanName());
		Flow.follow(main, NextBowlerSelectionActivity.class);
	}

	@Test
	public void theLastOverEndsTheInningsAndPassingTheTargetEndsTheMatch() throws Exception {
		// A one-over match: six legal balls end the first innings.
		MainScreen first = Flow.startMatch(1, LIONS, TIGERS, Team.TEAM1);
		// Ann takes 2 off the first ball and stays on strike through five dots; the innings ends
		// at 2/0.
		bowl(first, "2", "0", "0", "0", "0", "0");

		assertEquals("End of First innings", ShadowToast.getTextOfLatestToast());
		assertFalse(StatusTracker.isFirstInnings());
		assertEquals(Team.TEAM2, StatusTracker.getBattingTeam());
		MainScreen second = Flow.openInnings(first, TIGERS, LIONS);
		assertEquals("Tigers", text(second, R.id.battingTeamCardName));
		assertEquals(" 2/0", text(second, R.id.firstInningsScore));
		// The target is 3 runs in one over, so the required rate is 3.00.
		assertEquals("3.00", text(second, R.id.requiredRunRate));

		// One ball of 3 passes the target and ends the match at once.
		bowl(second, "3");

		assertTrue(StatusTracker.isMatchCompleted());
		// Three players a side and no wicket lost; the message gives the difference as 2.
		assertEquals("Team Tigers won with wicket difference of 2", ShadowToast.getTextOfLatestToast());
		Flow.follow(second, FullScorecardTabs.class);
		// Only the second and third status updates are checked: second innings, then completed.
		List<String> statuses = LoopbackServer.awaitRequests(3, "updateMatchStatus");
		assertTrue(statuses.toString(), statuses.get(1).contains("SECOND_INNINGS") && statuses.get(2).contains("COMPLETED"));
	}

	@Test
	public void winningRunsOffTheLastBallOfAnOverEndOnlyTheMatch() throws Exception {
		// Two players a side, so one wicket ends an innings.
		String[] lions = {"Ann", "Bob"};
		String[] tigers = {"Dan", "Eve"};
		MainScreen first = Flow.startMatch(2, lions, tigers, Team.TEAM1);
		// Lions are out for 0 off the first ball, which leaves Tigers a target of 1.
		bowl(first, "W");
		WicketActionActivity wicket = Flow.follow(first, WicketActionActivity.class);
		Flow.choose(wicket.findViewById(R.id.wicketTypeRadio), "BOWLED");
		click(wicket, R.id.wicketActionDone);
		MainScreen second = Flow.openInnings(wicket, tigers, lions);

		// The winning single is also the sixth legal ball, so it both completes the over and ends
		// the match.
		bowl(second, "0", "0", "0", "0", "0", "1");

		// follow consumes the scorecard intent; nothing else may have started, in particular no
		// next-bowler screen.
		Flow.follow(second, FullScorecardTabs.class);
		assertNull(shadowOf(second).getNextStartedActivity());
	}
}
