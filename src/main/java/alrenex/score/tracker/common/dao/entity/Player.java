package alrenex.score.tracker.common.dao.entity;

/**
 * Server-side record held by the FullScorecard and MatchSummary entities.
 */
public class Player {
}
