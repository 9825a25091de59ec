/*
 * Hosts the scorecard as tabs, each running FullScorecardActivity for one team, and supplies the
 * shared options menu. While StatusTracker reports the first innings, only the batting team's tab
 * exists. After that, the bowling team's tab is added first. Menu selections are handed to
 * MenuUtils. A completed match hides the navigation items and reveals the result text.
 */
package com.alrenex.streetcricketplus;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.MenuUtils;

public class FullScorecardTabs extends TabActivity 
{
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.full_scorecard, menu);
		System.out.println("outside if");
		if(StatusTracker.isMatchCompleted())
		{
			System.out.println("Inside if");
			MenuUtils.disableMenu(menu);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return  MenuUtils.processMainScreenMenu(FullScorecardTabs.this, item);
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_scorecard_tabs);
		TabHost scorecardTabs = getTabHost();
		if(StatusTracker.isMatchCompleted())
		{
			TextView matchResult = (TextView)this.findViewById(R.id.matchResult);
			matchResult.setVisibility(TextView.VISIBLE);
		}
		if(!StatusTracker.isFirstInnings())
		{
			// The tab tag and label are both the team's display name from MatchSettings.
			TabSpec bowlingTeamTab = scorecardTabs.newTabSpec(MatchSettings.getTeamName(StatusTracker.getBowlingTeam()));
			bowlingTeamTab.setIndicator(MatchSettings.getTeamName(StatusTracker.getBowlingTeam()));
			Intent bowlingTeamIntent = new Intent(this, FullScorecardActivity.class);
			// Team does not override toString, so this passes the constant name, which
			// FullScorecardActivity turns back into a Team with valueOf.
			bowlingTeamIntent.putExtra("Team", StatusTracker.getBowlingTeam().toString());
			bowlingTeamTab.setContent(bowlingTeamIntent);
			scorecardTabs.addTab(bowlingTeamTab);
		}
		TabSpec battingTeamTab = scorecardTabs.newTabSpec(MatchSettings.getTeamName(StatusTracker.getBattingTeam()));
		battingTeamTab.setIndicator(MatchSettings.getTeamName(StatusTracker.getBattingTeam()));
		Intent battingTeamIntent = new Intent(this, FullScorecardActivity.class);
		battingTeamIntent.putExtra("Team", StatusTracker.getBattingTeam().toString());
		battingTeamTab.setContent(battingTeamIntent);
		scorecardTabs.addTab(battingTeamTab);
		
		// Recolours each tab's built-in title view white. It runs after all tabs are added, so the
		// child count covers every one of them.
		for(int i = 0; i <  scorecardTabs.getTabWidget().getChildCount(); ++i)
	    {

			    View v = scorecardTabs.getTabWidget().getChildAt(i);

			    TextView tv = (TextView) v.findViewById(android.R.id.title); 

			    tv.setTextColor(getResources().getColor(R.color.White));

	    }
	}
}
