package alrenex.score.tracker.entity;

/**
 * Match Status Enumeration
 */
public enum MatchStatusEnum {

    /**
     * Status when the match was created and yet to be started
     */
    YET_TO_START,

    /**
     * First Innings status
     */
    FIRST_INNINGS,

    /**
     * Second Innings status
     */
    SECOND_INNINGS,

    /**
     * Match is completed status
     */
    COMPLETED;
}
