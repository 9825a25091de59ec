package com.alrenex.streetcricket.utils;

import android.graphics.drawable.AnimationDrawable;

/**
 * The coin animation's drawable type on the toss screen.
 */
public class CustomAnimationDrawable extends AnimationDrawable {
}
