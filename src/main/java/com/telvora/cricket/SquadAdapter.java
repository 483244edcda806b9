/*
 * Feeds one page per team to a paged squads view. Each page is coloured and labelled from its team
 * and the league given at construction. Its member list is then cleared and refilled by asking the
 * activity to load one player card per player, in the activity's rating order; each card is added
 * later by its task. The page scrolls back to the top before it is returned.
 */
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

class SquadAdapter extends PagedViewAdapter
{
    final ViewSquadsActivity activity;
    /**
     * The teams in page order; getItemId reads team ids from this list.
     */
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
        return ((Team)teams.get(i)).getId();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View pageView;
        if(convertView == null)
            pageView = activity.getLayoutInflater().inflate(LayoutRes.squad, parent, false);
        else
            pageView = convertView;
        
        Team team = (Team)teams.get(position);
        View scroller = pageView.findViewById(ViewIds.scroller);
        View squadLayout = pageView.findViewById(ViewIds.squad_layout);
        TextView teamNameText = (TextView)pageView.findViewById(ViewIds.team_name_text);
        TextView leagueNameText = (TextView)pageView.findViewById(ViewIds.league_name_text);
        ImageView teamPlayerImage = (ImageView)pageView.findViewById(ViewIds.team_player_image);
        squadLayout.setBackgroundColor(team.getColors().getMainBackgroundColor());
        teamNameText.setText(team.getName());
        leagueNameText.setText(league.getName());
        teamPlayerImage.setImageDrawable(activity.getThemeHelper().getTeamDrawable(team, ArtType.PLAYER1));
        // showTeamLabel gets the name text after it has been filled, and it uses the profile's
        // league rather than this adapter's league.
        CricketUtils.showTeamLabel(teamNameText, team, activity.appData.getProfile().getLeague());
        LinearLayout membersLayout = (LinearLayout)pageView.findViewById(ViewIds.squad_members_layout);
        // Old cards must be removed first on a recycled page, or the previous team's cards would
        // remain next to the new ones.
        membersLayout.removeAllViews();
        List teamPlayers = team.getPlayers();
        Object obj = new ArrayList();
        // Cards are requested in sorted order, and cardPosition is each card's intended position.
        List sortedPlayers = activity.sortPlayersByRating(teamPlayers);
        PlayerSkillsRenderer skillsRenderer = new PlayerSkillsRenderer();
        int cardPosition = 0;
        for(int playerCount = sortedPlayers.size(); cardPosition < playerCount; cardPosition++)
        {
            Player player = (Player)sortedPlayers.get(cardPosition);
            activity.loadPlayerView(membersLayout, skillsRenderer, player, cardPosition);
        }
        
        // The scroll is reset because a recycled page keeps the previous team's scroll offset.
        scroller.scrollTo(0, 0);
        return pageView;
    }
}
