/*
 * Collects player names for two teams through rows of inflated input views, then checks them and
 * submits them. onCreate sets the team headers, wires both add buttons, creates two starting rows
 * per team and attaches them. The done button first copies each row's non-empty text into
 * PlayerStore, and then the checks read the names back from PlayerStore, so storeCurrentPlayers
 * must run before processDonePlayerAdditions. If every check passes, the name lists are sent with
 * a "setMatchPlayers" request and MatchSettingsActivity is started. The two row lists grow
 * together, because every add appends one row to each team.
 */
package com.alrenex.streetcricketplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrenex.score.tracker.entity.PlayersList;

import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.utils.Team;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class TeamCreator extends Activity {

	private LinearLayout teamALinearLayout, teamBLinearLayout;
	/**
	 * Row views for team A, in display order; storeCurrentPlayers reads names only from this list,
	 * so a row placed in the layout but not added here is never saved.
	 */
	private List<View> teamAPlayers = new LinkedList<View>();
	private List<View> teamBPlayers = new LinkedList<View>();

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_creator);

		teamALinearLayout = (LinearLayout) findViewById(R.id.teamALinearLayout);
		teamBLinearLayout = (LinearLayout) findViewById(R.id.teamBLinearLayout);

		TextView teamA = (TextView) findViewById(R.id.teamA);
		teamA.setText("Team : "+MatchSettings.getTeamName(Team.TEAM1));

		TextView teamB = (TextView) findViewById(R.id.teamB);
		teamB.setText("Team : "+MatchSettings.getTeamName(Team.TEAM2));

		TextView teamAAddPLayer = (TextView) findViewById(R.id.teamAAddPlayer);
		TextView teamBAddPLayer = (TextView) findViewById(R.id.teamBAddPlayer);

		// Either button adds a player slot to both teams
		final View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				addNewPlayer();
			}
		};

		teamAAddPLayer.setOnClickListener(onClickListener);
		teamBAddPLayer.setOnClickListener(onClickListener);

		Button doneButton = (Button) findViewById(R.id.doneButton);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				storeCurrentPlayers();
				processDonePlayerAdditions();
			}
		});

		// Rows are first created into the lists, and only then does generateView attach every
		// listed view to its layout.
		generateInitalInput();
		generateView();
	}

	/**
	 * New rows go into the list and the layout at once, because generateView runs only during
	 * onCreate.
	 */
	private void addNewPlayer() {
		View teamAPlayer = generatePlayerView();
		teamAPlayers.add(teamAPlayer);
		teamALinearLayout.addView(teamAPlayer);

		View teamBPlayer = generatePlayerView();
		teamBPlayers.add(teamBPlayer);
		teamBLinearLayout.addView(teamBPlayer);
	}

	private void generateView() {
		for (View view : teamAPlayers) {
			teamALinearLayout.addView(view);
		}

		for (View view : teamBPlayers) {
			teamBLinearLayout.addView(view);
		}
	}

	private void generateInitalInput() {
		teamAPlayers.add(generatePlayerView());
		teamAPlayers.add(generatePlayerView());
		teamBPlayers.add(generatePlayerView());
		teamBPlayers.add(generatePlayerView());
	}

	private View generatePlayerView() {
		return getLayoutInflater().inflate(R.layout.add_player, null);
	}

	/**
	 * Checks run in order and only the first failing one shows a toast; for example, 3 names for
	 * team A and 2 for team B pass both minimum checks but fail the equal-size check.
	 */
	private void processDonePlayerAdditions() {

		if(PlayerStore.getTeamPlayers(Team.TEAM1).size() < 2){
			Toast.makeText(TeamCreator.this, MatchSettings.getTeamName(Team.TEAM1) + " should have a minimum of 2 players",Toast.LENGTH_LONG).show();
		} else if(PlayerStore.getTeamPlayers(Team.TEAM2).size() < 2){
			Toast.makeText(TeamCreator.this, MatchSettings.getTeamName(Team.TEAM2) + " should have a minimum of 2 players",Toast.LENGTH_LONG).show();
		} else if(PlayerStore.getTeamPlayers(Team.TEAM1).size() != PlayerStore.getTeamPlayers(Team.TEAM2).size()){
			Toast.makeText(TeamCreator.this, "Both team should have same number players",Toast.LENGTH_LONG).show();
		} else if(new HashSet<String>(PlayerStore.getTeamPlayers(Team.TEAM1)).size() < PlayerStore.getTeamPlayers(Team.TEAM1).size()){
			Toast.makeText(TeamCreator.this, "Team " + MatchSettings.getTeamName(Team.TEAM1) + " has duplicate player names. Please change.",Toast.LENGTH_LONG).show();
		}else if(new HashSet<String>(PlayerStore.getTeamPlayers(Team.TEAM2)).size() < PlayerStore.getTeamPlayers(Team.TEAM2).size()){
			Toast.makeText(TeamCreator.this, "Team " + MatchSettings.getTeamName(Team.TEAM2) + " has duplicate player names. Please change.",Toast.LENGTH_LONG).show();
		} else {
			PlayersList playersList = new PlayersList();
			playersList.setTeamAPlayers(PlayerStore.getTeamPlayers(Team.TEAM1));
			playersList.setTeamBPlayers(PlayerStore.getTeamPlayers(Team.TEAM2));
			// The team lists are read from PlayerStore at this point, so they reflect the most
			// recent done press.
			InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("setMatchPlayers", playersList);
			Intent matchSettings = new Intent(this, MatchSettingsActivity.class);
			this.startActivity(matchSettings);
		}
	}

	/**
	 * Blank rows are skipped, so three rows with one left empty yield two names; text that is only
	 * spaces is kept, because nothing trims it.
	 */
	private void storeCurrentPlayers() {
		List<String> players = new LinkedList<String>();
		for (View playerView : teamAPlayers) {
			if (playerView != null) {
				EditText player = (EditText) playerView.findViewById(R.id.playerName);
				String playerName = player.getText().toString();
				if (playerName != null && !playerName.equals("")) {
					players.add(playerName);
				}
			}
		}
		PlayerStore.setTeamPlayers(Team.TEAM1, players);

		players = new LinkedList<String>();
		for (View playerView : teamBPlayers) {
			if (playerView != null) {
				EditText player = (EditText) playerView.findViewById(R.id.playerName);
				String playerName = player.getText().toString();
				if (playerName != null && !playerName.equals("")) {
					players.add(playerName);
				}
			}
		}
		PlayerStore.setTeamPlayers(Team.TEAM2, players);
	}



	/**
	 * Hides the soft keyboard for the window holding the given view; a public method taking one
	 * View matches the signature that android:onClick requires.
	 */
	public void keyboardDisappear(View view){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
