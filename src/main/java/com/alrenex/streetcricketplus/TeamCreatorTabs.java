/*
 * Shows two tabs that each run TeamCreator as their content. Each tab takes its tag and label from
 * the "TeamA" or "TeamB" string extra of the starting intent, and that same value is passed on as
 * the "Team" extra. Once the tabs are added, every tab title is colored white.
 */
package com.alrenex.streetcricketplus;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

public class TeamCreatorTabs extends TabActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_creator_tabs);

		Intent intent = getIntent();

		// Get TabHost Refference
		TabHost teamCreationtabs = getTabHost();

		// Set TabHost Tabs
		TabHost.TabSpec teamATab = teamCreationtabs.newTabSpec(intent.getStringExtra("TeamA"));
		TabHost.TabSpec teamBTab = teamCreationtabs.newTabSpec(intent.getStringExtra("TeamB"));

		// Set each tab's indicator and content
		teamATab.setIndicator(intent.getStringExtra("TeamA"));
		Intent teamAIntent = new Intent(this, TeamCreator.class);
		teamAIntent.putExtra("Team",intent.getStringExtra("TeamA"));
		teamATab.setContent(teamAIntent);

		teamBTab.setIndicator(intent.getStringExtra("TeamB"));
		Intent teamBIntent = new Intent(this, TeamCreator.class);
		teamBIntent.putExtra("Team",intent.getStringExtra("TeamB"));
		teamBTab.setContent(teamBIntent);

		// Add the TabSpec to the TabHost
		teamCreationtabs.addTab(teamATab);
		teamCreationtabs.addTab(teamBTab);

		// Runs once per tab indicator, two here, and must follow addTab because the indicator
		// views exist only after the tabs are added.
		for (int i = 0; i < teamCreationtabs.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) teamCreationtabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(this.getResources().getColor(R.color.White));
		}
	}
}
