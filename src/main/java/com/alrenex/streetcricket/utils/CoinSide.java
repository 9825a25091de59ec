/*
 * Two-constant enum for the coin outcomes HEADS and TAILS.
 */
package com.alrenex.streetcricket.utils;

public enum CoinSide 
{
    HEADS, TAILS;
}
