package com.alrenex.streetcricketplus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
