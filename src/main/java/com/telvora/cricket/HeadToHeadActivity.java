/*
 * Lets the user pick two teams on side-by-side paged lists, each with a page indicator, and start
 * a head-to-head match of 5, 10, 20 or 50 overs. A chosen over count copies the league's first
 * HEAD_TO_HEAD tournament for team one, sets the matching format, builds the match, stores it on
 * the application and opens YourMissionActivity. onShareComplete fills both pagers and preselects
 * the player's own team on the first.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.LimitedOversFormat;
import com.telvora.cricket.match.OdiFormat;
import com.telvora.cricket.match.T20Rules;
import com.telvora.cricket.match.TenOverFormat;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.cricket.match.TournamentType;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.List;

/**
 * An Activity to view the {@link TournamentType#HEAD_TO_HEAD head to head tournament}.
 *
 */
public class HeadToHeadActivity extends BaseSocialActivity {
    
	/**
	 * Built with this activity at field initialization and attached to the pagers in onCreate.
	 */
	private OnPageChangeListener teamTwoPageListener = new HeadToHeadPageTwoListener(this);
    private OnPageChangeListener teamOnePageListener = new HeadToHeadPageOneListener(this);
    private PageIndicator teamOneIndicator;
    private PageIndicator teamTwoIndicator;
    private PagedView teamOnePager;
    private PagedView teamTwoPager;
    
    private TeamListAdapter teamOneAdapter;
    private TeamListAdapter teamTwoAdapter;

    /**
     * currentPageNumber 1 updates team one's indicator; any other value updates team two's.
     */
    final void updateActiveDot(int newPage, int currentPageNumber) {
        
        // we need to set a new active dot
        if (currentPageNumber == 1) {
            // firstPage
            this.teamOneIndicator.setActiveDot(newPage);
        } else {
            this.teamTwoIndicator.setActiveDot(newPage);
        }
        
    }
    
    private void playOvers(int numOvers) {

        // Team one is on the first pager's current page and team two on the second's; choosing the
        // same team shows a dialog instead.
        Team teamOne = (Team) teamOneAdapter.getItem(teamOnePager.getCurrentPage());
        Team teamTwo = (Team) teamTwoAdapter.getItem(teamTwoPager.getCurrentPage());

        if (!teamOne.equals(teamTwo)) {
            List<Tournament> tournamentData = this.appData.getSections(appData.getProfile().getLeague());

            Tournament tournamentToUse = null;
            // Takes the first HEAD_TO_HEAD tournament of the profile's league; if there is none,
            // the method does nothing.
            for (Tournament tournament : tournamentData) {
                if (tournament.getType() == TournamentType.HEAD_TO_HEAD) {
                    tournamentToUse = tournament;
                    break;
                }
            }

            if (tournamentToUse != null) {
                // The copy gets its format from the over count: 5 LimitedOversFormat, 10
                // TenOverFormat, 20 T20Rules, 50 OdiFormat; any other count keeps the copied
                // format.
                Tournament tournamentForTeam = tournamentToUse.copyWithTeam(teamOne);

                if (numOvers == 5) {
                    tournamentForTeam.setFormat(new LimitedOversFormat());
                } else if (numOvers == 10) {
                    tournamentForTeam.setFormat(new TenOverFormat());
                } else if (numOvers == 20) {
                    tournamentForTeam.setFormat(new T20Rules());
                } else if (numOvers == 50) {
                    tournamentForTeam.setFormat(new OdiFormat());
                }
                
                // If a saved match exists whose format name differs from the chosen one, e.g. a
                // stored 20-over match when 50 overs was picked, it is cleared; a match with the
                // same format name is kept.
                BracketMatch bracketMatch = tournamentForTeam.createMatch(teamOne, teamTwo).getMatch();
                
                // If the bracket match already has a match whose rules differ
                // from this tournament's, clear the match data
                if(bracketMatch.hasMatch() && !bracketMatch.getMatch().getFormat().getName().equals(
                        tournamentForTeam.getFormat().getName()) ) {
                    // Clear the old data 
                    bracketMatch.clearMatch();
                }
                
                // The match reaches YourMissionActivity through the application, with team and
                // tournament ids as extras; finishing removes this screen from the back stack.
                getCricketApplication().setUserMatchData(bracketMatch);

                Intent matchIntent = new Intent(this, YourMissionActivity.class);
                matchIntent.putExtra(AppConstants.EXTRA_TEAM_ONE_ID, teamOne.getId());
                matchIntent.putExtra(AppConstants.EXTRA_TEAM_TWO_ID, teamTwo.getId());
                matchIntent.putExtra(AppConstants.EXTRA_TOURNAMENT_ID, tournamentToUse.getId());

                startActivity(matchIntent);

                this.finish();
            }
        } else {
            // both teams are the same
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringRes.future_feature)
            .setCancelable(false)
            .setPositiveButton("Ok", new DismissClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

    }
    
    @Override
    protected void onShareComplete() {
        // Fresh adapters are built for both pagers on each call, and each indicator's dot count is
        // set from its adapter.
        this.teamOneAdapter = new TeamListAdapter(this);
        teamOnePager.setAdapter(teamOneAdapter);
        teamOneIndicator.setDotCount(teamOneAdapter.getCount());

        Team currentTeam = this.appData.getProfile().getPlayerTeam();

        // Stays -1 if the player's team is not in the list, and is passed unchanged to
        // setCurrentPage.
        int position = -1;

        for (int i = 0; i < this.teamOneAdapter.teams.size(); i++) {
            Team team = (Team) this.teamOneAdapter.teams.get(i);
            if (team.equals(currentTeam)) {
                position = i;
                break;
            }
        }
        this.teamTwoAdapter = new TeamListAdapter(this);
        teamTwoPager.setAdapter(teamTwoAdapter);
        teamTwoIndicator.setDotCount(teamTwoAdapter.getCount());

        teamOnePager.setCurrentPage(position);
        // Team two starts on page 0 unless team one is there, then on page 1, so the two pickers
        // do not open on the same page.
        if (position != 0) {
            teamTwoPager.setCurrentPage(0);
        } else {
            teamTwoPager.setCurrentPage(1);
        }
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(LayoutRes.head_to_head);
        teamOnePager = (PagedView) findViewById(ViewIds.team_one_paged_view);
        teamOneIndicator = (PageIndicator) findViewById(ViewIds.team_one_page_indicator_other);
        teamOnePager.setOnPageChangeListener(teamOnePageListener);
        teamTwoPager = (PagedView) findViewById(ViewIds.team_two_paged_view);
        teamTwoIndicator = (PageIndicator) findViewById(ViewIds.team_two_page_indicator_other);
        teamTwoPager.setOnPageChangeListener(teamTwoPageListener);
        setTitle(StringRes.head_to_head);
		// Called only after the pagers and indicators are bound, because it uses all of them.
		onShareComplete();
    }
    
    public void playFiftyOver(View view) {
       playOvers(50);
    }

    public void playFiveOver(View view) {
        playOvers(5);
    }

    public void playTenOver(View view) {
        playOvers(10);
    }

    public void playTwentyOver(View view) {
       playOvers(20);
    }
    
    public void viewTeam(View view) {
    }
}
