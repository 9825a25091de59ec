/*
 * Dismissal kinds, each with a requiresAssit flag set only for CAUGHT, STUMPED and RUNOUT; BOWLED
 * and OTHERS carry false.
 */
package com.alrenex.streetcricket.configs;

/**
 * Defines the WicketTypes
 */
public enum WicketType {

    BOWLED(false),

    CAUGHT(true),

    STUMPED(true),

    RUNOUT(true),

    OTHERS(false);

    private boolean requiresAssit;

    public boolean isRequiresAssit() {
        return requiresAssit;
    }

    WicketType(final boolean requiresAssit) {

        this.requiresAssit = requiresAssit;
    }

}
