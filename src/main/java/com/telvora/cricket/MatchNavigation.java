/*
 * Builds the play-button label from the challenge manager's suggested match, and starts the
 * mission screen for a chosen bracket match. getPlayLabel picks a verb resource for the suggestion
 * type and appends the home and away short names in upper case. startMission records the match on
 * the application, then passes the two team ids and the tournament id to the mission activity as
 * intent extras.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.resources.StringRes;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.SuggestedBracketMatch;
import com.telvora.cricket.match.SuggestedMatchType;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;

public class MatchNavigation
{

    private static final String VERSUS_SEPARATOR = " vs ";

    public MatchNavigation()
    {
    }

    public static String getPlayLabel(Context context)
    {
        // The suggestion and its bracket match are read once, and each of the three named
        // suggestion types dereferences that bracket match.
        ChallengeManager challengemanager = ChallengeManager.getInstance(context);
        SuggestedBracketMatch suggestedbracketmatch = challengemanager.getSummary();
        SuggestedMatchType suggestedmatchtype = suggestedbracketmatch.getSuggestedMatchType();
        BracketMatch bracketmatch = suggestedbracketmatch.getBracketMatch();
        Object label;
        String resumeWord;
        StringBuilder builder;
        String resumeHome;
        String resumeAway;
        String replayWord;
        StringBuilder replayBuilder;
        String replayHome;
        String replayAway;
        String playWord;
        StringBuilder nextBuilder;
        String nextHome;
        String nextAway;
        // Each named type builds "<verb> HOME vs AWAY": a NEXT suggestion between teams with short
        // names ind and aus gives "Play IND vs AUS" if the play string reads Play.
        if(suggestedmatchtype == SuggestedMatchType.NEXT)
        {
            playWord = context.getString(StringRes.play);
            nextBuilder = (new StringBuilder(String.valueOf(playWord))).append(" ");
            nextHome = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            builder = nextBuilder.append(nextHome).append(" vs ");
            nextAway = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            label = builder.append(nextAway).toString();
        } else
        if(suggestedmatchtype == SuggestedMatchType.REPLAY)
        {
            replayWord = context.getString(StringRes.replay);
            replayBuilder = (new StringBuilder(String.valueOf(replayWord))).append(" ");
            replayHome = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            builder = replayBuilder.append(replayHome).append(" vs ");
            replayAway = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            label = builder.append(replayAway).toString();
        } else
        if(suggestedmatchtype == SuggestedMatchType.RESUME)
        {
            resumeWord = context.getString(StringRes.resume);
            builder = (new StringBuilder(String.valueOf(resumeWord))).append(" ");
            resumeHome = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            builder = builder.append(resumeHome).append(" vs ");
            resumeAway = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            label = builder.append(resumeAway).toString();
        } else
        {
            // Any other suggestion type, including null, falls back to this fixed English label.
            label = "Navigate to Play";
        }
        return ((String) (label));
    }

    public static void startMission(Activity activity, BracketMatch bracketmatch)
    {
        ((CricketApplication)activity.getApplication()).setUserMatchData(bracketmatch);
        Team awayTeam = bracketmatch.getAwayTeam();
        Team homeTeam = bracketmatch.getHomeTeam();
        Tournament tournament = bracketmatch.getTournament();
        Intent intent = new Intent(activity, YourMissionActivity.class);
        int homeTeamId = homeTeam.getId();
        // The home team goes in the team-one extra and the away team in the team-two extra.
        intent.putExtra(AppConstants.EXTRA_TEAM_ONE_ID, homeTeamId);
        int awayTeamId = awayTeam.getId();
        intent.putExtra(AppConstants.EXTRA_TEAM_TWO_ID, awayTeamId);
        int tournamentId = tournament.getId();
        intent.putExtra(AppConstants.EXTRA_TOURNAMENT_ID, tournamentId);
        activity.startActivity(intent);
    }
}
