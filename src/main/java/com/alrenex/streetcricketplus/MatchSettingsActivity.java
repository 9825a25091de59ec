/*
 * Lets the user pick the match length in overs from a list of radio buttons numbered 1 to 50, then
 * stores the choice and moves on to the toss screen. Tapping a number records it in the overs
 * field, echoes it in the prompt and hides the list, and tapping the surrounding layout shows the
 * list again. Only the Done button writes the choice into MatchSettings and sends it through the
 * shared rest client, so tapping numbers alone changes nothing outside this screen.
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

import com.alrenex.streetcricket.modules.InstanceStore;

public class MatchSettingsActivity extends Activity {

	private TextView oversSelectionText;
	private RadioGroup oversSelectionRadio;
	private Button done;
	private LinearLayout overSelectionLayout;
	
	
	
	/**
	 * Holds the last tapped choice, or MatchSettings' default of one, and is written to
	 * MatchSettings only when Done is pressed.
	 */
	private int overs = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_settings);


		oversSelectionText = (TextView) findViewById(R.id.oversSelectorText);
		oversSelectionRadio = (RadioGroup) findViewById(R.id.oversSelectorRadio);
		done = (Button) findViewById(R.id.matchSettingsDone);
		overSelectionLayout = (LinearLayout) findViewById(R.id.overSelectionLayout);
		
		oversSelectionText.setText("Please select the maximum number of overs");
		
		// Each listener captures its own copy of i in over, because Java does not let the
		// anonymous class read the changing loop variable.
		for (int i=1; i<=50; i++){
			final int over = i;
			RadioButton r = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);
			r.setText(" "+ i + " ");
			r.setTextColor(getResources().getColor(R.color.Orange));
			r.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					oversSelectionText.setText("Number of overs : " + over);
					overs = over;
					// Hiding the group after a choice collapses the long list; the layout click
					// handler below brings it back.
					oversSelectionRadio.setVisibility(View.GONE);

				}

			});
			oversSelectionRadio.addView(r);
		}

		overSelectionLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				oversSelectionRadio.setVisibility(View.VISIBLE);
				
			}

		});
		
		done.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The setting is stored first, and the value sent is then read back from
				// MatchSettings, so tapping 5 and then Done sends 5.
				MatchSettings.setNumberOfOvers(overs);
				
				InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("setMaxOvers",MatchSettings.getNumberOfOvers());
				
				Intent tossSection = new Intent(v.getContext(), TossSection.class);
            	MatchSettingsActivity.this.startActivity(tossSection);
				
			}

		});

	}

}
