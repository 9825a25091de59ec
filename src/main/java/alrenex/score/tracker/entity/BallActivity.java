/*
 * Groups a batsman, batting and bowling team names, and a match id.
 */
package alrenex.score.tracker.entity;

public class BallActivity {

	private String batsman;
	private String battingTeam;
	private String bowlingTeam;
	private long matchId;

}
