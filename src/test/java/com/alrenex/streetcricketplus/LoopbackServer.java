package com.alrenex.streetcricketplus;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The tests' scoring server, on the loopback port that the surefire settings point the app at. It
 * records every request as "operation/matchId/json" (decoded), answers createNewMatch with a new
 * id, answers 500 once to each operation named in FAIL_ONCE, and holds its answer to an operation
 * named in HOLD until that latch opens.
 */
class LoopbackServer {

	static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
	static final Set<String> FAIL_ONCE = ConcurrentHashMap.newKeySet();
	static final Map<String, CountDownLatch> HOLD = new ConcurrentHashMap<String, CountDownLatch>();
	static final AtomicLong LAST_MATCH_ID = new AtomicLong(1000);
	private static HttpServer server;

	static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.parseInt(System.getProperty("streetcricket.port"))), 0);
		server.createContext("/restful-services/streetCricket/", exchange -> {
			String request = URLDecoder.decode(exchange.getRequestURI().getRawPath()
					.substring("/restful-services/streetCricket/".length()), StandardCharsets.UTF_8);
			String operation = request.split("/")[0];
			int status = FAIL_ONCE.remove(operation) ? 500 : 200;
			REQUESTS.add(request + (status == 200 ? "" : " -> " + status));
			CountDownLatch hold = HOLD.remove(operation);
			try {
				if (hold != null) {
					hold.await();
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = (operation.equals("createNewMatch") ? "" + LAST_MATCH_ID.incrementAndGet() : "ok")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/**
	 * Waits up to ten seconds for count requests of the operation under the current match id (for
	 * createNewMatch, of all matches), and returns those received, in order, without that prefix.
	 */
	static List<String> awaitRequests(int count, String operation) throws InterruptedException {
		String prefix = operation + "/" + (operation.equals("createNewMatch") ? "" : StatusTracker.getMatchId() + "/");
		List<String> found = new ArrayList<String>();
		for (int tries = 0; tries < 100; tries++) {
			found.clear();
			synchronized (REQUESTS) {
				for (String request : REQUESTS) {
					if (request.startsWith(prefix)) {
						found.add(request.substring(prefix.length()));
					}
				}
			}
			if (found.size() >= count) {
				break;
			}
			Thread.sleep(100);
		}
		return found;
	}
}
