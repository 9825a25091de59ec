/*
 * Holds the two team names, set once by the constructor, plus an optional location and match name;
 * the createNewMatch body carries them as JSON in this order.
 */
package alrenex.score.tracker.entity;

/**
 * Entity sent to register a new match
 */
public class MatchCreator {

	private String teamA;

	private String teamB;

	private String location;

	private String matchName;

	public MatchCreator(final String teamA, final String teamB) {

		this.teamA = teamA;
		this.teamB = teamB;
	}

	public void setLocation(final String location) {

		this.location = location;
	}

	public void setMatchName(final String matchName) {

		this.matchName = matchName;
	}
}
