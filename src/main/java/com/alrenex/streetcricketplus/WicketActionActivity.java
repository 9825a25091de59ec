/*
 * Records a dismissal through a step-by-step screen and applies it to the shared match state. Each
 * choice (how the wicket fell, assist player, runs before a run-out, next batsman) is kept in a
 * field. updateScreen redraws the labels and opens the first step that still lacks a value, so
 * each radio click moves the flow on. When the done button is pressed, the last logged ball is
 * updated and the score recalculated. A ScoreDetail is sent through the shared REST client, and
 * StatusTracker and BattingLineUp are changed for the wicket, strike and new batsman. Control then
 * moves to the end-of-innings, next-bowler or main screen.
 */
package com.alrenex.streetcricketplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import alrenex.score.tracker.entity.MatchStatus;
import alrenex.score.tracker.entity.MatchStatusEnum;
import alrenex.score.tracker.entity.ScoreDetail;

import com.alrenex.streetcricket.configs.BallResult;
import com.alrenex.streetcricket.configs.Extras;
import com.alrenex.streetcricket.configs.WicketType;
import com.alrenex.streetcricket.lib.ScoreCalculatorLib;
import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.BallActivity;
import com.alrenex.streetcricket.tracker.Batsman;
import com.alrenex.streetcricket.tracker.BattingLineUp;
import com.alrenex.streetcricket.tracker.InningsLog;
import com.alrenex.streetcricket.tracker.StatusTracker;
import com.alrenex.streetcricket.utils.Team;

import java.util.LinkedList;
import java.util.List;

/**
 * The fields below are the screen's only state. Every selection handler writes one of them and
 * then calls updateScreen, which works out from them what to show next.
 */
public class WicketActionActivity extends Activity {
  private TextView wicketTypeText;
  private TextView assistPlayerText;
  private TextView runOutRunsText;
  private TextView nextBatsmanText;
  private TextView runOutPlayerText;

  private RadioGroup wicketTypeRadio;
  private RadioGroup assistPlayerRadio;
  private RadioGroup runOutRunsRadio;
  private RadioGroup nextBatsmanRadio;
  private RadioGroup runOutPlayersRadio;

  private RadioButton currentBatsman;
  private RadioButton previousBatsman;
  private TextView batsmanCrossedText;
  private RadioGroup batsmanCrossedRadio;

  private Button wicketActionButton;

  private Extras extras;
  private String comment;
  /**
   * A null selection means "not chosen yet", and updateScreen shows its prompt and radio group.
   * wicketType is preset to RUNOUT in onCreate when an extra was bowled.
   */
  private WicketType wicketType = null;
  private String nextBatsman = null;
  private String assistPlayer = null;
  /**
   * Starts at 0 rather than null, so the runs step is not opened on its own. It appears only when
   * its layout is clicked, and a wicket with no runs chosen is recorded as a dot ball.
   */
  private Integer runOutRuns = new Integer(0);
  private String batsmanThatGotOut = null;

