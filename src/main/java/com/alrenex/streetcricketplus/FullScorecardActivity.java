/*
 * Builds one team's scorecard from text views added at runtime. It shows a batting table for the
 * team named by the intent's "Team" extra and a bowling table for the other team. onCreate
 * resolves both teams, then updateScreen fills the batting table before the bowling table. Each
 * table starts with a red header row and adds one orange row per entry read from the static
 * BattingLineUp and BowlingLineup stores. Rows are built once per onCreate from whatever those
 * stores hold at that moment.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alrenex.streetcricket.configs.WicketType;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.Bowler;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.utils.Team;

import java.util.ArrayList;
import java.util.List;

public class FullScorecardActivity extends Activity 
{
	private String battingTeamString;
	private Team battingTeam;
	private Team bowlingTeam;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_scorecard);
		battingTeamString = this.getIntent().getStringExtra("Team");
		// Enum.valueOf throws if the extra is missing or is not exactly a Team constant name, so
		// the launching intent must set it.
		battingTeam = Team.valueOf(battingTeamString);
		// The bowling side is the other team: TEAM1 batting gives TEAM2, and TEAM2 batting leaves
		// the default TEAM1.
		bowlingTeam = Team.TEAM1;
		if(battingTeam.equals(Team.TEAM1))
			bowlingTeam = Team.TEAM2;
		
		updateScreen();
	}

	private void updateScreen() 
	{
		updateBatsmanScoreCard();		
		updateBowkingScoreCard();
	}

	/**
	 * Columns are overs, runs, and the bowler's run-type counts for 4 and 6.
	 */
	private void updateBowkingScoreCard() 
	{
		LinearLayout bowlingLayout = (LinearLayout)this.findViewById(R.id.bowlingLayout);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setWeightSum(1f);
		// Width 0 plus weights splits each row by the 1.0 weight sum: 0.6 for the name and 0.1 for
		// each of the four stats, so 0.6 + 4 × 0.1 fills the row exactly. Every row shares these
		// two params objects.
		LayoutParams nameParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
		LayoutParams attributeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.1f);
		
		
		TextView name = new TextView(this);
		name.setText("Name");
		name.setTextColor(getResources().getColor(R.color.Red));
		name.setLayoutParams(nameParams);
		ll.addView(name);
		List<String> list = new ArrayList<String>();
		list.add("O");
		list.add("R");
		list.add("4");
		list.add("6");
		for(String val: list)
		{
			TextView attribute = new TextView(this);
			attribute.setText(val);
			attribute.setTextColor(getResources().getColor(R.color.Red));
			attribute.setLayoutParams(attributeParams);
			ll.addView(attribute);
		}
		bowlingLayout.addView(ll);
		
		for(Bowler bowler: BowlingLineup.getBowlerslineup(bowlingTeam))
		{
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			linearLayout.setWeightSum(1f);
			TextView bowlerName = new TextView(this);
			bowlerName.setText(bowler.getBowlerName());
			bowlerName.setTextColor(getResources().getColor(R.color.Orange));
			bowlerName.setLayoutParams(nameParams);
			linearLayout.addView(bowlerName);
			
			list = new ArrayList<String>();
			// Overs and balls are joined with a dot, so 3 overs and 2 balls shows as "3.2".
			list.add(bowler.getOvers()+"."+bowler.getBalls());
			list.add(""+bowler.getRuns());
			list.add(""+bowler.getRunTypeCount(4));
			list.add(""+bowler.getRunTypeCount(6));
			
			for(String val: list)
			{
				TextView attribute = new TextView(this);
				attribute.setText(val);
				attribute.setTextColor(getResources().getColor(R.color.Orange));
				attribute.setLayoutParams(attributeParams);
				linearLayout.addView(attribute);
			}
			bowlingLayout.addView(linearLayout);
		}
	}

	/**
	 * Columns are runs, balls, and the run-type counts for 4 and 6. The layout weights match the
	 * bowling table, so the columns line up.
	 */
	private void updateBatsmanScoreCard() 
	{
		LinearLayout battingLayout = (LinearLayout)this.findViewById(R.id.battingLayout);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setWeightSum(1f);
		LayoutParams nameParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
		LayoutParams attributeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.1f);
		
		
		TextView name = new TextView(this);
		name.setText("Name");
		name.setTextColor(getResources().getColor(R.color.Red));
		name.setLayoutParams(nameParams);
		ll.addView(name);
		List<String> list = new ArrayList<String>();
		list.add("R");
		list.add("B");
		list.add("4");
		list.add("6");
		for(String val: list)
		{
			TextView attribute = new TextView(this);
			attribute.setText(val);
			attribute.setTextColor(getResources().getColor(R.color.Red));
			attribute.setLayoutParams(attributeParams);
			ll.addView(attribute);
		}
		battingLayout.addView(ll);
		
		for(Batsman batsman: BattingLineUp.getBattinglineup(battingTeam))
		{
			// Lineup entries that are null or have no name are skipped, so only named batsmen get
			// a row.
			if(batsman!=null && batsman.getBatsmanName()!=null)
			{
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				linearLayout.setWeightSum(1f);
				TextView batsmanName = new TextView(this);
				// The cell text is built as HTML and passed through Html.fromHtml. The name
				// appears in bold, with the not-out or dismissal status on a second line inside an
				// <s> tag.
				String batsmanNameString = "<b>"+batsman.getBatsmanName()+"</b>";
				batsmanNameString = batsmanNameString+"<br>";
				if(!batsman.isOut())
					batsmanNameString = batsmanNameString+"<s>Not out</s>";
				else
					batsmanNameString = batsmanNameString+"<s>"+getOutReason(batsman)+"</s>";
				batsmanName.setText(Html.fromHtml(batsmanNameString));
				batsmanName.setTextColor(getResources().getColor(R.color.Orange));
				batsmanName.setLayoutParams(nameParams);
				linearLayout.addView(batsmanName);
				
				list = new ArrayList<String>();
				list.add(batsman.getRuns()+"");
				list.add(batsman.getBalls()+"");
				list.add(""+batsman.getRunTypeCount(4));
				list.add(""+batsman.getRunTypeCount(6));
				
				for(String val: list)
				{
					TextView attribute = new TextView(this);
					attribute.setText(val);
					attribute.setTextColor(getResources().getColor(R.color.Orange));
					attribute.setLayoutParams(attributeParams);
					linearLayout.addView(attribute);
				}
				battingLayout.addView(linearLayout);
			}
		}
	}
	/**
	 * Builds the dismissal text. A run-out shows only the fielder, e.g. "runOut (X)". Other
	 * dismissals give a type prefix, then the fielder if one is set, then "(b)" and the bowler's
	 * name, e.g. "(c) X (b) Y". A wicket type other than the four checked leaves the prefix empty,
	 * giving "(b) Y". A batsman who is not out gets an empty string.
	 */
	private String getOutReason(Batsman batsman) 
	{
		String outReason="";
		if(batsman.isOut())
		{
			// An out batsman must carry a wicket type. Any dismissal other than a run-out also
			// needs a bowler, since its name is read unconditionally.
			if(batsman.getWicketType().equals(WicketType.RUNOUT))
				outReason = "runOut ("+batsman.getFeilder()+")";
			else
			{
				if(batsman.getWicketType().equals(WicketType.CAUGHT))
					outReason = "(c) ";
				if(batsman.getWicketType().equals(WicketType.STUMPED))
					outReason = "(st) ";
				if(batsman.getWicketType().equals(WicketType.OTHERS))
					outReason = "(o) ";
				if(batsman.getFeilder()!=null)
					outReason += batsman.getFeilder()+" ";
				
				outReason += "(b) "+batsman.getBowler().getBowlerName();
			}
		}
		return outReason;
	}
}
