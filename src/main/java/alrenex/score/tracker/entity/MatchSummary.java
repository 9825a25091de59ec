/*
 * Holds a live view of one match: the current batsmen and bowlers, extras, wickets and log entries
 * as flat lists, plus match info, status and a string-keyed map of scores. Every property is a
 * plain field with a getter and setter, so callers assemble and read it with no checks or
 * defaults, and unset fields stay null. Compared with the full scorecard, only the scores are
 * split by key here.
 */
package alrenex.score.tracker.entity;

import alrenex.score.tracker.common.dao.entity.Batsman;
import alrenex.score.tracker.common.dao.entity.Bowler;
import alrenex.score.tracker.common.dao.entity.Extra;
import alrenex.score.tracker.common.dao.entity.MatchInfo;
import alrenex.score.tracker.common.dao.entity.MatchLog;
import alrenex.score.tracker.common.dao.entity.MatchScore;
import alrenex.score.tracker.common.dao.entity.MatchStatus;
import alrenex.score.tracker.common.dao.entity.Wicket;

import java.util.List;
import java.util.Map;

/**
 * Match Summary entity
 */
public class MatchSummary {

    /**
     * Current batsmen playing
     */
    private List<Batsman> currentBatsmen;

    /**
     * Current bowlers
     */
    private List<Bowler> currentBowlers;

    /**
     * Extras information
     */
    private List<Extra> extras;

    /**
     * Wickets information
     */
    private List<Wicket> wickets;

    /**
     * Match information
     */
    private MatchInfo matchInfo;

    /**
     * Match status
     */
    private MatchStatus matchStatus;

    /**
     * Match Score information
     */
    private Map<String, MatchScore> matchScore;

    /**
     * Match log entries
     */
    private List<MatchLog> matchLog;

    /**
     * Returns the stored list itself, so edits made through it show up here.
     */
    public List<Wicket> getWickets() {
        return wickets;
    }

    public void setWickets(final List<Wicket> wickets) {
        this.wickets = wickets;
    }

    public List<MatchLog> getMatchLog() {
        return matchLog;
    }

    /**
     * Replaces the whole log list; entries are not merged with the old ones.
     */
    public void setMatchLog(final List<MatchLog> matchLog) {
        this.matchLog = matchLog;
    }

    public MatchStatus getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(final MatchStatus matchStatus) {
        this.matchStatus = matchStatus;
    }

    public List<Batsman> getCurrentBatsmen() {
        return currentBatsmen;
    }

    /**
     * No limit is enforced on how many batsmen the list holds.
     */
    public void setCurrentBatsmen(final List<Batsman> currentBatsmen) {
        this.currentBatsmen = currentBatsmen;
    }

    public List<Bowler> getCurrentBowlers() {
        return currentBowlers;
    }

    public void setCurrentBowlers(final List<Bowler> currentBowlers) {
        this.currentBowlers = currentBowlers;
    }

    public List<Extra> getExtras() {
        return extras;
    }

    public void setExtras(final List<Extra> extras) {
        this.extras = extras;
    }

    public Map<String, MatchScore> getMatchScore() {
        return matchScore;
    }

    /**
     * Keeps the caller's map by reference, so later changes to it are visible here.
     */
    public void setMatchScore(final Map<String, MatchScore> matchScore) {
        this.matchScore = matchScore;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(final MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }
}
