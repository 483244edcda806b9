package com.telvora.cricket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedViewAdapter;

/**
 * One page per team. Every page shows the same league name.
 */
class SquadAdapter extends PagedViewAdapter
{
    final ViewSquadsActivity activity;
    private List teams;
    /**
     * The league whose name heads every page.
     */
    private League league;
    
    public SquadAdapter(ViewSquadsActivity viewsquadsactivity, List list, League league)
    {
        super();
        activity = viewsquadsactivity;
        teams = list;
        this.league = league;
    }
    
    @Override
    public int getCount()
    {
        return teams.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return teams.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        // Items are cast to Team, so the list must hold only teams.
        return ((Team)teams.get(i)).getId();
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        if(view == null)
            view1 = activity.getLayoutInflater().inflate(LayoutRes.squad, viewgroup, false);
        else
            view1 = view;
        
        Team team1 = (Team)teams.get(i);
        View view2 = view1.findViewById(ViewIds.scroller);
        View view3 = view1.findViewById(ViewIds.squad_layout);
        TextView textview = (TextView)view1.findViewById(ViewIds.team_name_text);
        TextView textview1 = (TextView)view1.findViewById(ViewIds.league_name_text);
        ImageView imageview = (ImageView)view1.findViewById(ViewIds.team_player_image);
        view3.setBackgroundColor(team1.getColors().getMainBackgroundColor());
        textview.setText(team1.getName());
        textview1.setText(league.getName());
        imageview.setImageDrawable(activity.getThemeHelper().getTeamDrawable(team1, ArtType.PLAYER1));
        CricketUtils.showTeamLabel(textview, team1, activity.appData.getProfile().getTeam());
        LinearLayout linearlayout = (LinearLayout)view1.findViewById(ViewIds.squad_members_layout);
        // Cleared first because a reused page still holds the previous team's player cards.
        linearlayout.removeAllViews();
        List list = team1.getPlayers();
        Object obj = new ArrayList();
        // Cards are requested in sorted order, and j is passed as each card's intended position.
        List list1 = activity.sortPlayersByRating(list);
        PlayerSkillsRenderer playerskillsrenderer = new PlayerSkillsRenderer();
        int j = 0;
        for(int k = list1.size(); j < k; j++)
        {
            Player player = (Player)list1.get(j);
            // Each call may finish later on the UI thread, so the layout can fill in after this
            // method returns.
            activity.loadPlayerView(linearlayout, playerskillsrenderer, player, j);
        }
        
        // Scrolled back so that a reused page starts at the top.
        view2.scrollTo(0, 0);
        return view1;
    }
}
