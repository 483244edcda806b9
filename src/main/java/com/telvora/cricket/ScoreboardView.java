/*
 * Renders a full match scorecard, with header texts, a batting list for each innings and a bowling
 * list for each side, from a BracketMatch. setBracketMatch must come first, because it stores the
 * match and state that every later method reads and then triggers the whole build. Header and
 * title rows are built directly, while each player row is inflated by a BatsmanRowTask or
 * BowlerRowTask and later handed back to addBatsmanRow or addBowlerRow on the UI thread. Those
 * callbacks can arrive in any order, so insertion indexes are clamped to the current child count.
 */
package com.telvora.cricket;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.DismissalType;
import com.telvora.cricket.match.InningStats;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.MatchState;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.PlayerPositions;
import com.telvora.cricket.match.PlayerStats;
import com.telvora.cricket.match.Team;

import java.util.List;

public class ScoreboardView extends FrameLayout
{
	private View rootView;
	private TextView teamVsTeamText;
	private TextView matchDescriptionText;
	private TextView missionText;
	/**
	 * Package-visible so the row tasks can inflate their layouts with it.
	 */
	LayoutInflater inflater;
	
    private BracketMatch bracketMatch;
	private MatchEngine match;
	private MatchState state;
	/**
	 * Innings shown first: the first innings by default, or the second while it is being chased,
	 * as chosen in setBracketMatch.
	 */
	private InningStats battingTeam;
	private InningStats bowlingTeam;
	private PlayerSkillsRenderer skillsRenderer;
	/**
	 * One shared params object used for every row added by this class: full width, height wrapping
	 * the content.
	 */
	private static LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.FILL_PARENT,
			android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
	public ScoreboardView(Context context) {
		this(context, null);
	}
	
	public ScoreboardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScoreboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Inflating with this view as root attaches the scoreboard layout as a child, so the three
	 * header TextViews can be looked up right away.
	 */
	private void initViews() {
		skillsRenderer = new PlayerSkillsRenderer();
		inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(LayoutRes.scoreboard,  this);
		teamVsTeamText = (TextView) rootView.findViewById(ViewIds.team_v_team_text);
		matchDescriptionText = (TextView) rootView.findViewById(ViewIds.match_description_text);
		missionText = (TextView) rootView.findViewById(ViewIds.match_mission_text);
		
	}
	
	/**
	 * Runs on the UI thread from BowlerRowTask.onPostExecute. The currentBowler argument carries the
	 * bowler from the position chart. The row is added only for that bowler or for anyone with at
	 * least one ball bowled; otherwise the inflated view is dropped.
	 */
	void addBowlerRow(LinearLayout bowlingRows, Player currentBowler, int position, Player bowler, boolean current, LinearLayout bowlerView) {
	    TextView bowlerName = (TextView) bowlerView.findViewById(ViewIds.bowlerName);
        // Compares references, so the chart's bowler must be the same Player instance as the squad
        // entry to be marked.
        if (bowler == currentBowler) {
            // Marks the chart's bowler as current, so the row below is shown even at zero balls
            // bowled.
            current = true;
            bowlerName.setText(bowler.name + "*");
            bowlerName.setTextColor(-12745682);
        } else {
            bowlerName.setText(bowler.name);
        }
        
        PlayerStats stats = match.getPlayerStats(bowler);
                    
        // display if has bowled balls
        if (current || (stats.ballsBowled > 0)) {
        	((TextView) bowlerView.findViewById(ViewIds.bowlerOvers)).setText(CricketUtils.formatBalls(stats.ballsBowled));
        	((TextView) bowlerView.findViewById(ViewIds.bowlerMaidens)).setText("0");
        	((TextView) bowlerView.findViewById(ViewIds.bowlerRuns)).setText(stats.runsConceded + "");
        	((TextView) bowlerView.findViewById(ViewIds.bowlerWickets)).setText(stats.wicketsTaken + "");
        	
        	// Show player skills
    		ViewGroup skillsLayout = ((ViewGroup) bowlerView.findViewById(ViewIds.player_bowling_skills));
    		if (skillsLayout != null) {
	    		skillsRenderer.showPlayerSkills(skillsLayout, bowler, ChallengeManager.getInstance(getContext()).getProfile().getLeague());
	    		skillsLayout.setBackgroundResource(DrawableIds.white_rounded_shape);
    		}
        	
            // Rows arrive in task-completion order and skipped bowlers leave gaps, so the index is
            // clamped. For example, position 5 with only 3 children inserts at index 3, the end,
            // instead of throwing.
            bowlingRows.addView(bowlerView, Math.min(position, bowlingRows.getChildCount()), rowParams);
        }
	}
	
