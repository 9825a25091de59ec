/*
 * Keeps Android TextView references for one scoreboard screen: the two team names, current score,
 * overs and score trail, then name and figure views for two batsmen and two bowlers.
 */
package com.alrenex.streetcricket.lib;

import android.widget.TextView;

public class ScoreBoardUpdaterLib {

    private TextView bowlingTeamScoreCardName;

    private TextView battingTeamScoreCardName;

    private TextView currentScoreView;

    private TextView currentOversView;

    private TextView scoreTrailView;

    /**
     * Each batsman slot has name, balls, fours, sixes and runs views; the second slot mirrors the
     * first.
     */
    private TextView firstBatsmanName;

    private TextView firstBatsmanBalls;

    private TextView firstBatsmanFours;

    private TextView firstBatsmanSix;

    private TextView firstBatsmanRuns;

    private TextView secondBatsmanName;

    private TextView secondBatsmanBalls;

    private TextView secondBatsmanFours;

    private TextView secondBatsmanSix;

    private TextView secondBatsmanRuns;

    private TextView firstBowlerName;

    private TextView firstBowlerWickets;

    private TextView firstBowlerOvers;

    private TextView firstBowlerRuns;

    private TextView firstBowlerEconomy;

    private TextView secondBowlerName;

    private TextView secondBowlerWickets;

    private TextView secondBowlerOvers;

    private TextView secondBowlerRuns;

    private TextView secondBowlerEconomy;

}