  /**
   * Codes passed to updateScreen. A non-zero code forces that step's radio group open even when a
   * value is already chosen, which lets the user change an earlier answer.
   */
  private static final int NO_SELECTION = 0;
  private static final int WICKET_TYPE_SELECTION = 1;
  private static final int ASSIST_PLAYER_SELECTION = 2;
  private static final int RUNOUT_RUNS_SELECTION = 3;
  private static final int NEXT_BATSMAN_SELECTION = 4;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wicket_action);
    wicketTypeText = (TextView) findViewById(R.id.wicketTypeText);
    assistPlayerText = (TextView) findViewById(R.id.assistPlayerText);
    runOutRunsText = (TextView) findViewById(R.id.runOutRunsText);
    nextBatsmanText = (TextView) findViewById(R.id.nextBatsmanText);
    wicketTypeRadio = (RadioGroup) findViewById(R.id.wicketTypeRadio);
    assistPlayerRadio = (RadioGroup) findViewById(R.id.assistPlayerRadio);
    runOutRunsRadio = (RadioGroup) findViewById(R.id.runOutRunsRadio);
    nextBatsmanRadio = (RadioGroup) findViewById(R.id.nextBatsmanRadio);
    wicketActionButton = (Button) findViewById(R.id.wicketActionDone);

    currentBatsman = (RadioButton) findViewById(R.id.currentBatsman);
    previousBatsman = (RadioButton) findViewById(R.id.previousBatsman);
    batsmanCrossedText = (TextView) findViewById(R.id.batsmanCrossedText);
    batsmanCrossedRadio = (RadioGroup) findViewById(R.id.batsmanCrossedRadio);
    runOutRunsRadio = (RadioGroup) findViewById(R.id.runOutRunsRadio);
    runOutRunsText = (TextView) findViewById(R.id.runOutRunsText);
    runOutPlayerText = (TextView) findViewById(R.id.runOutPlayerText);
    runOutPlayersRadio =  (RadioGroup) findViewById(R.id.runOutPlayerRadio);

    LinearLayout wicketTypeLayout = (LinearLayout) findViewById(R.id.wicketTypeLayout);
    LinearLayout assistPlayerLayout = (LinearLayout) findViewById(R.id.assistPlayerLayout);
    LinearLayout runOutRunsLayout = (LinearLayout) findViewById(R.id.runOutRunsLayout);
    LinearLayout nextBatsmanLayout = (LinearLayout) findViewById(R.id.nextBatsmanLayout);

    // The "extras" intent string must match an Extras constant name exactly, because Enum.valueOf
    // rejects anything else with an exception.
    String extraString = getIntent().getStringExtra("extras");
    extras = Extras.valueOf(extraString);

    comment = getIntent().getStringExtra("comment");
    if(extras == null){
      throw new IllegalStateException("Invalid extra type specified");
    }
    // With an extra on the ball, the only dismissal this screen records is a run-out, so the
    // wicket type step starts already answered.
    if(!extras.equals(Extras.NONE)){
    	wicketType = WicketType.RUNOUT;
    }
    // The two run-out choices are labelled with the names of the striker and non-striker as they
    // stand before any of this wicket's changes.
    currentBatsman.setText(StatusTracker.getCurrentBatsman().getBatsmanName());
    previousBatsman.setText(StatusTracker.getPreviousBatsman().getBatsmanName());
    // Clicking a summary row reopens that step by passing its code to updateScreen.
    wicketTypeLayout.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        updateScreen(WICKET_TYPE_SELECTION);
      }
    });
    assistPlayerLayout.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        updateScreen(ASSIST_PLAYER_SELECTION);
      }
    });
    runOutRunsLayout.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        updateScreen(RUNOUT_RUNS_SELECTION);
      }
    });
    nextBatsmanLayout.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        updateScreen(NEXT_BATSMAN_SELECTION);
      }
    });
    // Applies the wicket. The steps run in a fixed order: score update, ScoreDetail built from
    // pre-swap state, crossing swap, wicket and bowler counts, out batsman, replacement, then
    // navigation. Moving the swap earlier would change which name is reported and which Batsman is
    // marked out.
    wicketActionButton.setOnClickListener(new OnClickListener() {
      public void onClick(View view) {
        // The ball being dismissed must already be the latest entry in the innings log. Only that
        // one entry is fetched and then changed in place.
        List<BallActivity> activities = InningsLog.getLastXBallActivity(1);
        BallActivity activity = null;
        if (activities == null || activities.size() < 1) {
          throw new IllegalStateException("Activity should already be initialized");
        }
        activity = activities.get(0);
        // Only 0 to 3 are offered by createRunOutRunsRadio, so each possible value maps to a
        // BallResult here. The runs are scored together with the extras type before the wicket is
        // counted.
        if(runOutRuns != null){
        	if(runOutRuns==0){
        		ScoreCalculatorLib.updateScore(BallResult.DOT, extras);
        	}
        	else if(runOutRuns==1){
        		ScoreCalculatorLib.updateScore(BallResult.ONE, extras);
        	}
        	else if(runOutRuns==2){
        		ScoreCalculatorLib.updateScore(BallResult.TWO, extras);
        	}
        	else if(runOutRuns==3){
        		ScoreCalculatorLib.updateScore(BallResult.THREE, extras);
        	}
        }
        // The logged ball keeps the same run count and wicket type that go into the ScoreDetail
        // below.
        activity.setRuns(runOutRuns);
        activity.setWicketType(wicketType);
        // Looked up from the layout each time, because the crossing group is not kept in a field.
        RadioButton batsmanCrossed = (RadioButton) findViewById(R.id.crossed);
        // The run-out choice is by name, as the runs above may have changed the strike.
        RadioButton runOutBatsman = previousBatsman.isChecked() ? previousBatsman : currentBatsman;

        //<------------------------------Code to store update score detail call to server-------------------->
        ScoreDetail scoreDetail = new ScoreDetail();
        // Balls, overs, striker and bowler are read after updateScore, so they reflect this
        // delivery.
        scoreDetail.setBalls(StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()));
        scoreDetail.setOvers(StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()));
        scoreDetail.setBatsmanName(StatusTracker.getCurrentBatsman().getBatsmanName());
        scoreDetail.setBowlerName(StatusTracker.getCurrentBowler().getBowlerName());
        // The score detail is built before the crossing swap below. When the batsmen crossed, the
        // pre-swap current batsman, who was caught, is reported as out. After the swap that same
        // batsman becomes previous and gets the out stats further down.
        if(batsmanCrossed.isChecked()){
            scoreDetail.setOutBatsman(StatusTracker.getCurrentBatsman().getBatsmanName());
        }
        else{
            // For a run-out the reported name is the label of the chosen run-out radio, which may
            // be either batsman. For every other uncrossed dismissal it is the striker.
            scoreDetail.setOutBatsman(wicketType.equals(WicketType.RUNOUT) ? runOutBatsman.getText().toString()
                : StatusTracker.getCurrentBatsman().getBatsmanName());
        }
        scoreDetail.setAssistPlayer(assistPlayer);
        scoreDetail.setExtras(extras.toString());
        scoreDetail.setRuns(runOutRuns);
        scoreDetail.setWicketType(wicketType.toString());
        scoreDetail.setComment(comment);
        // The request is sent before StatusTracker is changed for the wicket, so a failure here
        // would leave the local state untouched.
        InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("updateScoreDetail",scoreDetail);
        //<-------------------------------End of code------------------------------------------------------->


        if(batsmanCrossed.isChecked()){
          // When the batsmen crossed on a catch they swap ends, so the incoming batsman takes the
          // non-striker's place.
          Batsman tempBatsman = StatusTracker.getCurrentBatsman();
          StatusTracker.setCurrentBatsman(StatusTracker.getPreviousBatsman());
          StatusTracker.setPreviousBatsman(tempBatsman);
        }

        // The team's wicket count rises by one whatever the wicket type.
        StatusTracker.putWicketsForTeam(
            StatusTracker.getBattingTeam(),
            StatusTracker.getWicketsForTeam(StatusTracker.getBattingTeam()) + 1);
        // Run-outs are not credited to the bowler, and every other wicket type is.
        if (!wicketType.equals(WicketType.RUNOUT)) {
          StatusTracker.getCurrentBowler().setWickets(
              StatusTracker.getCurrentBowler().getWickets() + 1);
        }

        // Setting the stats of the batsman who got out.
        Batsman outBatsman = StatusTracker.getCurrentBatsman();
        // Example: striker A, non-striker B, caught and crossed. After the swap the current
        // batsman is B and the previous is A, so A is marked out. For a run-out the chosen name is
        // compared with the previous batsman's name. A match marks the non-striker out, and
        // otherwise the striker stays the out batsman.
        if(batsmanCrossed.isChecked() || (wicketType.equals(WicketType.RUNOUT)
            && runOutBatsman.getText().toString().equals(StatusTracker.getPreviousBatsman().getBatsmanName()))){
          outBatsman = StatusTracker.getPreviousBatsman();
        }
        // The dismissed batsman keeps the bowler, the wicket type and the assist player as
        // fielder, and stops batting.
        outBatsman.setBowler(StatusTracker.getCurrentBowler());
        outBatsman.setWicketType(wicketType);
        outBatsman.setFeilder(assistPlayer);
        outBatsman.setBatting(false);
        outBatsman.setOut(true);
        // The incoming batsman is added to the batting team's lineup by name. The lineup copy is
        // then looked up and placed at the end the out batsman left.
        Batsman batsman = new Batsman(nextBatsman);
        BattingLineUp.addBatsman(StatusTracker.getBattingTeam(), batsman);

        // Now the next batsman takes the place of the one who got out.
        if (outBatsman == StatusTracker.getPreviousBatsman()) {
          // This is a reference comparison. It works because outBatsman was read straight from
          // StatusTracker above.
          StatusTracker.setPreviousBatsman(BattingLineUp.getBatsman(StatusTracker.getBattingTeam(), nextBatsman));
        } else {
          StatusTracker.setCurrentBatsman(BattingLineUp.getBatsman(StatusTracker.getBattingTeam(), nextBatsman));
        }

        // Check for : -
        // Last Wicket ---> end of innings
        // End of Over ---> Do swap.
        // End of Innings ----> Check if last innings

        if (ScoreCalculatorLib.isLastWicket()) {
          processEndOfInnings();
        } else if (StatusTracker.getBallsForTeam(StatusTracker.getBattingTeam()) == 0) {
          // Requires selecting the next bowler.
          if (StatusTracker.getOversForTeam(StatusTracker.getBattingTeam()) >=
                  MatchSettings.getNumberOfOvers()) {
            // End of match or end of first inning.
            processEndOfInnings();
          } else {
            // Do standard selection of next bowler.
            processEndOfOver();
          }
        }
        else{
         // Mid-over wickets go back to the main scoring screen.
         Intent mainScreenIntent = new Intent(view.getContext(), MainScreen.class);
         startActivity(mainScreenIntent);
        }
      }
    });
    // Every step starts hidden. The updateScreen call below then opens only the first step with no
    // value, which is the wicket type unless a run-out was preset.
    assistPlayerText.setVisibility(View.GONE);
    runOutRunsText.setVisibility(View.GONE);
    nextBatsmanText.setVisibility(View.GONE);
    wicketTypeRadio.setVisibility(View.GONE);
    assistPlayerRadio.setVisibility(View.GONE);
    runOutRunsRadio.setVisibility(View.GONE);
    wicketActionButton.setVisibility(View.GONE);
    batsmanCrossedText.setVisibility(View.GONE);
    batsmanCrossedRadio.setVisibility(View.GONE);
    runOutRunsRadio.setVisibility(View.GONE);
    runOutRunsText.setVisibility(View.GONE);
    runOutPlayerText.setVisibility(View.GONE);
    runOutPlayersRadio.setVisibility(View.GONE);
    updateScreen(NO_SELECTION);
  }

  /**
   * End of an over: the batsmen change ends, and the next-bowler screen is opened.
   */
  private void processEndOfOver() {
    Batsman batsman = StatusTracker.getCurrentBatsman();
    StatusTracker.setCurrentBatsman(StatusTracker.getPreviousBatsman());
    StatusTracker.setPreviousBatsman(batsman);
    Intent nextBowlerSelection = new Intent(this, NextBowlerSelectionActivity.class);
    startActivity(nextBowlerSelection);
  }

  /**
   * The second innings ends the match. It is marked completed, the result is shown, the COMPLETED
   * status is sent, and the full scorecard opens. After the first innings the teams swap roles
   * instead.
   */
  private void processEndOfInnings() {
    if (!StatusTracker.isFirstInnings()) {
      StatusTracker.setMatchCompleted(true);
      makeMatchwinnerToast();
      MatchStatus matchStatus = new MatchStatus();
      matchStatus.setBattingTeam(MatchSettings.getTeamName(StatusTracker.getBattingTeam()));
      matchStatus.setBowlingTeam(MatchSettings.getTeamName(StatusTracker.getBowlingTeam()));
      matchStatus.setMatchStatus(MatchStatusEnum.COMPLETED.name());
      InstanceStore.STREET_CRICKET_REST_CLIENT.executeRequest("updateMatchStatus",matchStatus);
      Intent intent = new Intent(this, FullScorecardTabs.class);
      startActivity(intent);
    } else {
      Toast.makeText(
          getApplicationContext(), "End of First innings", Toast.LENGTH_LONG).show();
      // Clearing the first-innings flag and the innings log makes the next processEndOfInnings
      // call take the match-completion branch.
      StatusTracker.setFirstInnings(false);
      InningsLog.reset();

      // The batting team is kept before it is overwritten by the swap below.
      Team team = StatusTracker.getBattingTeam();
      StatusTracker.setBattingTeam(StatusTracker.getBowlingTeam());
      StatusTracker.setBowlingTeam(team);
      // Only the new batting team's counters are reset. The first innings totals stay under the
      // other team for the result comparison in makeMatchwinnerToast.
      StatusTracker.putScoreForTeam(StatusTracker.getBattingTeam(), 0);
      StatusTracker.putWicketsForTeam(StatusTracker.getBattingTeam(), 0);
      StatusTracker.putOversForTeam(StatusTracker.getBattingTeam(), 0);
      StatusTracker.putBallsForTeam(StatusTracker.getBattingTeam(), 0);

      // The new innings starts by choosing its opening players.
      Intent openingPlayerSelectionIntent = new Intent(
          this, OpeningPlayerSelectorActivity.class);
      startActivity(openingPlayerSelectionIntent);
    }
  }

  /**
   * This is only reached in the second innings, so the batting team is the chasing side. With 11
   * players and 4 wickets down, a chasing win reads as a wicket difference of 6, the wickets in
   * hand. With 120 against 110, the defending side wins by 10 runs. Equal scores are reported as a
   * tie.
   */
  private void makeMatchwinnerToast() {
    // The batting side here is the one chasing, and a higher score means it won. The margin is the
    // wickets it has left, taken from ScoreCalculatorLib.
    if (StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) >
        StatusTracker.getScoreForTeam(StatusTracker.getBowlingTeam())) {
      // The wicket margin comes from remainingWickets, read after this wicket was counted.
      Toast.makeText(getApplicationContext(),
               "Team " + MatchSettings.getTeamName(StatusTracker.getBattingTeam()) +
                   " won with wicket difference of "
                   + ScoreCalculatorLib.remainingWickets(),
               Toast.LENGTH_LONG).show();
    } else if (StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam()) <
        StatusTracker.getScoreForTeam(StatusTracker.getBowlingTeam())) {
      // The defending side won, and the margin is the difference in runs, always positive in this
      // branch.
      Toast.makeText(getApplicationContext(),
               "Team " + MatchSettings.getTeamName(StatusTracker.getBowlingTeam()) +
                   " won with a run difference of " +
                   (StatusTracker.getScoreForTeam(StatusTracker.getBowlingTeam()) -
                   StatusTracker.getScoreForTeam(StatusTracker.getBattingTeam())),
               Toast.LENGTH_LONG).show();
    } else {
      // Equal totals give a tie, with no margin.
      Toast.makeText(getApplicationContext(), "Match has tied", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Redraws the step flow from the current selections. Labels always show either a prompt or the
   * chosen value. The first step that is forced by selectionStatus or still empty gets its radio
   * group opened, and the method returns there. The done button appears only after every step
   * needed for this wicket type has a value.
   */
  private void updateScreen(int selectionStatus) {
    wicketTypeText.setText(
        wicketType == null ? "Please select how wicket fell:"
            : "Wicket type : " + wicketType.toString());
    assistPlayerText.setText(
        assistPlayer == null ? "Please select the assist player : "
            : "Assist player : " + assistPlayer);
    runOutRunsText.setText(
        runOutRuns == null ? "Please select the number of runs before run out : "
            : "Number of runs before runout : " + runOutRuns);
    nextBatsmanText.setText(
        nextBatsman == null ? "Please select the next batsman : "
            : "Next batsman : " + nextBatsman);

    wicketTypeText.setVisibility(View.VISIBLE);
    // The wicket type comes first, so nothing else is shown until it is chosen.
    if (selectionStatus == WICKET_TYPE_SELECTION || wicketType == null) {
      createWicketTypeRadioGroup();
      wicketTypeRadio.setVisibility(View.VISIBLE);
    } else {
      if (wicketType != null) {
    	// The run-out batsman radio is shown for run-outs and hidden for every other type. It is
    	// not a blocking step, so the striker is preselected or whatever is checked is used.
    	if (wicketType.equals(WicketType.RUNOUT)) {
            runOutPlayerText.setVisibility(View.VISIBLE);
            runOutPlayersRadio.setVisibility(View.VISIBLE);
          } else {
                runOutPlayerText.setVisibility(View.GONE);
                runOutPlayersRadio.setVisibility(View.GONE);
          }
        // The crossing question applies only to catches, and it also does not block the flow.
        if (wicketType.equals(WicketType.CAUGHT)) {
          batsmanCrossedText.setVisibility(View.VISIBLE);
          batsmanCrossedRadio.setVisibility(View.VISIBLE);
        } else {
          batsmanCrossedText.setVisibility(View.GONE);
          batsmanCrossedRadio.setVisibility(View.GONE);
        }
        // Example: a type that needs an assist, with no assist chosen. The assist radio is built
        // and the method returns. After the pick, updateScreen(NO_SELECTION) gets past this check,
        // and runOutRuns is 0, so it goes on to the next batsman.
        if (wicketType.isRequiresAssit()) {
          assistPlayerText.setVisibility(View.VISIBLE);
          if (selectionStatus == ASSIST_PLAYER_SELECTION || assistPlayer == null) {
            assistPlayerRadio.setVisibility(View.VISIBLE);
            createAssistPlayerRadio();
            return;
          }
        } else {
          assistPlayerText.setVisibility(View.GONE);
        }
        if (wicketType.equals(WicketType.RUNOUT)) {
          runOutRunsText.setVisibility(View.VISIBLE);
        } else {
          runOutRunsText.setVisibility(View.GONE);
        }
        // With runOutRuns starting at 0, this step opens only when its row is clicked. That click
        // can open it even when the wicket type is not a run-out.
        if (selectionStatus == RUNOUT_RUNS_SELECTION || runOutRuns == null) {
          runOutRunsRadio.setVisibility(View.VISIBLE);
          createRunOutRunsRadio();
          return;
        }
        // The next batsman is asked for only when more than one wicket remains. Otherwise
        // nextBatsman can stay null and the button is shown directly.
        if (ScoreCalculatorLib.remainingWickets() > 1) {
          nextBatsmanText.setVisibility(View.VISIBLE);
          if (selectionStatus == NEXT_BATSMAN_SELECTION || nextBatsman == null) {
            nextBatsmanRadio.setVisibility(View.VISIBLE);
            createNextBatsmanRadio();
            return;
          }
        }
        // Reached only when no step returned early above, so all required selections are made.
        wicketActionButton.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Rebuilds the next-batsman options from scratch. Each option's click stores the name, hides the
   * group and moves the flow on.
   */
  private void createNextBatsmanRadio() {
    // Clearing first stops repeated calls from stacking duplicate buttons.
    nextBatsmanRadio.removeAllViews();
    List<String> validPlayers = getValidBatsman();
    RadioButton radioButton = null;
    for (final String player : validPlayers) {
      radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);
      radioButton.setText(player);
      // A previous choice stays checked when the step is reopened.
      if (player.equals(nextBatsman)) {
        radioButton.setChecked(true);
      }
      radioButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          nextBatsman = player;
          nextBatsmanRadio.setVisibility(View.GONE);
          updateScreen(NO_SELECTION);
        }
      });
      nextBatsmanRadio.addView(radioButton);
    }
  }

  /**
   * Simply return batsmen except those who are in the batting lineup of currently batting team.
   */
  private List<String> getValidBatsman() {
    // Null names from the player store are skipped. The lineup check builds a new Batsman from
    // each name, so it depends on List.contains matching through Batsman's equals.
    List<String> validBatsman = new LinkedList<String>();
    for (String batsman : PlayerStore.getTeamPlayers(StatusTracker.getBattingTeam())) {
      if (batsman != null &&
          !BattingLineUp.getBattinglineup(StatusTracker.getBattingTeam()).contains(
              new Batsman(batsman))) {
        validBatsman.add(batsman);
      }
    }
    // An empty list is returned when every player is already in the lineup, and the radio group
    // then has no options.
    return validBatsman;
  }

  /**
   * Offers 0 to 3 runs, the only values the done handler maps to a BallResult.
   */
  private void createRunOutRunsRadio() {
    runOutRunsRadio.removeAllViews();
    RadioButton radioButtons = null;
    for (final int run : new int[]{0, 1, 2, 3}) {
      radioButtons = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);
      radioButtons.setText(run + "");
      // The int is boxed before equals is called, so an Integer holding the same number matches
      // it.
      if (runOutRuns.equals(run)) {
        radioButtons.setChecked(true);
      }
      radioButtons.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          runOutRuns = run;
          runOutRunsRadio.setVisibility(View.GONE);
          updateScreen(NO_SELECTION);
        }
      });
      runOutRunsRadio.addView(radioButtons);
    }
  }

  /**
   * The assist can be any player of the bowling side, the fielding team, including the bowler.
   */
  private void createAssistPlayerRadio() {
    assistPlayerRadio.removeAllViews();
    RadioButton radioButtons = null;
    for (final String player : PlayerStore.getTeamPlayers(StatusTracker.getBowlingTeam())) {
      radioButtons = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);
      radioButtons.setText(player);
      // Null player names are not filtered here. Equals is called on the name, and assistPlayer
      // may be null before a choice is made.
      if (player.equals(assistPlayer)) {
        radioButtons.setChecked(true);
      }
      radioButtons.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          assistPlayer = player;
          assistPlayerRadio.setVisibility(View.GONE);
          updateScreen(NO_SELECTION);
        }
      });
      assistPlayerRadio.addView(radioButtons);
    }
  }

  /**
   * Lists every WicketType constant in declaration order. Picking one stores it and re-runs
   * updateScreen, which then shows the steps that type needs.
   */
  private void createWicketTypeRadioGroup() {
    wicketTypeRadio.removeAllViews();
    RadioButton radioButtons = null;
    for (final WicketType wicket : WicketType.values()) {
      radioButtons = (RadioButton) getLayoutInflater().inflate(R.layout.simple_radio_button, null);
      radioButtons.setText(wicket.toString());
      // Checks the radio for the current type, including a RUNOUT preset when an extra was bowled.
      if (wicket.equals(wicketType)) {
        radioButtons.setChecked(true);
      }
      radioButtons.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          wicketType = wicket;
          wicketTypeRadio.setVisibility(View.GONE);
          updateScreen(NO_SELECTION);
        }
      });
      wicketTypeRadio.addView(radioButtons);
    }
  }
}
