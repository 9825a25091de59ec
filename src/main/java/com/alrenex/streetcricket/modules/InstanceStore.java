/*
 * Shares one REST client, whose construction starts its worker thread when this class first loads,
 * one Gson serializer and the log tag.
 */
package com.alrenex.streetcricket.modules;

import com.alrenex.streetcricket.rest.client.StreetCricketRestClient;
import com.google.gson.Gson;

public class InstanceStore {
	
	public static final StreetCricketRestClient STREET_CRICKET_REST_CLIENT = new StreetCricketRestClient();
	public static final Gson GSON = new Gson();
	public static final String APPLICATION_NAME = "StreetCricket";

}
