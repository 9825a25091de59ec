/*
 * Tests of the new-match form: empty, blank or equal team names are refused, an accepted match is
 * registered and opens the rosters, and a second match starts from fresh line-ups and does not
 * send the first match's refused ball under its own id.
 */
package com.alrenex.streetcricketplus;

import static com.alrenex.streetcricketplus.Flow.LIONS;
import static com.alrenex.streetcricketplus.Flow.TIGERS;
import static com.alrenex.streetcricketplus.Flow.bowl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchCreatorTest {

	@Test
	public void emptyOrEqualTeamNamesAreRefused() throws Exception {
		// Each row gives team A, team B and the expected toast; a name of spaces alone counts as
		// empty.
		String[][] refused = {{"", "Tigers", "Team A is empty"}, {"Lions", "   ", "Team B is empty"},
				{"Lions", "Lions", "Team name is same. Please change"}};
		for (String[] names : refused) {
			MatchCreator matchCreator = Flow.createMatch(names[0], names[1]);
			assertEquals(names[2], ShadowToast.getTextOfLatestToast());
			// No screen started means the form was refused.
			assertNull(shadowOf(matchCreator).getNextStartedActivity());
		}
	}

	@Test
	public void aNewMatchIsRegisteredAndOpensTheRosters() throws Exception {
		TeamCreator teamCreator = Flow.follow(Flow.createMatch("Lions", "Tigers"), TeamCreator.class);

		// The stored id is the one the server's counter handed out last, so the reply to
		// createNewMatch was stored.
		assertEquals(LoopbackServer.LAST_MATCH_ID.get(), (long) StatusTracker.getMatchId());
		// A count of 0 returns at once with every createNewMatch request so far, across all
		// matches; createMatch has already waited for the id, so the last one belongs to this
		// match.
		List<String> created = LoopbackServer.awaitRequests(0, "createNewMatch");
		assertEquals("{\"teamA\":\"Lions\",\"teamB\":\"Tigers\",\"location\":\"Lane\",\"matchName\":\"Friday\"}",
				created.get(created.size() - 1));
		assertEquals("Team : Lions", Flow.text(teamCreator, R.id.teamA));
		assertEquals("Team : Tigers", Flow.text(teamCreator, R.id.teamB));
		// The location typed by Flow reaches MatchSettings as well as the request.
		assertEquals("Lane", MatchSettings.getLocation());
	}

	@Test
	public void aSecondMatchKeepsNoneOfTheFirstMatchsLineUpsOrPendingRequests() throws Exception {
		MainScreen first = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		// The server refuses the first match's last ball, which is then still pending.
		LoopbackServer.FAIL_ONCE.add("updateScoreDetail");
		bowl(first, "4");

		MainScreen second = Flow.startMatch(2, LIONS, TIGERS, Team.TEAM1);
		bowl(second, "6");

		assertEquals("6", Flow.text(second, R.id.firstBatsmanRuns));
		// The striker must be the very object in the new team-1 line-up, not a Batsman left over
		// from the first match.
		assertSame(StatusTracker.getCurrentBatsman(), BattingLineUp.getBatsman(Team.TEAM1, "Ann"));
		// Only this match's two openers are in the line-up, not four from both matches.
		assertEquals(2, BattingLineUp.getBattinglineup(Team.TEAM1).size());
		// Requests are filtered by the current match id, so the first found is the second match's
		// six.
		List<String> balls = LoopbackServer.awaitRequests(1, "updateScoreDetail");
		assertTrue(balls.toString(), balls.get(0).contains("\"runs\":6"));
		// FAIL_ONCE is static and shared by every test in the run, so it is cleared before the
		// next test.
		LoopbackServer.FAIL_ONCE.clear();
	}
}
