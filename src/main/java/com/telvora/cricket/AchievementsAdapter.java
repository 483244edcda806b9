package com.telvora.cricket;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.Tournament;
import com.telvora.ui.PagedViewAdapter;

/**
 * Shows one tournament per page from the activity's achievements list. Won cups get working share
 * buttons. Unwon cups get greyed art and a refusal dialog.
 */
class AchievementsAdapter extends PagedViewAdapter
{
    final ViewAchievementsActivity activity;
    
    AchievementsAdapter(ViewAchievementsActivity achievementsActivity)
    {
        super();
        activity = achievementsActivity;
    }
    
    @Override
    public int getCount()
    {
        return activity.achievements.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return activity.achievements.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        // Items are cast to Tournament, so the achievements list must hold only tournaments.
        return ((Tournament)activity.achievements.get(i)).getId();
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        // On a reused view, the branches below reset the background, the colour filter and the
        // click listeners.
        if(view == null)
            view1 = activity.getLayoutInflater().inflate(LayoutRes.achievement, viewgroup, false);
        else
            view1 = view;
        
        Tournament tournament = (Tournament)activity.achievements.get(i);
        TextView textview = (TextView)view1.findViewById(ViewIds.earn_balls_text);
        // The balls shown come from this tournament's SOCIAL_POSTING reward in its bonus set.
        int j = activity.appData.getBonusSet(tournament).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
        textview.setText((new StringBuilder("Earn ")).append(activity.getThemeHelper().getBallsText(j)).append(" for sharing").toString());
        ImageView imageview = (ImageView)view1.findViewById(ViewIds.player_with_cup_image);
        imageview.setImageDrawable(activity.getThemeHelper().getTeamDrawable(activity.appData.getProfile().getPlayerTeam(), ArtType.TEAM_HOLDING_CUP, tournament.computeAward().getLevel()));
        TextView textview1 = (TextView)view1.findViewById(ViewIds.team_name_text);
        textview1.setText(activity.appData.getProfile().getPlayerTeam().getName());
        TextView textview2 = (TextView)view1.findViewById(ViewIds.you_won_a_cup_text);
        textview2.setText(tournament.getName());
        ImageView imageview1 = (ImageView)view1.findViewById(ViewIds.cup_image);
        imageview1.setImageDrawable(activity.getThemeHelper().getAwardIcon(tournament.computeAward()));
        TextView textview3 = (TextView)view1.findViewById(ViewIds.cup_level);
        textview3.setText(tournament.computeAward().getLevel().toString().toUpperCase());
        // These activity fields point at the buttons of the page bound most recently, until a post
        // points them at the button that was tapped.
        activity.facebookButton = (Button)view1.findViewById(ViewIds.facebook_button);
        activity.twitterButton = (Button)view1.findViewById(ViewIds.twitter_button);
        if(tournament.computeAward().hasLevel())
        {
            view1.setBackgroundColor(activity.appData.getProfile().getPlayerTeam().getColors().getMainBackgroundColor());
            // Clears any greyscale filter left on a reused view by an unwon page.
            imageview.setColorFilter(null);
            // The tag carries the tournament, so the click handler knows which cup is being
            // shared.
            activity.facebookButton.setTag(tournament);
            activity.facebookButton.setOnClickListener(new FacebookPostClickListener(this));
            activity.twitterButton.setTag(tournament);
            activity.twitterButton.setOnClickListener(new TwitterPostClickListener(this));
        } else
        {
            // Cup not won yet: grey out the artwork and block posting
            view1.setBackgroundResource(0);
            // A saturation of 0 renders the team art in greyscale.
            ColorMatrix colormatrix = new ColorMatrix();
            colormatrix.setSaturation(0.0F);
            ColorMatrixColorFilter colormatrixcolorfilter = new ColorMatrixColorFilter(colormatrix);
            imageview.setColorFilter(colormatrixcolorfilter);
            NoWinClickListener nowinclicklistener = new NoWinClickListener(this);
            activity.facebookButton.setOnClickListener(nowinclicklistener);
            activity.twitterButton.setOnClickListener(nowinclicklistener);
        }
        return view1;
    }
}
