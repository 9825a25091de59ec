/*
 * Screen where the two teams pick heads or tails before the toss. onCreate loads the layout,
 * requires exactly two team names from MatchSettings, labels both players and wires the toss
 * button. The button reads player 1's heads choice, builds a side for each team, stores it in
 * MatchSettings and then starts TossResult. tossSelection takes the clicked radio button and
 * checks the other player's opposite side, so the two picks stay complementary.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrenex.streetcricket.utils.CoinSide;
import com.alrenex.streetcricket.utils.CustomAnimationDrawable;
import com.alrenex.streetcricket.utils.Team;

import java.util.EnumMap;
import java.util.Set;

public class TossSection extends Activity {
	/**
	 * Determines the heads vs tails scenario for the toss
	 * 
	 */
	private enum ResultState {
		HEADS_HEADS, HEADS_TAILS, TAILS_HEADS, TAILS_TAILS, UNKNOWN,
	}

	@SuppressWarnings("unused")
	private static final String TAG = "TossSelection";

	private CustomAnimationDrawable coinAnimationCustom;

	private RelativeLayout tossSelectionLayout;

	private ImageView coinImage;

	private EnumMap<ResultState, AnimationDrawable> coinAnimationsMap = new EnumMap<ResultState, AnimationDrawable>(
			ResultState.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toss_section);
		tossSelectionLayout = (RelativeLayout) findViewById(R.id.TossSection);

		Set<String> teamNames = MatchSettings.getTeamNames();
		// Stops with an exception when the count is anything but two, since the labels and the
		// toss map cover only TEAM1 and TEAM2.
		if (teamNames.size() != 2) {
			throw new IllegalStateException("Illegal number of teams present");
		}

		TextView player1TextView = (TextView) findViewById(R.id.PlayerName1);
		TextView player2TextView = (TextView) findViewById(R.id.PlayerName2);
		player1TextView.setText(MatchSettings.getTeamName(Team.TEAM1));
		player2TextView.setText(MatchSettings.getTeamName(Team.TEAM2));

		Button tossButton = (Button) findViewById(R.id.toss);
		tossButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EnumMap<Team, CoinSide> tossSelection = new EnumMap<Team, CoinSide>(
						Team.class);
				RadioButton player1heads = (RadioButton) findViewById(R.id.Player1heads);

				// Only player 1's heads button is read; TEAM2 always gets the opposite side, so
				// player 1 heads gives TEAM2 TAILS.
				if (player1heads.isChecked()) {
					tossSelection.put(Team.TEAM1, CoinSide.HEADS);
					tossSelection.put(Team.TEAM2, CoinSide.TAILS);
				} else {
					tossSelection.put(Team.TEAM1, CoinSide.TAILS);
					tossSelection.put(Team.TEAM2, CoinSide.HEADS);
				}

				// Stored before TossResult is started, so the selection is already in
				// MatchSettings when that activity launches.
				MatchSettings.setTossSelection(tossSelection);

				Intent tossResultintent = new Intent(view.getContext(),
						TossResult.class);
				startActivity(tossResultintent);
			}
		});

	}

	// Selector to make sure that both players can select only one option.
	public void tossSelection(View v) {
		// For an id matching no branch, this new unattached button is the one checked, leaving the
		// screen unchanged.
		RadioButton mutuallyExclusiveOption = new RadioButton(TossSection.this);
		// Each choice maps to the other player's opposite side: player 1 heads checks player 2
		// tails.
		if (v.getId() == R.id.Player1heads) {
			mutuallyExclusiveOption = (RadioButton) findViewById(R.id.Player2tails);
		} else if (v.getId() == R.id.Player1tails) {
			mutuallyExclusiveOption = (RadioButton) findViewById(R.id.Player2heads);
		} else if (v.getId() == R.id.Player2heads) {
			mutuallyExclusiveOption = (RadioButton) findViewById(R.id.Player1tails);
		} else if (v.getId() == R.id.Player2tails) {
			mutuallyExclusiveOption = (RadioButton) findViewById(R.id.Player1heads);
		}

		mutuallyExclusiveOption.setChecked(true);
	}

}
