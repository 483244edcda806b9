/*
 * Paged adapter that shows the cups in the profile's league as cards on the landing screen. The
 * list is read once in the constructor, and every count, item and id lookup indexes into that
 * list. getView reuses a recycled card when one is given and fills in the name and an icon. It
 * then shows either a lock or a play button. The play button is tagged with the tournament id, and
 * its clicks go to the landing activity.
 */
package com.telvora.cricket;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Tournament;
import com.telvora.cricket.match.TournamentType;
import com.telvora.ui.PagedViewAdapter;

import java.util.List;

class CupListAdapter extends PagedViewAdapter{

    public CupListAdapter(LandingActivity activity) {
        this.activity = activity;
        Player2 profile = activity.appData.getProfile();
        cups = activity.appData.getSections(profile.getLeague());
    }
	
	private List cups;
	final LandingActivity activity;
	
	@Override
	public int getCount() {
		return cups.size();
	}

	@Override
	public Object getItem(int position) {
		return cups.get(position);
	}

	@Override
	public long getItemId(int position) {
        // Each entry is cast to Tournament, so the list must hold only Tournament objects. This id
        // is later stored on the play button as its tag.
        return ((Tournament)cups.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A layout is inflated only when nothing is recycled. A reused card keeps its old state,
		// so the name, icon and both visibilities below are set on every call.
		if(convertView==null){
			int layout = LayoutRes.play_cup_card;
			view = activity.getLayoutInflater().inflate(layout, parent, false);
		}else {
			view = convertView;
		}
		TextView cupLabel = (TextView) view.findViewById(ViewIds.cup_name);
        Tournament cup = (Tournament) cups.get(position);
		cupLabel.setText(cup.getName());
		ImageView trophyImage = (ImageView) view.findViewById(ViewIds.award_image);
		ImageView lockImage = (ImageView) view.findViewById(ViewIds.lock_image);
		Button playButton = (Button) view.findViewById(ViewIds.play_button);
		
		// Head-to-head cups show the player's team art. Other cups show the icon of the award
		// computed for that cup.
		if(cup.getType() == TournamentType.HEAD_TO_HEAD) {
			Drawable teamIcon = activity.getThemeHelper().getTeamDrawable(activity.appData.getProfile().getPlayerTeam(), ArtType.PLAYERS);
			trophyImage.setImageDrawable(teamIcon);
		}else{
			trophyImage.setImageDrawable(activity.getThemeHelper().getAwardIcon(cup.computeAward()));
		}

        // Locked cups hide the play button with INVISIBLE, so its space stays reserved. Unlocked
        // cups get the tournament id as a tag, so the activity's click handler can tell which cup
        // was chosen.
        if(cup.isLocked(activity.appData.getProfile())){
            lockImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
        }else{
            lockImage.setVisibility(View.INVISIBLE);
            long id = getItemId(position);
            playButton.setTag(ViewIds.tag_tournament, id);
            playButton.setText(activity.getResources().getString(StringRes.play));
            playButton.setOnClickListener(activity);
            playButton.setVisibility(View.VISIBLE);
        }

		return view;
	}

}
