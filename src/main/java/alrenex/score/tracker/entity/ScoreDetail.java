/*
 * A flat, string-valued description of one delivery for the server: who batted and bowled, the
 * extra's name, the runs, the over and ball counts, and a comment. The last three fields describe
 * a wicket: who was out, who assisted and how.
 */
package alrenex.score.tracker.entity;

/**
 * Entity describing one delivery, and for a wicket how it fell
 */
public class ScoreDetail {

	private String batsmanName;

	private String bowlerName;

	/**
	 * The scoring test expects an extra's name here, such as WIDE for a wide.
	 */
	private String extras;

	/**
	 * In the scoring test, a wide with one run taken is sent with runs 1, which shows this holds
	 * the runs taken rather than the team's total for the ball.
	 */
	private int runs;

	private int overs;

	private int balls;

	private String comment;

	private String outBatsman;

	private String assistPlayer;

	private String wicketType;

	public void setBatsmanName(final String batsmanName) {

		this.batsmanName = batsmanName;
	}

	public void setBowlerName(final String bowlerName) {

		this.bowlerName = bowlerName;
	}

	public void setExtras(final String extras) {

		this.extras = extras;
	}

	public void setRuns(final int runs) {

		this.runs = runs;
	}

	public void setOvers(final int overs) {

		this.overs = overs;
	}

	public void setBalls(final int balls) {

		this.balls = balls;
	}

	public void setComment(final String comment) {

		this.comment = comment;
	}

	public void setOutBatsman(final String outBatsman) {

		this.outBatsman = outBatsman;
	}

	public void setAssistPlayer(final String assistPlayer) {

		this.assistPlayer = assistPlayer;
	}

	public void setWicketType(final String wicketType) {

		this.wicketType = wicketType;
	}
}
