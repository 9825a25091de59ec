package com.alrenex.streetcricket.configs;

public class RestClientConfig {

	/**
	 * Protocol
	 */
	public static final String PROTOCOL = "http";

	/**
	 * IP Address, from the system property streetcricket.host when it is set
	 */
	public static final String IP_ADDRESS = System.getProperty("streetcricket.host", "www.scoreboard.example");

	/**
	 * PORT, from the system property streetcricket.port when it is set
	 */
    	public static final String PORT = System.getProperty("streetcricket.port", "80");

	/**
	 * Rest path
	 */
    public static final String REST_PATH = "restful-services/streetCricket";
	
	/**
	 * Base request URL
	 */
	public static final String BASE_REQUEST = PROTOCOL + "://" + IP_ADDRESS + (":" + PORT) + "/" + REST_PATH;

	/**
	 * This segment is also reused to build the share link below.
	 */
	public static final String MATCH_SUMMARY = "matchSummary";
	
	/**
	 * Unlike BASE_REQUEST, this omits PORT and REST_PATH. It ends with a slash so callers append
	 * only the final segment.
	 */
	public static final String DEFAULT_BASE_SHARE_LINK = "http://" + IP_ADDRESS + "/#/" + MATCH_SUMMARY + "/";
}
