/*
 * Carries a whole match scorecard as plain get/set properties: status and match info, plus
 * batsmen, bowlers, players, wickets and extras as lists, and scores as single values, each group
 * in a map keyed by a string. Getters hand back the stored map or object itself, so changing a
 * returned map changes this scorecard. Nothing here fills or checks the values.
 */
package alrenex.score.tracker.entity;

import alrenex.score.tracker.common.dao.entity.Batsman;
import alrenex.score.tracker.common.dao.entity.Bowler;
import alrenex.score.tracker.common.dao.entity.Extra;
import alrenex.score.tracker.common.dao.entity.MatchInfo;
import alrenex.score.tracker.common.dao.entity.MatchScore;
import alrenex.score.tracker.common.dao.entity.MatchStatus;
import alrenex.score.tracker.common.dao.entity.Player;
import alrenex.score.tracker.common.dao.entity.Wicket;

import java.util.List;
import java.util.Map;

public class FullScorecard {

    private MatchStatus matchStatus;

    /**
     * Each key maps to its own list; a key with no entry yields null from Map.get rather than an
     * empty list.
     */
    private Map<String, List<Batsman>> batsmen;

    private Map<String, List<Bowler>> bowlers;

    private Map<String, List<Player>> players;

    private Map<String, List<Wicket>> wickets;

    private Map<String, List<Extra>> extras;

    /**
     * Unlike the other groups, each key holds one score object, not a list.
     */
    private Map<String, MatchScore> matchScore;

    private MatchInfo matchInfo;

    public MatchStatus getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(final MatchStatus matchStatus) {
        this.matchStatus = matchStatus;
    }

    public Map<String, List<Batsman>> getBatsmen() {
        return batsmen;
    }

    /**
     * Stores the caller's map by reference; null is accepted and later returned as is.
     */
    public void setBatsmen(final Map<String, List<Batsman>> batsmen) {
        this.batsmen = batsmen;
    }

    public Map<String, List<Bowler>> getBowlers() {
        return bowlers;
    }

    public void setBowlers(final Map<String, List<Bowler>> bowlers) {
        this.bowlers = bowlers;
    }

    public Map<String, List<Player>> getPlayers() {
        return players;
    }

    public void setPlayers(final Map<String, List<Player>> players) {
        this.players = players;
    }

    public Map<String, List<Wicket>> getWickets() {
        return wickets;
    }

    public void setWickets(final Map<String, List<Wicket>> wickets) {
        this.wickets = wickets;
    }

    public Map<String, List<Extra>> getExtras() {
        return extras;
    }

    public void setExtras(final Map<String, List<Extra>> extras) {
        this.extras = extras;
    }

    public Map<String, MatchScore> getMatchScore() {
        return matchScore;
    }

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
