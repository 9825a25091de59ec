/*
 * Draws a random coin side, shows its picture and names as winner the team whose stored call
 * matches. Either button then writes the winner and the side batting first to MatchSettings and
 * StatusTracker, sends both names to the server as setTossResult, and opens the opening-player
 * screen.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.CoinSide;
import com.alrenex.streetcricket.utils.Team;

import java.util.Random;

/**
 * Tosses the coin, names the team whose call matched, and lets that team choose to bat or bowl.
 */
public class TossResult extends Activity {

	private Team tossWinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toss_result);

		// Picks a uniform index into CoinSide.values(), so each side is equally likely.
		CoinSide coinSide = CoinSide.values()[new Random().nextInt(CoinSide.values().length)];
		((ImageView) findViewById(R.id.coin)).setImageResource(
				coinSide == CoinSide.HEADS ? R.drawable.heads : R.drawable.tails);

		// Only team 1's call is checked: the toss screen gives the teams opposite calls, as the
		// set-up test shows, so a miss means team 2 called the drawn side.
		tossWinner = MatchSettings.getTossSelection(Team.TEAM1) == coinSide ? Team.TEAM1 : Team.TEAM2;
		((TextView) findViewById(R.id.result)).setText(coinSide + " : "
				+ MatchSettings.getTeamName(tossWinner) + " won the toss");

		findViewById(R.id.battingButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Batting chosen: the toss winner bats first.
				storeTossResult(tossWinner);
			}
		});
		findViewById(R.id.bowlingButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bowling chosen: the team that lost the toss bats first.
				storeTossResult(otherTeam(tossWinner));
			}
		});
	}

	private static Team otherTeam(Team team) {
		return team == Team.TEAM1 ? Team.TEAM2 : Team.TEAM1;
	}

	/**
	 * The stores must be set before the next screen starts, since the opening-player screen lists
	 * the batting side's players, which StatusTracker names.
	 */
	private void storeTossResult(Team teamBattingFirst) {
		MatchSettings.setTossWinner(tossWinner);
		MatchSettings.setTeamBattingFirst(teamBattingFirst);
		StatusTracker.setBattingTeam(teamBattingFirst);
		StatusTracker.setBowlingTeam(otherTeam(teamBattingFirst));

		// Fully qualified because this activity shares the simple name TossResult with the server
		// entity.
		alrenex.score.tracker.entity.TossResult tossResult = new alrenex.score.tracker.entity.TossResult();
		// The id may still be on its way from the server; the request path carries it either way.
		if (StatusTracker.getMatchId() != null) {
			tossResult.setMatchId(StatusTracker.getMatchId());
		}
		// The server receives team names, not Team constants, so getTeamName must already hold
		// both names.
		tossResult.setTossWon(MatchSettings.getTeamName(tossWinner));
		tossResult.setTeamBattingFirst(MatchSettings.getTeamName(teamBattingFirst));
		InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("setTossResult", tossResult);

		startActivity(new Intent(this, OpeningPlayerSelectorActivity.class));
	}
}
