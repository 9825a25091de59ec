package com.alrenex.streetcricket.configs;

/**
 * Outcome of one delivery: the runs it scores and its mark in the score trail.
 */
public enum BallResult {

	DOT(0, "0"),

	ONE(1, "1"),

	TWO(2, "2"),

	THREE(3, "3"),

	FOUR(4, "4"),

	SIX(6, "6"),

	WICKET(0, "W");

	private int runs;

	private String value;

	BallResult(final int runs, final String value) {

		this.runs = runs;
		this.value = value;
	}

	public int getRuns() {

		return runs;
	}

	public String getValue() {

		return value;
	}
}
