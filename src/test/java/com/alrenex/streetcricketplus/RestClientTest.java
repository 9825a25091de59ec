/*
 * Tests the registration client and the queued request client against LoopbackServer. Registration
 * must retry after a failed answer and leave the answered id in StatusTracker. Queued requests
 * must wait for that id, keep their order, and resend a failed one before later ones. Each test
 * first starts the server and resets the static tracker or the shared InstanceStore client, so
 * state from other tests does not leak in.
 */
package com.alrenex.streetcricketplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.rest.client.RegisterNewMatchRestClient;
import com.alrenex.streetcricket.tracker.StatusTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two clients against the tests' scoring server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

	@Test
	public void registrationIsSentAgainUntilTheServerAnswersAndStoresTheAnsweredId() throws Exception {
		LoopbackServer.start();
		StatusTracker.reset();
		// Makes the next createNewMatch answer a 500, which the recorded list shows as the body
		// followed by " -> 500".
		LoopbackServer.FAIL_ONCE.add("createNewMatch");

		new RegisterNewMatchRestClient("Lions", "Tigers", "Lane", "Friday").run();

		assertEquals(LoopbackServer.LAST_MATCH_ID.get(), (long) StatusTracker.getMatchId());
		List<String> requests = LoopbackServer.awaitRequests(0, "createNewMatch");
		String sent = "{\"teamA\":\"Lions\",\"teamB\":\"Tigers\",\"location\":\"Lane\",\"matchName\":\"Friday\"}";
		// Only the last two entries are compared, because earlier tests may also have registered
		// matches: the failed body, then the same body sent again.
		assertEquals(Arrays.asList(sent + " -> 500", sent), requests.subList(requests.size() - 2, requests.size()));
	}

	@Test
	public void queuedRequestsWaitForTheMatchIdAndGoInOrderWithAFailedOneSentAgainFirst() throws Exception {
		LoopbackServer.start();
		StatusTracker.reset();
		InstanceStore.STREET_CRICKET_REST_CLIENT.reset();
		LoopbackServer.FAIL_ONCE.add("updateScoreDetail");

		for (String ball : new String[] {"a", "b", "c"}) {
			InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("updateScoreDetail", ball);
		}
		// No match is registered yet, so after this wait no request may carry "null" where the
		// match id belongs in the path.
		Thread.sleep(1500);
		assertFalse(LoopbackServer.REQUESTS.toString().contains("/null/"));
		new RegisterNewMatchRestClient("Lions", "Tigers", "Lane", "Friday").run();

		assertEquals("[\"a\" -> 500, \"a\", \"b\", \"c\"]", LoopbackServer.awaitRequests(4, "updateScoreDetail").toString());
	}

	@Test
	public void aResetWhileARequestIsInFlightKeepsTheRequestsQueuedAfterIt() throws Exception {
		LoopbackServer.start();
		InstanceStore.STREET_CRICKET_REST_CLIENT.reset();
		new RegisterNewMatchRestClient("Lions", "Tigers", "Lane", "Friday").run();
		CountDownLatch hold = new CountDownLatch(1);
		LoopbackServer.HOLD.put("setMaxOvers", hold);
		InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("setMaxOvers", 1);
		LoopbackServer.awaitRequests(1, "setMaxOvers");

		// The reset lands while request 1 is still held unanswered at the server.
		InstanceStore.STREET_CRICKET_REST_CLIENT.reset();
		InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("setMaxOvers", 2);
		hold.countDown();

		assertEquals("[1, 2]", LoopbackServer.awaitRequests(2, "setMaxOvers").toString());
	}
}
