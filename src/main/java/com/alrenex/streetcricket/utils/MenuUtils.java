/*
 * Shared options-menu logic. One method turns a selected item into starting another screen or
 * sharing the current match. Two others switch items off in a menu an activity has already
 * inflated. Sharing depends on StatusTracker holding a match id.
 */
package com.alrenex.streetcricket.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricketplus.FullScorecardTabs;
import com.alrenex.streetcricketplus.MainScreen;
import com.alrenex.streetcricketplus.MatchCreator;
import com.alrenex.streetcricketplus.MatchSummaryActivity;
import com.alrenex.streetcricketplus.R;

public class MenuUtils {

	/**
	 * Returns true for every item, including ids that match no case, so the calling activity
	 * always treats the selection as consumed.
	 */
	public static boolean processMainScreenMenu(Activity activty,
			MenuItem item) {
		switch (item.getItemId()) {
		case R.id.main_screen:
			Intent mainScreen = new Intent(activty,
					MainScreen.class);
			activty.startActivity(mainScreen);
			break;
		case R.id.match_summary:
			Intent matchSummary = new Intent(activty,
					MatchSummaryActivity.class);
			activty.startActivity(matchSummary);
			break;
		case R.id.share:
			// With no match id there is nothing to link to. The toast explains why, and picks the
			// offline message when NetworkUtil reports no connection.
			if(StatusTracker.getMatchId()==null)
			{
				Toast.makeText(activty.getApplicationContext(), NetworkUtil.isNetworkAvailable(activty)
						? "Match not yet registered. Cannot Share." : "Currently offline. Cannot Share.",
						Toast.LENGTH_LONG)
				.show();
				break;
			}
			Intent i = new Intent(
					android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT,
					"Share match");
			i.putExtra(
					Intent.EXTRA_TEXT,
					"http://www.scoresite.example/#/matchSummary/"+StatusTracker.getMatchId()
			);
			activty.startActivity(Intent.createChooser(i, "Share match"));
			break;
		case R.id.new_match:
			Intent matchCreator = new Intent(activty,
					MatchCreator.class);
			activty.startActivity(matchCreator);
			break;
		case R.id.full_scorecard:
			Intent fullScorecard = new Intent(activty,
					FullScorecardTabs.class);
			activty.startActivity(fullScorecard);
			break;
		}
		return true;
	}	
	/**
	 * Disables rather than hides, so the item stays listed but cannot be chosen. A null menu, or a
	 * menu without the item, is ignored.
	 */
	public static void disableNewMatchMenu(Menu menu)
	{
		if(menu!=null)
		{
		MenuItem item = menu.findItem(R.id.new_match);
		if (item != null)
			item.setEnabled(false);
		}
	}	
	public static void disableMenu(Menu menu)
	{
		if(menu==null)
		{
			System.out.println("menu is null");
			return;
		}
		// Hides three navigation items. Each lookup is null-checked in case the menu lacks that
		// item.
		MenuItem item = menu.findItem(R.id.full_scorecard);
		if (item != null)
			item.setVisible(false);
		item = menu.findItem(R.id.main_screen);
		if (item != null)
			item.setVisible(false);
		item = menu.findItem(R.id.match_summary);
		if (item != null)
		{
			System.out.println("i donno wat do to");
			item.setVisible(false);
		}
	}
}
