/*
 * Holds each team's player names in roster order; the setMatchPlayers request body carries both
 * lists as JSON, team A first.
 */
package alrenex.score.tracker.entity;

import java.util.List;

/**
 * Entity carrying both teams' player names
 */
public class PlayersList {

	private List<String> teamAPlayers;

	private List<String> teamBPlayers;

	public void setTeamAPlayers(final List<String> teamAPlayers) {

		this.teamAPlayers = teamAPlayers;
	}

	public void setTeamBPlayers(final List<String> teamBPlayers) {

		this.teamBPlayers = teamBPlayers;
	}
}
