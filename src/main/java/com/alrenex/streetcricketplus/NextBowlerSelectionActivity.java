/*
 * Lets the user choose who bowls the next over and then makes that player the current bowler. The
 * choice in nextBowler starts as the previous bowler's name. updateScreen either shows that choice
 * with a Done button, or lists the bowling team's players other than the current bowler as radio
 * buttons. Picking a player sets nextBowler and redraws without the list, and tapping the
 * selection layout reopens it. Done moves the current bowler into the previous slot, adds a Bowler
 * with the chosen name to the bowling lineup, makes the lineup's entry under that name current and
 * opens MainScreen.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrenex.streetcricket.tracker.Bowler;
import com.alrenex.streetcricket.tracker.BowlingLineup;
import com.alrenex.streetcricket.tracker.StatusTracker;

import java.util.List;

public class NextBowlerSelectionActivity extends Activity {


	/**
	 * Flags for updateScreen: SELECTION_ALLOWED forces the player list open, and the list also
	 * opens whenever there is no valid choice.
	 */
	private final int NO_SELECTION_ALLOWED = 0;
	private final int SELECTION_ALLOWED = 1;

	private String nextBowler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bowler_selector);

		if (StatusTracker.getPreviousBowler() != null){
		nextBowler = StatusTracker.getPreviousBowler().getBowlerName();
		}

		Button nextBowlerButton = (Button) findViewById(R.id.bowlerSelectionDone);
		nextBowlerButton.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// The current bowler must move to the previous slot before it is replaced, or the
				// outgoing bowler would be lost. The new current bowler is then looked up by name
				// in BowlingLineup rather than taken from the new Bowler object.
				StatusTracker.setPreviousBowler(StatusTracker.getCurrentBowler());
				Bowler bowler = new Bowler(nextBowler);
				BowlingLineup.addBowler(StatusTracker.getBowlingTeam(), bowler);
				StatusTracker.setCurrentBowler(BowlingLineup.getBowler(StatusTracker.getBowlingTeam(), nextBowler));
				Intent mainScreen = new Intent(v.getContext(), MainScreen.class);
		        NextBowlerSelectionActivity.this.startActivity(mainScreen);
                			}
		});

		findViewById(R.id.nextBowlerSelectionLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateScreen(SELECTION_ALLOWED);

			}

		});
		updateScreen(NO_SELECTION_ALLOWED);

	}



	private void updateScreen(int selectionAllowed) {
		TextView nextBowlerText = (TextView) findViewById(R.id.bowlerSelectionText);
		Button nextBowlerButton = (Button) findViewById(R.id.bowlerSelectionDone);
		RadioGroup nextBowlerGroup= (RadioGroup) findViewById(R.id.bowlerSelectionGroup);

		nextBowlerButton.setVisibility(View.VISIBLE);
		nextBowlerGroup.setVisibility(View.GONE);

		// A choice counts as missing when nothing is picked or when it names the current bowler.
		// Done is then made invisible, so the user cannot continue until another player is chosen.
		if (nextBowler == null || nextBowler.equals(StatusTracker.getCurrentBowler().getBowlerName())) {
			nextBowlerText.setText("Select next bowler");
			nextBowlerButton.setVisibility(View.INVISIBLE);
		} else{
			nextBowlerText.setText("Next bowler : " + nextBowler);												
		}

		// The group is cleared before it is filled, so repeated redraws do not stack duplicate
		// buttons.
		if (selectionAllowed == SELECTION_ALLOWED || nextBowler == null || nextBowler.equals(StatusTracker.getCurrentBowler().getBowlerName())) {

			nextBowlerGroup.removeAllViews();

			nextBowlerGroup.setVisibility(View.VISIBLE);

			List<String> playersList = PlayerStore.getTeamPlayers(StatusTracker.getBowlingTeam());

			for (String player : playersList) {
				// Null names and the current bowler are left out, and the pending choice, if
				// present, is pre-checked.
				if (player != null && !player.equals(StatusTracker.getCurrentBowler().getBowlerName())) {

					RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);

					rb.setText(player);

					if (player.equals(nextBowler)) {
						rb.setChecked(true);
					}

					rb.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							nextBowler = player;
							// Redrawing with NO_SELECTION_ALLOWED hides the list and shows Done,
							// because a player other than the current bowler is now chosen.
							updateScreen(NO_SELECTION_ALLOWED);

						}
					});

					nextBowlerGroup.addView(rb);
				}
			}
		}
	}

}
