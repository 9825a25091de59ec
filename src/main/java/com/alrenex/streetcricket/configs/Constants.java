/*
 * Shared string keys; team names derive by suffix, so teamA is "TeamA" and teamB "TeamB".
 */
package com.alrenex.streetcricket.configs;

public class Constants {

    public static final String team = "Team";

    public static final String teamA = team + "A";

    public static final String teamB = team + "B";

    public static final String COMMENT = "comment";

    public static final String EXTRAS = "extras";

}
