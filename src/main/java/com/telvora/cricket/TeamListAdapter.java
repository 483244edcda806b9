/*
 * Pager adapter that shows every team in the player's current league as a card on the head-to-head
 * screen. The constructor takes the league's teams once and sorts a copy by name. getView then
 * fills a recycled or newly inflated card with the team's background, name and league name, and
 * hides the select button and gripper. Small screens also lose the league name, and screens below
 * the large size class swap the players picture for spacers.
 */
package com.telvora.cricket;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedViewAdapter;
import com.telvora.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TeamListAdapter extends PagedViewAdapter {
    HeadToHeadActivity activity;
    List teams;

    private List sortTeams(List teams) {
        // Sorting a copy leaves the league's own team list in its original order.
        ArrayList output = new ArrayList(teams);
        TeamNameComparator comparator = new TeamNameComparator(this);
        Collections.sort(output, comparator);
        return output;
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int pos) {
        return teams.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return ((Team)teams.get(pos)).getId();
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        // Reuses the recycled card when one is given; otherwise it inflates a new card without
        // attaching it to the parent.
        if(v == null)
            v = activity.getLayoutInflater().inflate(LayoutRes.select_a_team_card, vg, false);
        Team t = (Team)teams.get(pos);

        View frame = v.findViewById(ViewIds.team_layout);
        ResourceManager manager = ResourceManager.getInstance(activity.getBaseContext());
        frame.setBackgroundDrawable(manager.getTeamBackground(t));

        TextView tx;
        tx = (TextView)v.findViewById(ViewIds.team_name_text);
        tx.setTextSize(30.f);
        tx.setText(t.getName());
        tx = (TextView)v.findViewById(ViewIds.league_name_text);
        tx.setText(activity.appData.getProfile().getLeague().getName());

        v.findViewById(ViewIds.gripper).setVisibility(View.GONE);
        // tx now points at the league name text, so on small screens the league name is hidden,
        // not the team name.
        if(DensityUtils.isScreenSize(activity, Configuration.SCREENLAYOUT_SIZE_SMALL))
            tx.setVisibility(View.GONE);

        ImageView im = (ImageView)v.findViewById(ViewIds.team_players_image);
        View stv = v.findViewById(ViewIds.spacer_top);
        View sbv = v.findViewById(ViewIds.spacer_bottom);

        Configuration c = activity.getResources().getConfiguration();
        int val = c.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Size classes run small 1, normal 2, large 3, xlarge 4, with 0 for undefined; so
        // undefined, small and normal screens hide the players image and show the spacers instead.
        if(val < 0x3) {
            im.setVisibility(View.GONE);
            stv.setVisibility(View.VISIBLE);
            sbv.setVisibility(View.VISIBLE);
        }
        else {
            im.setImageDrawable(manager.getTeamDrawable(t, ArtType.PLAYERS));
            stv.setVisibility(View.GONE);
            sbv.setVisibility(View.GONE);
        }

        Button b = (Button)v.findViewById(ViewIds.select_button);
        b.setVisibility(View.GONE);

        return v;
    }

    public TeamListAdapter(HeadToHeadActivity activity) {
        this.activity = activity;
        // The team list is fixed at construction; later league changes show up only in a newly
        // created adapter.
        teams = sortTeams(activity.appData.getProfile().getLeague().getTeams());
    }
}
