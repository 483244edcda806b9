/*
 * Builds one page per bracket for a PagedView. Each page shows the bracket's name, its description
 * and four match slots that PlayCupActivity fills in through bindMatchViews. It also shows a lock
 * that depends on the current profile. The bracket list is read straight in getView, and pages
 * reuse a passed-in convertView when there is one.
 */
package com.telvora.cricket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Bracket;
import com.telvora.ui.PagedViewAdapter;

import java.util.ArrayList;
import java.util.List;

class BracketPagerAdapter extends PagedViewAdapter {
	private List items;
	
	final PlayCupActivity activity; 
	
	public BracketPagerAdapter(PlayCupActivity playCupActivity, List items) {
		activity = playCupActivity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when there is no view to reuse, so a recycled page keeps its inflated
		// layout and gets every field overwritten below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(LayoutRes.bracket, null);
		}
		// Layout params are set on every call, so reused and new pages both fill the pager frame.
		convertView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Bracket bracket = (Bracket) items.get(position);
		TextView nameText = (TextView) convertView.findViewById(ViewIds.bracket_name_text);
		nameText.setText(bracket.getName());
		
		TextView missionText = (TextView) convertView.findViewById(ViewIds.bracket_mission_text);
		missionText.setText(bracket.getDescription(activity.getResources()));

		// All four match slots are made visible again before binding, since convertView may be a
		// recycled page whose slots were changed while showing another bracket.
		View match1 = convertView.findViewById(ViewIds.bracket_match_1);
		match1.setVisibility(View.VISIBLE);
		
		View match2 = convertView.findViewById(ViewIds.bracket_match_2);
		match2.setVisibility(View.VISIBLE);

		View match3 = convertView.findViewById(ViewIds.bracket_match_3);
		match3.setVisibility(View.VISIBLE);
		
		View match4 = convertView.findViewById(ViewIds.bracket_match_4);
		match4.setVisibility(View.VISIBLE);
		
		// Order matters: bindMatchViews receives the slots as match 1 through match 4.
		List matches = new ArrayList();
		matches.add(match1);
		matches.add(match2);
		matches.add(match3);
		matches.add(match4);
		
		// The second row appears only when the bracket has two or more matches; a one-match
		// bracket hides it with GONE, so it takes no space.
		if (bracket.getMatchCount() > 1) {
			convertView.findViewById(ViewIds.second_row_layout).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(ViewIds.second_row_layout).setVisibility(View.GONE);
		}

		activity.bindMatchViews(matches, bracket);
		
		// Visibility follows isLocked for the current profile. INVISIBLE keeps the lock's space
		// in the layout.
		View lockView = convertView.findViewById(ViewIds.bracket_lock);
		if (bracket.isLocked(activity.appData.getProfile())) {
			lockView.setVisibility(View.VISIBLE);
		} else {
			lockView.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
