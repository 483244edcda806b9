package com.telvora.cricket;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Player;

/**
 * Builds one player card. It inflates the card off the UI thread, then fills it and inserts it
 * into the squad list on the UI thread.
 */
class PlayerCardTask extends AsyncTask
{

    final ViewSquadsActivity activity;
    private LinearLayout container;
    private PlayerSkillsRenderer holder;
    private Player player;
    private int position;

    PlayerCardTask(ViewSquadsActivity viewsquadsactivity, LinearLayout linearlayout, PlayerSkillsRenderer playerskillsrenderer, Player player1, int i)
    {
        super();
        activity = viewsquadsactivity;
        container = linearlayout;
        holder = playerskillsrenderer;
        player = player1;
        position = i;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return inflateCard(null);
    }

    protected ViewGroup inflateCard(Void avoid[])
    {
        // Inflated with no parent, so activity.layoutParams supply its layout when it is added.
        return (ViewGroup)activity.getLayoutInflater().inflate(LayoutRes.player_card, null);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        bindCard((ViewGroup)obj);
    }

    protected void bindCard(ViewGroup viewgroup)
    {
        TextView textview = (TextView)viewgroup.findViewById(ViewIds.player_name_text);
        textview.setText(player.name.toUpperCase());
        TextView textview1 = (TextView)viewgroup.findViewById(ViewIds.player_role_text);
        String s = player.role.toString().toUpperCase();
        String s1 = s;
        // Any role containing BATSMAN shows as plain BATSMAN. Other roles have underscores turned
        // into spaces, e.g. "X_Y" shows as "X Y".
        if(s.contains("BATSMAN"))
            s1 = "BATSMAN";
        textview1.setText(s1.replace("_", " "));
        ViewGroup viewgroup1 = (ViewGroup)viewgroup.findViewById(ViewIds.player_skills_layout);
        holder.showPlayerSkills(viewgroup1, player, activity.team);
        // Tasks can finish out of order. Clamping keeps the index valid, e.g. position 5 with 2
        // children inserts at 2, so card order is only approximate.
        container.addView(viewgroup, Math.min(container.getChildCount(), position), activity.layoutParams);
    }

}
