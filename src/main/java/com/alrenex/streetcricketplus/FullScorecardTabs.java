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

/**
 * Tab host with one scorecard tab per innings so far. Menu choices are routed through MenuUtils.
 */
public class FullScorecardTabs extends TabActivity 
{
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.full_scorecard, menu);
		System.out.println("outside if");
		// Once the match is completed, the navigation items are hidden from this menu.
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
		TabHost teamCreationtabs = getTabHost();
		if(StatusTracker.isMatchCompleted())
		{
			TextView matchResult = (TextView)this.findViewById(R.id.matchResult);
			matchResult.setVisibility(TextView.VISIBLE);
		}
		// After the first innings, the current bowling team has already batted, so its card takes
		// the first tab. The batting team's tab is always added.
		if(!StatusTracker.isFirstInnings())
		{
			TabSpec teamATab = teamCreationtabs.newTabSpec(MatchSettings.getTeamName(StatusTracker.getBowlingTeam()));
			teamATab.setIndicator(MatchSettings.getTeamName(StatusTracker.getBowlingTeam()));
			Intent teamAIntent = new Intent(this, FullScorecardActivity.class);
			// The extra is the enum name, which FullScorecardActivity parses with Team.valueOf.
			teamAIntent.putExtra("Team", StatusTracker.getBowlingTeam().toString());
			teamATab.setContent(teamAIntent);
			teamCreationtabs.addTab(teamATab);
		}
		TabSpec teamBTab = teamCreationtabs.newTabSpec(MatchSettings.getTeamName(StatusTracker.getBattingTeam()));
		teamBTab.setIndicator(MatchSettings.getTeamName(StatusTracker.getBattingTeam()));
		Intent teamAIntent = new Intent(this, FullScorecardActivity.class);
		teamAIntent.putExtra("Team", StatusTracker.getBattingTeam().toString());
		teamBTab.setContent(teamAIntent);
		teamCreationtabs.addTab(teamBTab);
		
		// Runs after all tabs exist. Each tab view must contain an android.R.id.title TextView, or
		// the cast or setTextColor fails.
		for(int i = 0; i <  teamCreationtabs.getTabWidget().getChildCount(); ++i)
	    {

			    View v = teamCreationtabs.getTabWidget().getChildAt(i);

			    TextView tv = (TextView) v.findViewById(android.R.id.title); 

			    tv.setTextColor(getResources().getColor(R.color.White));

	    }
	}
}
