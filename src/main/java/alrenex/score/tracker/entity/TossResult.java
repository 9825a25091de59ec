package alrenex.score.tracker.entity;

/**
 * Entity capturing toss result data
 */
public class TossResult {

	/**
	 * ID of the match
	 */
	private long matchId;

	/**
	 * Name of the team that won a toss
	 */
	private String tossWon;

	/**
	 * Name of the team batting first
	 */
	private String teamBattingFirst;

	/**
	 * matchId is a primitive long, so it reads 0 until it is set.
	 */
	public long getMatchId() {

		return matchId;
	}

	public void setMatchId(final long matchId) {

		this.matchId = matchId;
	}

	public String getTossWon() {
		return tossWon;
	}

	/**
	 * Team names are stored as given, and null is accepted.
	 */
	public void setTossWon(final String tossWon) {

		this.tossWon = tossWon;
	}

	public String getTeamBattingFirst() {

		return teamBattingFirst;
	}

	public void setTeamBattingFirst(final String teamBattingFirst) {

		this.teamBattingFirst = teamBattingFirst;
	}

}
