package alrenex.score.tracker.entity;

/**
 * Entity reporting the match status (a MatchStatusEnum name) with the batting and bowling teams
 */
public class MatchStatus {

	private String battingTeam;

	private String bowlingTeam;

	private String matchStatus;

	public void setBattingTeam(final String battingTeam) {

		this.battingTeam = battingTeam;
	}

	public void setBowlingTeam(final String bowlingTeam) {

		this.bowlingTeam = bowlingTeam;
	}

	public void setMatchStatus(final String matchStatus) {

		this.matchStatus = matchStatus;
	}
}
