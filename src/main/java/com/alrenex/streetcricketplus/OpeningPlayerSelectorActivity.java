/*
 * Lets the user choose two opening batsmen from the batting team and one opening bowler from the
 * bowling team. It then records them in the shared StatusTracker and line-ups, opens MainScreen
 * and sends an innings status update. Each selector tap calls updateView, which redraws the three
 * labels and shows one radio group built by generateRadioGroup. Tapping a radio button goes
 * through updateStatus, which stores the name and calls updateView again. The three selected*
 * fields are the only state, and the done button appears once all three are set.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import alrenex.score.tracker.entity.MatchStatus;
import alrenex.score.tracker.entity.MatchStatusEnum;

import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.Bowler;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.List;

public class OpeningPlayerSelectorActivity extends Activity {

	/**
	 * Null until chosen; updateView reads null as a slot still to fill and shows the plain prompt
	 * text for it.
	 */
	private String selectedFirstBatsman = null;
	private String selectedSecondBatsman = null;
	private String selectedFirstBowler = null;
	
	/**
	 * Passed to updateView to say which selector was tapped; DEFAULT lets updateView open the
	 * first slot that is still unset.
	 */
	private final int DEFAULT_UPDATE_STATE = 0;
	private final int FIRST_BATSMAN_UPDATE_STATE = 1;
	private final int SECOND_BATSMAN_UPDATE_STATE = 2;
	private final int FIRST_BOWLER_UPDATE_STATE = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.opening_player_selection);
		
		LinearLayout firstBatsmanSelector = (LinearLayout) findViewById(R.id.firstBatsmanSelector);
		LinearLayout secondBatsmanSelector = (LinearLayout) findViewById(R.id.secondBatsmanSelector);
		LinearLayout firstBowlerSelector = (LinearLayout) findViewById(R.id.firstBowlerSelector);
		
		Button doneButton = (Button) findViewById(R.id.openingPlayerSelectionDone);
		// Stays hidden until updateView sees all three names chosen, so the handler below never
		// builds players from unset selections through that path.
		doneButton.setVisibility(View.INVISIBLE);
		
		firstBatsmanSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				updateView(FIRST_BATSMAN_UPDATE_STATE);
			}
		});
		secondBatsmanSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				updateView(SECOND_BATSMAN_UPDATE_STATE);
			}
		});
		firstBowlerSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				updateView(FIRST_BOWLER_UPDATE_STATE);
			}
		});
		
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Batsman firstBatsman = new Batsman(selectedFirstBatsman);
				Batsman secondBatsman = new Batsman(selectedSecondBatsman);
				Bowler openingBowler = new Bowler(selectedFirstBowler);
				
				// The second batsman is kept as the previous batsman, and the opening bowler is
				// both current and previous bowler.
				StatusTracker.setCurrentBatsman(firstBatsman);
				StatusTracker.setPreviousBatsman(secondBatsman);
				StatusTracker.setCurrentBowler(openingBowler);
				StatusTracker.setPreviousBowler(openingBowler);
				
				BattingLineUp.addBatsman(
						StatusTracker.getBattingTeam(), firstBatsman);
				BattingLineUp.addBatsman(
						StatusTracker.getBattingTeam(), secondBatsman);
				BowlingLineup.addBowler(
						StatusTracker.getBowlingTeam(), openingBowler);
				
				Intent mainActivity = 
						new Intent(view.getContext(), MainScreen.class);
				// startActivity does not end this activity, so the status request below still runs
				// after it.
				startActivity(mainActivity);
				
				// Both branches build the same MatchStatus from the team names; only the innings
				// value sent differs.
				if (StatusTracker.isFirstInnings()) {
					MatchStatus matchStatus = new MatchStatus();
					matchStatus.setBattingTeam(MatchSettings.getTeamName(
							StatusTracker.getBattingTeam()));
					matchStatus.setBowlingTeam(MatchSettings.getTeamName(
							StatusTracker.getBowlingTeam()));
					matchStatus.setMatchStatus(
							MatchStatusEnum.FIRST_INNINGS.toString());
					InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest(
							"updateMatchStatus", matchStatus);
				} else {
					MatchStatus matchStatus = new MatchStatus();
					matchStatus.setBattingTeam(MatchSettings.getTeamName(
							StatusTracker.getBattingTeam()));
					matchStatus.setBowlingTeam(MatchSettings.getTeamName(
							StatusTracker.getBowlingTeam()));
					matchStatus.setMatchStatus(
							MatchStatusEnum.SECOND_INNINGS.toString());
					InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest(
							"updateMatchStatus", matchStatus);
				}
			}
		});
		
		// With nothing selected yet, this first draw opens the first batsman group.
		updateView(DEFAULT_UPDATE_STATE);
	}
	
	private void updateView(int state) {	
		System.out.println(StatusTracker.getBattingTeam().toString());
		
		TextView firstBatsmanText = 
				(TextView) findViewById(R.id.firstBatsmanText);
		TextView secondBatsmanText = 
				(TextView) findViewById(R.id.secondBatsmanText);
		TextView firstBowlerText = 
				(TextView) findViewById(R.id.firstBowlerText);
		
		// RESET VIEW
		firstBatsmanText.setText("Select first batsman");
		secondBatsmanText.setText("Select second batsman");
		firstBowlerText.setText("Select opening bowler");
		
		// SET NEW VALUES
		if (selectedFirstBatsman != null) {
			firstBatsmanText.setText("First batsman : " + selectedFirstBatsman);
		}
		if (selectedSecondBatsman != null) {
			secondBatsmanText.setText(
					"Second batsman : " + selectedSecondBatsman);
		}
		if (selectedFirstBowler != null) {
			firstBowlerText.setText("Opening bowler : " + selectedFirstBowler);
		}
			
		// Only one group opens per call. A tapped slot wins, otherwise the first unset slot in the
		// order first batsman, second batsman, bowler is opened. Example: first batsman set,
		// DEFAULT state, so the second batsman group opens. If SECOND is tapped while the first
		// batsman is still null, the first group opens instead.
		if (state == FIRST_BATSMAN_UPDATE_STATE || selectedFirstBatsman == null) {
			RadioGroup firstBatsmanGroup = 
					(RadioGroup) findViewById(R.id.firstBatsmanGroup);
			// The other batsman is passed as the rejected name so one player cannot fill both
			// batting slots.
			generateRadioGroup(firstBatsmanGroup, 
					StatusTracker.getBattingTeam(), selectedFirstBatsman, 
					selectedSecondBatsman);
		} else if (state == SECOND_BATSMAN_UPDATE_STATE || 
				selectedSecondBatsman == null) {
			RadioGroup secondBatsmanGroup = 
					(RadioGroup) findViewById(R.id.secondBatsmanGroup);
			generateRadioGroup(secondBatsmanGroup, 
					StatusTracker.getBattingTeam(), selectedSecondBatsman,
					selectedFirstBatsman);
		} else if (state ==  FIRST_BOWLER_UPDATE_STATE || 
				selectedFirstBowler == null) {
			RadioGroup firstBowlerGroup = 
					(RadioGroup) findViewById(R.id.firstBowlerGroup);
			// No rejected name here, so every bowling team player is offered.
			generateRadioGroup(firstBowlerGroup, 
					StatusTracker.getBowlingTeam(), selectedFirstBowler, null);
		}
		
		if (selectedFirstBatsman != null && selectedSecondBatsman != null && 
				selectedFirstBowler != null) {
			findViewById(R.id.openingPlayerSelectionDone).setVisibility(
					View.VISIBLE);
		}
	}
	
	/**
	 * Hides all three groups, then fills the given one with the team's players from PlayerStore.
	 * It leaves out rejectedPlayer and pre-checks selectedPlayer. A null rejectedPlayer never
	 * equals a name, so nothing is skipped. It returns the same group it was given.
	 */
	private RadioGroup generateRadioGroup(
			final RadioGroup radioGroup, Team team, String selectedPlayer,
			String rejectedPlayer) {
		resetRadioGroups();
		List<String> players = PlayerStore.getTeamPlayers(team);
		radioGroup.setVisibility(View.VISIBLE);
		// Drops buttons from an earlier build so repeated taps do not list players twice.
		radioGroup.removeAllViews();
		for (String player : players) {
			if (!player.equals(rejectedPlayer)) {
				final RadioButton radioButton = 
						(RadioButton) getLayoutInflater().inflate(
								R.layout.simple_radio_button, null);
				radioButton.setText(player);
				
				radioButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The listener captures this group and button so updateStatus can tell
						// which slot the tap belongs to.
						updateStatus(radioGroup, radioButton);
					}
				});
				
				if (selectedPlayer != null && selectedPlayer.equals(player)) {
					radioButton.setChecked(true);
				}
				
				radioGroup.addView(radioButton);
			}
		}
		
		return radioGroup;
	}
	
	private void resetRadioGroups() {
		findViewById(R.id.firstBatsmanGroup).setVisibility(View.GONE);
		findViewById(R.id.secondBatsmanGroup).setVisibility(View.GONE);
		findViewById(R.id.firstBowlerGroup).setVisibility(View.GONE);
	}
	
	/**
	 * Hides the tapped group and stores the button's text in the field whose group id matches. It
	 * then redraws with DEFAULT so the next unset slot opens automatically.
	 */
	private void updateStatus(RadioGroup radioGroup, RadioButton radioButton) {
		radioGroup.setVisibility(View.GONE);

		
		if (radioGroup.getId() == R.id.firstBatsmanGroup) {
			selectedFirstBatsman = radioButton.getText().toString();
		} else if (radioGroup.getId() == R.id.secondBatsmanGroup) {
			selectedSecondBatsman = radioButton.getText().toString();
		} else if (radioGroup.getId() == R.id.firstBowlerGroup) {
			selectedFirstBowler = radioButton.getText().toString();
		}
		
		updateView(DEFAULT_UPDATE_STATE);
	}
}
