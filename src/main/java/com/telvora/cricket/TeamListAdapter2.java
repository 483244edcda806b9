/*
 * Supplies one team card per page to the team picker. Each card shows the team's background, its
 * name, the profile's league name and its players image. The card's select button carries the Team
 * object as a tag and reports clicks to the activity, which finds out from that tag which team was
 * chosen.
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
import com.telvora.cricket.match.Team;
import com.telvora.ui.PagedViewAdapter;

import java.util.List;

class TeamListAdapter2 extends PagedViewAdapter {
	
	final SelectATeamActivity activity;
	private List teams;
	
	public TeamListAdapter2(SelectATeamActivity activity, List teams) {
		super();
		this.activity = activity;
		this.teams = teams;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int position) {
		return teams.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the team's own id, so ids stay stable for the same team across rebinds.
		return ((Team) teams.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled card is reused as-is; all fields below are rebound, so no stale data survives
		// from another team.
		if (convertView == null) {
			// Passing parent with false uses the parent's layout params without attaching the
			// card, since the pager adds it itself.
			convertView = activity.getLayoutInflater().inflate(LayoutRes.select_a_team_card, parent, false);
		}
		Team team = (Team) teams.get(position);
		View teamLayout = convertView.findViewById(ViewIds.team_layout);
		ResourceManager rsman = ResourceManager.getInstance(activity.getBaseContext());
		teamLayout.setBackgroundDrawable(rsman.getTeamBackground(team));
		TextView teamNameText = (TextView) convertView.findViewById(ViewIds.team_name_text);
		TextView leagueNameText = (TextView) convertView.findViewById(ViewIds.league_name_text);
		teamNameText.setText(team.getName());
		// The league comes from the player profile, so every card shows the same league name.
		leagueNameText.setText(activity.appData.getProfile().getLeague().getName());
		ResourceManager resman = ResourceManager.getInstance(activity.getBaseContext());
		ImageView players_group = (ImageView) convertView.findViewById(ViewIds.team_players_image);
		Drawable drawable = resman.getTeamDrawable(team, ArtType.PLAYERS);
		players_group.setImageDrawable(drawable);
		Button selectButton = (Button) convertView.findViewById(ViewIds.select_button);
		// The tag is keyed by tag_team_id and holds the Team itself, which the activity's click
		// handler reads from the button.
		selectButton.setTag(ViewIds.tag_team_id, team);
		selectButton.setText(activity.getResources().getString(StringRes.select));
		selectButton.setOnClickListener(activity);
		return convertView;
	}
}
