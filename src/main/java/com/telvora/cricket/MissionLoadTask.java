/*
 * Computes a mission off the UI thread. Before it runs, a progress dialog is shown and the play
 * button is disabled. In the background the activity's mission plays a match. Afterwards the
 * dialog closes, and a non-null result is bound to the activity together with both teams.
 */
package com.telvora.cricket;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.app.resources.StringRes;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Team;

class MissionLoadTask extends AsyncTask
{
    final YourMissionActivity activity;
    final Team awayTeam;
    final Team homeTeam;
    
    MissionLoadTask(YourMissionActivity missionActivity, Team home, Team away)
    {
        super();
        activity = missionActivity;
        homeTeam = home;
        awayTeam = away;
    }
    
    @Override
    protected Object doInBackground(Object aobj[])
    {
        // Delegates to a typed helper, because the raw AsyncTask signature passes untyped objects.
        return loadMission(null);
    }
    
    protected MatchEngine loadMission(Void avoid[])
    {
        return activity.mission.playMatch(true);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        showMission((MatchEngine) obj);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(StringRes.calculating_mission), activity.getString(StringRes.creating_your_match_objective), true);
        activity.playButton.setEnabled(false);
    }
    
    protected void showMission(MatchEngine matchengine)
    {
        activity.progressDialog.dismiss();
        // With a null engine nothing is bound, and the play button stays disabled as onPreExecute
        // left it.
        if(matchengine != null)
            activity.bindResult(homeTeam, awayTeam, matchengine);
    }
}