	void addBatsmanRow(LinearLayout battingRows, Player currentBatsman,
			Player currentNonStriker, Player batsman, LinearLayout batsmanView, int position) {
		TextView battingName = (TextView) batsmanView.findViewById(ViewIds.batsmanName);
        // The striker gets " (**)" and the non-striker " (*)", both in the highlight colour also
        // used for the current bowler. Both checks compare references.
        if (batsman == currentBatsman) {
            battingName.setTextColor(-12745682);
            battingName.setText(batsman.name + " (**)");
        } else if (batsman == currentNonStriker) {
            battingName.setTextColor(-12745682);
            battingName.setText(batsman.name + " (*)");
        } else {
            battingName.setText(batsman.name);
        }
        
        PlayerStats stats = match.getPlayerStats(batsman);
        ((TextView) batsmanView.findViewById(ViewIds.batsmanRuns)).setText(stats.battingScore + "");
        ((TextView) batsmanView.findViewById(ViewIds.batsmanBallsFaced)).setText(stats.ballsFaced + "");
        ((TextView) batsmanView.findViewById(ViewIds.batsmanFours)).setText(stats.fours + "");
        ((TextView) batsmanView.findViewById(ViewIds.batsmanSixes)).setText(stats.sixes + "");
        
        TextView notOutText = (TextView) batsmanView.findViewById(ViewIds.batsmanOut);
        // A batsman flagged out without a dismissal record keeps a plain name with no
        // strike-through.
        if (stats.isOut) {
        	if (stats.typeOfOut != null) {
	        	DismissalType dismissal = stats.typeOfOut.dismissalType;
	        	
	        	// Falls back to "OUT" when the dismissal has no type. Otherwise the type's text in
	        	// upper case is appended, and the name is struck through.
	        	String str = "OUT";
	        	if (dismissal != null) {
	        		str = dismissal.toString().toUpperCase();
	        	}
	        	
	        	battingName.setText(battingName.getText() + " " + str + " ");
	        	battingName.setPaintFlags(battingName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        	}
        }
        
        // Hidden for every row, out or not.
        notOutText.setVisibility(View.GONE);
        
		// Show player skills
		ViewGroup skillsLayout = ((ViewGroup) batsmanView.findViewById(ViewIds.player_batting_skills));
		if (skillsLayout != null) {
			skillsRenderer.showPlayerSkills(skillsLayout, batsman, ChallengeManager.getInstance(getContext()).getProfile().getLeague());
			skillsLayout.setBackgroundResource(DrawableIds.white_rounded_shape);
		}
        
        // Clamped like the bowler rows, because the tasks finish in no fixed order. Batsmen with a
        // wanted slot past the current end are appended.
        battingRows.addView(batsmanView, Math.min(position,battingRows.getChildCount()), rowParams);
		
	}
	
	/**
	 * True only between innings: the first innings has no balls left and the second still has
	 * some. Before the first innings ends, and after the match, this is false.
	 */
	private boolean isChasing() {
		return (state.getFirstInningState().getBallsRemaining() == 0 && state.getSecondInningState().getBallsRemaining() > 0);
	}
	
	/**
	 * Fills both halves of the card in the same way. The batting list of the shown innings goes
	 * with the bowling rows of the fielding team's squad, and then the same is done for the other
	 * innings.
	 */
	private void updateScoreboard() {
        
		teamVsTeamText.setText(
				bracketMatch.getHomeTeam().getName().toUpperCase() + " (home)"
				+ " versus "
				+ bracketMatch.getAwayTeam().getName().toUpperCase());
		matchDescriptionText.setText(
				bracketMatch.getTournament().getName()
				+ " "
				+ bracketMatch.getMatch().getFormat().getName());
		missionText.setText(bracketMatch.getMatch().getMission().describeBronze(getResources(), bracketMatch.getHomeTeam(), bracketMatch.getAwayTeam()));
        
        Team teamOne = battingTeam.getTeam();
        Team teamTwo = bowlingTeam.getTeam();
        
        LinearLayout battingRowsTeamOne = (LinearLayout) findViewById(ViewIds.teamOne);
        LinearLayout bowlingRowsTeamTwo = (LinearLayout) findViewById(ViewIds.bowlingTeamTwo);

        addBattingRows(battingRowsTeamOne, teamOne, battingTeam);
        // The third argument is the batting innings, the same one whose rows fill
        // battingRowsTeamOne above.
        addBowlingRows(bowlingRowsTeamTwo, teamTwo, battingTeam);
        
        LinearLayout battingRowsTeamTwo = (LinearLayout) findViewById(ViewIds.teamTwo);
        LinearLayout bowlingRowsTeamOne = (LinearLayout) findViewById(ViewIds.bowlingTeamOne);

        addBattingRows(battingRowsTeamTwo, teamTwo, bowlingTeam);
        addBowlingRows(bowlingRowsTeamOne, teamOne, bowlingTeam);
        
	}
	
	public void addBattingRows(LinearLayout battingRows, Team team, InningStats battingTeam) {
	    // The chart may be null, in which case no batsman is highlighted.
	    PlayerPositions currentPosition = match.getNextPositionChart();
	    Player currentBatsman = null;
	    Player currentNonStriker = null;
	    if (currentPosition != null) {
	        currentBatsman = currentPosition.batsman;
	        currentNonStriker = currentPosition.nonStriker;

	    }
        // player rows go below the team header and the title row
        int position = 2;
        TextView teamHeader = (TextView) battingRows.findViewById(ViewIds.teamName);
        StringBuffer teamTitleBuffer = new StringBuffer();
        // The header reads SHORTNAME:runs/wickets (balls) RR:rate, for example "ABC:120/3 (...)
        // RR:..." for 120 runs and 3 wickets, with the balls and rate text supplied by
        // CricketUtils.
        teamTitleBuffer.append(battingTeam.getTeam().getShortName().toUpperCase() + ":"
                + battingTeam.getRuns() + "/" + battingTeam.getWicketsDown() + " ("
                + CricketUtils.formatBalls(battingTeam.getBallsFaced()) + ") RR:" + CricketUtils.formatOvers(CricketUtils.ratioToOversRounded(battingTeam.getRuns(), battingTeam.getBallsFaced())));
        
        // this.battingTeam is the field, not the shadowing parameter, so the required rate is
        // added only to the chasing side's header, and only during a chase.
        if (isChasing() && (team.equals(this.battingTeam.getTeam()))) {
            teamTitleBuffer.append(' ');
        	teamTitleBuffer.append("Req RR/Over: ");
            teamTitleBuffer.append(CricketUtils.formatOvers(match.getRequiredRunRate()));
        }
        
        teamHeader.setText(teamTitleBuffer.toString());
        // The title row reuses the batsman row layout with column labels in place of values. Its
        // skills area is hidden because it has no player.
        LinearLayout titleRow = (LinearLayout) inflater.inflate(LayoutRes.batsman_score,  null);
        ((TextView) titleRow.findViewById(ViewIds.batsmanName)).setText("Batsman");
        ((TextView) titleRow.findViewById(ViewIds.batsmanRuns)).setText("Runs");
        ((TextView) titleRow.findViewById(ViewIds.batsmanBallsFaced)).setText("Balls");
        ((TextView) titleRow.findViewById(ViewIds.batsmanFours)).setText("4s");
        ((TextView) titleRow.findViewById(ViewIds.batsmanSixes)).setText("6s");
		 ViewGroup skillsLayout = ((ViewGroup) titleRow.findViewById(ViewIds.player_batting_skills));
		 
		 if (skillsLayout != null) {
			 skillsLayout.setVisibility(View.GONE);
		 }
        // Inserted at index 1 at once, before any row task finishes, so title and header stay
        // above every batsman.
        battingRows.addView(titleRow, 1, rowParams);
        
        Player battingPlayers[] = battingTeam.getLineups().getBatsmen();
        // One task per lineup batsman. Every batsman gets a row, including those who have not
        // batted.
        for (int i = 0; i < battingPlayers.length; i++) {
            Player player = battingPlayers[i];
            
            BatsmanRowTask task = new BatsmanRowTask(this, battingRows, currentBatsman, currentNonStriker, player, i + position);
            task.execute(new Void[0]);
        }
	}
	
	public void addBowlingRows(LinearLayout bowlingRows, Team team, InningStats battingTeam) {
	    PlayerPositions currentPosition = match.getNextPositionChart();
	    Player currentBowler = null;
	    if (currentPosition != null) {
	        // This holds the bowler from the chart. It is compared with each
	        // squad player in addBowlerRow.
	        currentBowler = currentPosition.bowler;
	    }
        
        // The bowling title row is appended to the end of the container at once, ahead of any task
        // result, which is why bowler i asks for slot i + 1.
        LinearLayout bowlerTitleRow = (LinearLayout) inflater.inflate(LayoutRes.bowler_stats,  null);
        ((TextView) bowlerTitleRow.findViewById(ViewIds.bowlerName)).setText("Bowler");
        ((TextView) bowlerTitleRow.findViewById(ViewIds.bowlerOvers)).setText("Ov");
        ((TextView) bowlerTitleRow.findViewById(ViewIds.bowlerMaidens)).setText("M");
        ((TextView) bowlerTitleRow.findViewById(ViewIds.bowlerRuns)).setText("Runs");
        ((TextView) bowlerTitleRow.findViewById(ViewIds.bowlerWickets)).setText("W");
        
		 ViewGroup skillsLayout = ((ViewGroup) bowlerTitleRow.findViewById(ViewIds.player_bowling_skills));
		 if (skillsLayout != null) {
			 skillsLayout.setVisibility(View.GONE);
		 }
        bowlingRows.addView(bowlerTitleRow, rowParams);
        
        int position = 1;
        List<Player> squadPlayers = team.getPlayers();
        // Starts a task for every squad player. addBowlerRow then keeps only the chart's bowler
        // and those with balls bowled.
        for (int i = 0; i < squadPlayers.size(); i++) {
            Player player = squadPlayers.get(i);
            BowlerRowTask task = new BowlerRowTask(
                this,
                bowlingRows,
                currentBowler, player, false, i + position);
            // The current flag is always false here; addBowlerRow sets it itself when it matches
            // the chart's bowler.
            task.execute(new Void[0]);
        }
	}

	/**
	 * Entry point: it must be called before anything else reads match or state, and each call
	 * appends new rows through updateScoreboard.
	 */
	public void setBracketMatch(BracketMatch bracketMatch) {
		this.bracketMatch = bracketMatch;
		this.match = bracketMatch.getMatch();
		this.state = bracketMatch.getMatch().getState();

		battingTeam = state.getFirstInningState();
		bowlingTeam = state.getSecondInningState();

		// During a chase, the chasing innings is placed first, so its rows and required run rate
		// appear on top.
		if (isChasing()) {
			battingTeam = state.getSecondInningState();
			bowlingTeam = state.getFirstInningState();
		}
		updateScoreboard();
	}
}
