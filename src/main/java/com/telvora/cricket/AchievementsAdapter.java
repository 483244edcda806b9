/*
 * Supplies one page per entry of the activity's achievements list to a paged view, and every entry
 * is cast to Tournament. Each page shows the share reward, the player's team art and name, and the
 * cup name, icon and level that come from the tournament's computed award. A won cup gets the team
 * background colour and Facebook and Twitter buttons that start a post. An unwon cup is greyed
 * out, and its buttons only open a no-win dialog.
 */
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
        // The page id is the tournament's own id, so the list must hold only Tournament objects or
        // this cast throws ClassCastException.
        return ((Tournament)activity.achievements.get(i)).getId();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View pageView;
        // Both branches below reset the page background and the image colour filter, so a recycled
        // page does not keep the previous tournament's look.
        if(convertView == null)
            pageView = activity.getLayoutInflater().inflate(LayoutRes.achievement, parent, false);
        else
            pageView = convertView;
        
        Tournament tournament = (Tournament)activity.achievements.get(position);
        TextView earnBallsText = (TextView)pageView.findViewById(ViewIds.earn_balls_text);
        // The reward shown is the limit value of the social-posting delivery in this tournament's
        // bonus set, formatted as a ball count by the theme helper.
        int shareBalls = activity.appData.getBonusSet(tournament).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
        earnBallsText.setText((new StringBuilder("Earn ")).append(activity.getThemeHelper().getBallsText(shareBalls)).append(" for sharing").toString());
        ImageView teamWithCupImage = (ImageView)pageView.findViewById(ViewIds.player_with_cup_image);
        // The award's level chooses which team-holding-cup artwork the theme helper returns for
        // the player's team.
        teamWithCupImage.setImageDrawable(activity.getThemeHelper().getTeamDrawable(activity.appData.getProfile().getPlayerTeam(), ArtType.TEAM_HOLDING_CUP, tournament.computeAward().getLevel()));
        TextView teamNameText = (TextView)pageView.findViewById(ViewIds.team_name_text);
        teamNameText.setText(activity.appData.getProfile().getPlayerTeam().getName());
        TextView cupNameText = (TextView)pageView.findViewById(ViewIds.you_won_a_cup_text);
        cupNameText.setText(tournament.getName());
        ImageView cupImage = (ImageView)pageView.findViewById(ViewIds.cup_image);
        cupImage.setImageDrawable(activity.getThemeHelper().getAwardIcon(tournament.computeAward()));
        TextView cupLevelText = (TextView)pageView.findViewById(ViewIds.cup_level);
        cupLevelText.setText(tournament.computeAward().getLevel().toString().toUpperCase());
        // These activity fields point at the buttons of the page bound most recently, until a post
        // points them at the button that was tapped.
        activity.facebookButton = (Button)pageView.findViewById(ViewIds.facebook_button);
        activity.twitterButton = (Button)pageView.findViewById(ViewIds.twitter_button);
        if(tournament.computeAward().hasLevel())
        {
            pageView.setBackgroundColor(activity.appData.getProfile().getPlayerTeam().getColors().getMainBackgroundColor());
            teamWithCupImage.setColorFilter(null);
            // The tournament is stored as each button's tag, and the tapped view itself is what
            // the click listeners pass on to the activity.
            activity.facebookButton.setTag(tournament);
            activity.facebookButton.setOnClickListener(new FacebookPostClickListener(this));
            activity.twitterButton.setTag(tournament);
            activity.twitterButton.setOnClickListener(new TwitterPostClickListener(this));
        } else
        {
            // Cup not won yet: grey out the artwork and block posting
            pageView.setBackgroundResource(0);
            ColorMatrix colormatrix = new ColorMatrix();
            // A saturation of 0 makes the matrix a greyscale filter: each pixel becomes a grey of
            // the same luminance.
            colormatrix.setSaturation(0.0F);
            ColorMatrixColorFilter colormatrixcolorfilter = new ColorMatrixColorFilter(colormatrix);
            teamWithCupImage.setColorFilter(colormatrixcolorfilter);
            // One listener instance serves both buttons because both show the same dialog; this
            // branch sets no tournament tag.
            NoWinClickListener nowinclicklistener = new NoWinClickListener(this);
            activity.facebookButton.setOnClickListener(nowinclicklistener);
            activity.twitterButton.setOnClickListener(nowinclicklistener);
        }
        return pageView;
    }
}
