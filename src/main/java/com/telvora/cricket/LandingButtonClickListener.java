/*
 * Handles league buttons on the landing screen, where each button's view id selects a league. The
 * handler closes the menu and tries to put the profile on that league's team. If setTeam reports
 * success, the activity checks the team selection. If the profile is then in a league, the
 * activity is notified, and for a matched league a centred toast names the league and team.
 */
package com.telvora.cricket;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player2;

class LandingButtonClickListener implements View.OnClickListener {

    final LandingActivity activity;
    LandingButtonClickListener(LandingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeHamburger();
        int id = view.getId();
        League league = activity.appData.getLeagues().getLeague(id);
        Player2 profile = activity.appData.getProfile();
        if(league!=null&&profile.setTeam(league))
            activity.checkTeamSelected();
        // This step runs even when no league matched the id, as long as the profile is already in
        // a league. Only the toast needs a league.
        if(profile.isInLeague()){
            activity.onShareComplete();
            if(league!=null) {
                Toast t = Toast.makeText(
                        activity, "Playing the "+league.getName()+" as Team " + profile.getPlayerTeam().getName(),
                        Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    }

}
