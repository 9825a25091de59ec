/*
 * Keeps one static, ordered list of ball events, appended in play order and replaced with an empty
 * list by reset.
 */
package com.alrenex.streetcricket.tracker;

import java.util.LinkedList;
import java.util.List;

public class InningsLog {

	private static List<BallActivity> inningsLog = new LinkedList<BallActivity>();

	public static List<BallActivity> getInningslog() {
		return inningsLog;
	}
	
	public static void reset() {
		inningsLog = new LinkedList<BallActivity>();
	}
	
	public static void addBallActivityLog(BallActivity ballAct){
		inningsLog.add(ballAct);
	}
	
	/**
	 * Returns the last n entries, or all when n exceeds the size; 10 entries with n=3 gives
	 * indices 7 to 9, as a view backed by the live list.
	 */
	public static List<BallActivity> getLastXBallActivity(int n){
		return inningsLog.subList(Math.max(0, inningsLog.size() - n), inningsLog.size());
	}

}
