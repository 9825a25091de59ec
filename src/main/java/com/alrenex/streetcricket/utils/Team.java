/*
 * One of the two sides, passed between activities by its constant name.
 */
package com.alrenex.streetcricket.utils;

public enum Team
{
    TEAM1, TEAM2;
}
