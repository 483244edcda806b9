/*
 * Feeds an expandable list with two groups of social posts: group 0 holds posts that earn balls,
 * group 1 holds posts to share. The activity supplies both through setEarnedPosts and
 * setSharePosts, which refill the lists the adapter already holds and trigger a redraw. Each child
 * row shows the poster, message, optional secondary message, the ball reward with enlarged black
 * digits and an optional bitmap from the post's params. Headers and rows are inflated through the
 * activity's inflater.
 */
package com.telvora.cricket;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.IntegerRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

class SocialListAdapter extends BaseExpandableListAdapter {
	private static final int EARNED_POSTS_GROUP = 0;
	private ArrayList<ArrayList<SocialRequest>> groups = null;
	private ArrayList<SocialRequest> earnedPosts = new ArrayList<SocialRequest>();
	private ArrayList<SocialRequest> sharePosts = new ArrayList<SocialRequest>();
	/**
	 * Supplies the inflater for rows and headers and the resources for the ball count text.
	 */
	final SocialListActivity activity;
	int accentColor;

	public SocialListAdapter(SocialListActivity context) {
		this.activity = context;
		// Starts as the player team's main background lightened by 1.4 and can be replaced through
		// setAccentColor.
		accentColor = DensityUtils.lightenColor(ChallengeManager
				.getInstance(context.getApplicationContext()).getProfile()
				.getPlayerTeam().getColors().getMainBackgroundColor(), 1.4f);
		// Order matters: index 0 must be earnedPosts to match EARNED_POSTS_GROUP in
		// getGroupView, and index 1 must be sharePosts.
		groups = new ArrayList<ArrayList<SocialRequest>>(2);
		groups.add(earnedPosts);
		groups.add(sharePosts);
	}

	ArrayList<SocialRequest> getGroupList(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return getGroupList(groupPosition).get(childPosition);
	}

	/**
	 * Reads the post's id param; any exception while reading it, such as a bad position or
	 * unreadable param, gives 0.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		long result = 0;
		try {
			result = Long.valueOf((getGroupList(groupPosition).get(
					childPosition).params.getLong("id")));
		} catch (Exception e) {

		}
		return result;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final SocialRequest post = getGroupList(groupPosition)
				.get(childPosition);
		// A recycled convertView keeps the previous post's texts and visibilities, so each one is
		// set again on every call.
		RelativeLayout layout = (RelativeLayout) (convertView == null ? activity.inflater
				.inflate(LayoutRes.generic_list_item_1, null)
				: convertView);
		TextView title = (TextView) layout
				.findViewById(ViewIds.title_text);
		TextView subtitle = (TextView) layout
				.findViewById(ViewIds.subtitle_text);
		TextView secondaryMessage = (TextView) layout.findViewById(ViewIds.secondary_message_text);
		secondaryMessage.setVisibility(View.VISIBLE);
		TextView body = (TextView) layout.findViewById(ViewIds.points_text);
		ImageView image = (ImageView) layout.findViewById(ViewIds.social_imageview);
		title.setVisibility(View.VISIBLE);
		subtitle.setVisibility(View.VISIBLE);
		// Without a poster name, the message moves up into the title and the subtitle is hidden.
		// Otherwise the poster name and message fill title and subtitle.
		if(TextUtils.isEmpty(post.extras.getString("POSTER_NAME")))
		{
			title.setText(post.extras.getString("MESSAGE"));
			subtitle.setVisibility(View.GONE);
		} else {
		title.setText(post.extras.getString("POSTER_NAME"));
		subtitle.setText(post.extras.getString("MESSAGE"));
		}
		
		if(TextUtils.isEmpty(post.extras.getString("SECONDARY_MESSAGE")))
		{
			secondaryMessage.setVisibility(View.GONE);
		} else {
			secondaryMessage.setText( post.extras.getString("SECONDARY_MESSAGE"));
		}
		
		// The ball count picks the plural form and is also the format argument.
		int quantity = post.rewardBalls;
		String bodyText = activity.getResources().getQuantityString(IntegerRes.numberOfBalls, quantity, quantity);
		Spannable ss = new SpannableString(bodyText);
		// enlarge and blacken every digit of the ball count
		ArrayList<Integer> indices = new ArrayList<Integer>(ss.length());
		// Digits are found by scanning, so the spans follow the count wherever the text places it.
		// With 12 balls, the 1 and the 2 each get a double-size span and a black span.
		for (int i = 0; i < ss.length(); ++i) {
		    char c = ss.charAt(i);
		    if (Character.isDigit(c)) {
		        indices.add(i);
		    }
		}

		for (int i = 0; i < indices.size(); ++i) {
			int index = indices.get(i);
		    ss.setSpan(new RelativeSizeSpan(2f), 
		            index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    ss.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
	
		body.setText(ss);
		// The image param must hold a Bitmap for the cast below to succeed. Without it the image
		// view is hidden.
		Parcelable img = post.params.getParcelable("image");
		if(img != null)
		{
			image.setVisibility(View.VISIBLE);
			image.setImageBitmap((Bitmap)img);
		} else {
			image.setVisibility(View.GONE);
		}
		return layout;
	}

	public int getChildrenCount(int groupPosition) {
		return getGroupList(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return getGroupList(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewGroup layout = (ViewGroup) (convertView == null ? activity.inflater
				.inflate(LayoutRes.social_item_header, null)
				: convertView);
		TextView txvTitle = (TextView) layout.findViewById(ViewIds.title_text);
		// Any position other than 0 gets the sharing header.
		if (groupPosition == EARNED_POSTS_GROUP) {
			txvTitle.setText(StringRes.earn_balls_by_sharing);
		}

		else {
			txvTitle.setText(StringRes.share_hit_wicket_cricket_posts);
		}

		return layout;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Clears and refills the same list object that groups holds, so group 0 keeps showing current
	 * data. Assigning a new list to the field would leave groups pointing at the old one.
	 */
	void setEarnedPosts(List<SocialRequest> posts) {
		earnedPosts.clear();
		earnedPosts.addAll(posts);
		notifyDataSetChanged();
	}

	/**
	 * Refills group 1 in place for the same reason.
	 */
	void setSharePosts(List<SocialRequest> posts) {
		sharePosts.clear();
		sharePosts.addAll(posts);
		notifyDataSetChanged();
	}
}
