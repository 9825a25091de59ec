package com.alrenex.streetcricket.configs;

public enum Extras {

    /**
     * Constructor flags in order: hasPenalty, affectBowler, batsmanScore.
     */
    NONE("", false, true, true),

    NOBALL("nb", true, true, true),

    /**
     * A wide carries a penalty and counts against the bowler, but credits no runs to the batsman.
     */
    WIDE("wd", true, true, false),

    /**
     * Byes add runs to neither the bowler nor the batsman.
     */
    BYES("b", false, false, false),

    LEGBYES("lb", false, false, false);

    private String value;

    //Defines if this extra has a penalty or not
    private boolean hasPenalty;

    //Defines if this extra affects the bowler statistics or not
    private boolean affectBowler;

    //Defines if this extra affects the batsman score or not
    private boolean batsmanScore;

    public boolean isHasPenalty() {

        return hasPenalty;
    }

    public boolean isAffectBowler() {

        return affectBowler;
    }

    public boolean isBatsmanScore() {

        return batsmanScore;
    }

    Extras(final String value, final boolean hasPenalty, final boolean affectBowler, final boolean batsmanScore) {

        this.value = value;
        this.hasPenalty = hasPenalty;
        this.affectBowler = affectBowler;
        this.batsmanScore = batsmanScore;
    }

    public String getValue() {

        return this.value;
    }
}
