/*
 * Collects the two team names, location and match name for a new match, wipes any previous match
 * state and, if the names pass validation, registers the match and moves on to team setup.
 * createTeams does the work: it clears StatusTracker, InningsLog, the REST client and both
 * line-ups, stores location and match name, then checks the names before filling MatchSettings and
 * PlayerStore. The remaining members only hide the soft keyboard.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.rest.client.RegisterNewMatchRestClient;
import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.tracker.InningsLog;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.ArrayList;

public class MatchCreator extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_match_creator);

		EditText teamAEditText = (EditText) findViewById(R.id.TeamAEditText);
		EditText teamBEditText = (EditText) findViewById(R.id.TeamBEditText);
		// The keyboard is hidden for both name fields as the screen opens.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(teamAEditText.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(teamBEditText.getWindowToken(), 0);
	}

	public void createTeams(View view) {

		// Previous match state is cleared before validation. A rejected entry still leaves the
		// tracker, log, line-ups and pending requests empty.
		StatusTracker.reset();
		InningsLog.reset();
		InstanceStore.STREET_CRICKET_REST_CLIENT.reset();
		for (Team team : Team.values()) {
			BattingLineUp.getBattinglineup(team).clear();
			BowlingLineup.getBowlerslineup(team).clear();
		}
		Intent intent;
		EditText teamAEditText = (EditText) findViewById(R.id.TeamAEditText);
		String teamAName = teamAEditText.getText().toString();
		EditText teamBEditText = (EditText) findViewById(R.id.TeamBEditText);
		String teamBName = teamBEditText.getText().toString();
		EditText locationEditText = (EditText) findViewById(R.id.locationText);
		// Location and match name are stored before validation, so they are kept even when a name
		// is rejected.
		MatchSettings.setLocation(locationEditText.getText().toString());

		EditText matchNameEditText = (EditText) findViewById(R.id.matchNameText);
		MatchSettings.setMatchName(matchNameEditText.getText().toString());

		// A name that is empty or made only of spaces is rejected; the checks run in order, so
		// only the first problem is shown.
		if ((teamAName == null) || teamAName.isEmpty()
				|| (teamAName.replace(" ", "").equals(""))) {
			Toast.makeText(view.getContext(), "Team A is empty",
					Toast.LENGTH_LONG).show();
		} else if ((teamBName == null) || teamBName.isEmpty()
				|| (teamBName.replace(" ", "").equals(""))) {
			Toast.makeText(view.getContext(), "Team B is empty",
					Toast.LENGTH_LONG).show();
		}

		else if (teamAName.equals(teamBName)) {
			Toast.makeText(view.getContext(), "Team name is same. Please change",
					Toast.LENGTH_LONG).show();
		}

		else {
			intent = new Intent(this, TeamCreator.class);
			MatchSettings.addTeamName(Team.TEAM1, teamAName);
			MatchSettings.addTeamName(Team.TEAM2, teamBName);
			// Each team starts with a fresh empty player list for TeamCreator to fill.
			PlayerStore.getTeamPlayersMap().put(Team.TEAM1,
					new ArrayList<>());
			PlayerStore.getTeamPlayersMap().put(Team.TEAM2,
					new ArrayList<>());

			intent.putExtra("TeamA", teamAName);
			intent.putExtra("TeamB", teamBName);

			// Registration runs on its own thread, and TeamCreator opens without waiting for it.
			new Thread(new RegisterNewMatchRestClient(teamAName, teamBName,
					MatchSettings.getLocation(), MatchSettings.getMatchName()))
					.start();

			startActivity(intent);

		}

	}

	public void keyboardDisappear(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Hides the keyboard once the view it is attached to loses focus.
	 */
	private class MyFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

		}

	}

}
