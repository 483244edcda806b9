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

    /**
     * Builds the play button label, e.g. short names "abc" and "xyz" give "<play> ABC vs XYZ".
     */
    public static String getPlayLabel(Context context)
    {
        // The summary's bracket match must be non-null whenever the type is NEXT, REPLAY or
        // RESUME.
        ChallengeManager challengemanager = ChallengeManager.getInstance(context);
        SuggestedBracketMatch suggestedbracketmatch = challengemanager.getSummary();
        SuggestedMatchType suggestedmatchtype = suggestedbracketmatch.getSuggestedMatchType();
        BracketMatch bracketmatch = suggestedbracketmatch.getBracketMatch();
        Object obj;
        String s;
        StringBuilder stringbuilder;
        String s1;
        String s2;
        String s3;
        StringBuilder stringbuilder1;
        String s4;
        String s5;
        String s6;
        StringBuilder stringbuilder2;
        String s7;
        String s8;
        // NEXT, REPLAY and RESUME differ only in the leading word. Any other type returns the
        // fixed text and ignores the bracket match.
        if(suggestedmatchtype == SuggestedMatchType.NEXT)
        {
            s6 = context.getString(StringRes.play);
            stringbuilder2 = (new StringBuilder(String.valueOf(s6))).append(" ");
            s7 = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            stringbuilder = stringbuilder2.append(s7).append(" vs ");
            s8 = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            obj = stringbuilder.append(s8).toString();
        } else
        if(suggestedmatchtype == SuggestedMatchType.REPLAY)
        {
            s3 = context.getString(StringRes.replay);
            stringbuilder1 = (new StringBuilder(String.valueOf(s3))).append(" ");
            s4 = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            stringbuilder = stringbuilder1.append(s4).append(" vs ");
            s5 = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            obj = stringbuilder.append(s5).toString();
        } else
        if(suggestedmatchtype == SuggestedMatchType.RESUME)
        {
            s = context.getString(StringRes.resume);
            stringbuilder = (new StringBuilder(String.valueOf(s))).append(" ");
            s1 = bracketmatch.getHomeTeam().getShortName().toUpperCase();
            stringbuilder = stringbuilder.append(s1).append(" vs ");
            s2 = bracketmatch.getAwayTeam().getShortName().toUpperCase();
            obj = stringbuilder.append(s2).toString();
        } else
        {
            // This text is not localized, unlike the three labels above.
            obj = "Navigate to Play";
        }
        return ((String) (obj));
    }

    /**
     * Stores the match on the application before launching, so the mission screen can read it
     * alongside the id extras.
     */
    public static void startMission(Activity activity, BracketMatch bracketmatch)
    {
        ((CricketApplication)activity.getApplication()).setUserMatchData(bracketmatch);
        Team team = bracketmatch.getAwayTeam();
        Team team1 = bracketmatch.getHomeTeam();
        Tournament tournament = bracketmatch.getTournament();
        Intent intent = new Intent(activity, YourMissionActivity.class);
        // The home team goes in as team one and the away team as team two.
        int i = team1.getId();
        intent.putExtra(AppConstants.EXTRA_TEAM_ONE_ID, i);
        int j = team.getId();
        intent.putExtra(AppConstants.EXTRA_TEAM_TWO_ID, j);
        int k = tournament.getId();
        intent.putExtra(AppConstants.EXTRA_TOURNAMENT_ID, k);
        activity.startActivity(intent);
    }
}
