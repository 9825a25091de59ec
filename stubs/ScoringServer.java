/*
 * Stand-in for the street-cricket scoring server, which can't be had: a small working replacement
 * written from the app's two REST clients, listening on loopback. Start it with
 *     java stubs/ScoringServer.java [port]        (port 8080 when none is given)
 * and point the app at it with -Dstreetcricket.host=127.0.0.1 -Dstreetcricket.port=<port>.
 *
 * PUT <base>/createNewMatch/<URL-encoded JSON>            stores the match, answers its new id
 * PUT <base>/<operation>/<matchId>/<URL-encoded JSON>     stores the event against that match
 *                                                         (404 for an unknown id) and prints it
 * where <base> is /restful-services/streetCricket.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ScoringServer {

	private static final String BASE = "/restful-services/streetCricket/";

	/** Each match's stored events, oldest first, under its id. */
	private final Map<Long, List<String>> matches = new ConcurrentHashMap<>();

	private final AtomicLong lastMatchId = new AtomicLong();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(BASE, new ScoringServer()::handle);
		server.start();
		System.out.println("Scoring server listening on http://127.0.0.1:" + port + BASE);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getRawPath().substring(BASE.length()).split("/", 3);
		if (!"PUT".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "");
		} else if (parts[0].equals("createNewMatch") && parts.length == 2) {
			long matchId = lastMatchId.incrementAndGet();
			matches.put(matchId, new ArrayList<>());
			store(matchId, parts[0], parts[1]);
			answer(exchange, 200, String.valueOf(matchId));
		} else if (parts.length == 3 && parts[1].matches("\\d{1,18}") && matches.containsKey(Long.parseLong(parts[1]))) {
			store(Long.parseLong(parts[1]), parts[0], parts[2]);
			answer(exchange, 200, "");
		} else {
			answer(exchange, 404, "");
		}
	}

	private void store(long matchId, String operation, String encodedEntity) {
		String event = operation + " " + URLDecoder.decode(encodedEntity, StandardCharsets.UTF_8);
		List<String> events = matches.get(matchId);
		synchronized (events) {
			events.add(event);
			System.out.println("match " + matchId + " #" + events.size() + ": " + event);
		}
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
