/*
 * Registers a new match with the backend on whatever thread runs this task, then stores the
 * server's reply as the match id in StatusTracker. run serializes a MatchCreator to JSON,
 * URL-encodes it into the path of a PUT under RestClientConfig.BASE_REQUEST, and retries once a
 * second until a 200 response arrives. The id it sets releases StreetCricketRestClient's worker,
 * which sends nothing while the match id is null.
 */
package com.alrenex.streetcricket.rest.client;

import android.util.Log;

import alrenex.score.tracker.entity.MatchCreator;

import com.alrenex.streetcricket.configs.RestClientConfig;
import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.StatusTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class RegisterNewMatchRestClient implements Runnable {

	/**
	 * Each instance has its own HTTP client, used only by run.
	 */
	private final HttpClient httpclient = new DefaultHttpClient();
	private static final String CREATE_NEW_MATCH = "createNewMatch";
	private String teamA;
	private String teamB;
	private String location;
	private String matchName;

	public RegisterNewMatchRestClient(String teamA, String teamB, String location, String matchName) {
		this.teamA = teamA;
		this.teamB = teamB;
		this.location = location;
		this.matchName = matchName;
	}

	public void run() {
		
		// Create new match
		MatchCreator matchCreator = new MatchCreator(this.teamA, this.teamB);
		matchCreator.setLocation(location);
		matchCreator.setMatchName(matchName);
		String entity = null;
		try {
			// The whole JSON goes into the URL path and the PUT has no body, so encoding keeps
			// characters such as '/' and '{' from splitting or breaking the path.
			entity = URLEncoder.encode(InstanceStore.GSON.toJson(matchCreator),
					"UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(InstanceStore.APPLICATION_NAME, e.getMessage(), e);
			// Without an encoded entity there is nothing to send, so the task ends and no match id
			// is set.
			return;
		}
		
		// Server-end URL to contact
		String url = RestClientConfig.BASE_REQUEST + "/"
				+ CREATE_NEW_MATCH + "/" + entity;

		// Keep trying to create a new match.
		while (true) {
			try {
				HttpPut put = new HttpPut(url);
				HttpResponse response = httpclient.execute(put);
				StatusLine st = response.getStatusLine();

				System.out.println("in create new match : request : " + url);
				// Only status 200 ends the loop; the body is parsed as a bare decimal id, and a
				// body that is not a plain number makes Long.parseLong throw out of run.
				if (st.getStatusCode() == 200) {
					Log.e(InstanceStore.APPLICATION_NAME, "New match created");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					String responseString = out.toString();
					// Response will be matchId
					StatusTracker.setMatchId(Long
							.parseLong(responseString));
					break;
				} else {
					// Any other status logs the response body and falls through to the one-second
					// sleep before the next attempt.
					Log.e(InstanceStore.APPLICATION_NAME,
							"Failure in creating a new match. Status Code : "
									+ EntityUtils.toString(response.getEntity()));
				}

			} catch (ClientProtocolException e) {
				Log.e(InstanceStore.APPLICATION_NAME, e.getMessage(), e);
			} catch (IOException e) {
				Log.e(InstanceStore.APPLICATION_NAME, e.getMessage(), e);
			}
			
			// Sleep for 1 seconds before retrying.
			try {
				// An interrupt is only printed and the loop continues; inside the loop, run stops
				// only on success or an uncaught runtime exception.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
