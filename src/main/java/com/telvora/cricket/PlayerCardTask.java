/*
 * Builds one player card for a squad page. The player_card layout is inflated in the background,
 * then on the UI thread its name and role texts are filled and the skills renderer draws the
 * player's skills for the activity's league. Finally the card is inserted into the container near
 * its sorted position.
 */
package com.telvora.cricket;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Player;

class PlayerCardTask extends AsyncTask
{

    final ViewSquadsActivity activity;
    private LinearLayout container;
    private PlayerSkillsRenderer holder;
    private Player player;
    private int position;

    PlayerCardTask(ViewSquadsActivity squadsActivity, LinearLayout cardContainer, PlayerSkillsRenderer skillsRenderer, Player cardPlayer, int cardPosition)
    {
        super();
        activity = squadsActivity;
        container = cardContainer;
        holder = skillsRenderer;
        player = cardPlayer;
        position = cardPosition;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return inflateCard(null);
    }

    protected ViewGroup inflateCard(Void avoid[])
    {
        // Inflating with a null parent leaves the card without layout params until it is added
        // with activity.layoutParams.
        return (ViewGroup)activity.getLayoutInflater().inflate(LayoutRes.player_card, null);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        bindCard((ViewGroup)obj);
    }

    protected void bindCard(ViewGroup card)
    {
        TextView nameText = (TextView)card.findViewById(ViewIds.player_name_text);
        nameText.setText(player.name.toUpperCase());
        TextView roleText = (TextView)card.findViewById(ViewIds.player_role_text);
        String role = player.role.toString().toUpperCase();
        // Any role whose upper-cased name contains BATSMAN is shown simply as BATSMAN; other roles
        // show underscores as spaces, so A_B reads A B.
        String shownRole = role;
        if(role.contains("BATSMAN"))
            shownRole = "BATSMAN";
        roleText.setText(shownRole.replace("_", " "));
        ViewGroup skillsLayout = (ViewGroup)card.findViewById(ViewIds.player_skills_layout);
        holder.showPlayerSkills(skillsLayout, player, activity.league);
        // Cards can finish in any order, so the index is clamped to the current child count: card
        // 5 finishing when only 2 cards exist is added at index 2, the end, since addView rejects
        // an index past the count.
        container.addView(card, Math.min(container.getChildCount(), position), activity.layoutParams);
    }

}
