/*
 * Shows the brackets of one tournament as swipeable pages and lets the player open a bracket
 * match. The tournament id comes from the launch intent, or from the saved state when the intent
 * has none. If neither supplies an id, the screen closes before any view is looked up. Otherwise
 * onCreate finds the views and calls onShareComplete, which fills the team header and hands the
 * brackets to a pager adapter. bindMatchViews tags each match view with its BracketMatch so that
 * onClick can read the tag back and open the match.
 */
package com.telvora.cricket;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.LayoutRes;
import com.telvora.cricket.match.Bracket;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.MatchStatus;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.List;

public class PlayCupActivity extends BaseSocialActivity implements
		View.OnClickListener {

	private final String logTag2 = PlayCupActivity.class.getSimpleName();

	private TextView leagueNameText;

	private TextView homeTeamText;

	private View playCupLayout;

	private ImageView playerImage;

	private PagedView pagedView;

	private PageIndicator pageIndicator;

	/**
	 * Stays -1 until onCreate finds an id; -1 is also the value saved when no id was found.
	 */
	private int tournamentId = -1;

	private OnPageChangeListener pageChangeListener = new BracketPageListener(this);

	/**
	 * Finishing right after starting the match removes this screen from the back stack, so Back
	 * does not return to the cup.
	 */
	private void openMatch(BracketMatch success) {
		MatchNavigation.startMission(this, success);
		finish();
	}

	/**
	 * Binds a bracket's matches onto the given match views, in order. When a bracket has two
	 * matches or fewer, unused views are GONE so the layout collapses. With more matches they are
	 * INVISIBLE so they still hold their space. Matches beyond the number of views are skipped.
	 */
	final void bindMatchViews(List<View> matchViews, Bracket bracket) {
		final int matchCount = bracket.getMatchCount();
		// Example: with 2 matches and 4 views, match 0 goes to view 0 and match 1 goes to view 2.
		// Views 1 and 3 stay GONE, so the pair sits around the centre.
		final boolean offsetCenter = matchCount <= 2;
		// clear unused views
		for (View v : matchViews) {
			if (matchCount <= 2) {
				v.setVisibility(View.GONE);
			} else {
				v.setVisibility(View.INVISIBLE);
			}
		}

		// bind views to matches
		for (int i = 0; i < matchCount; i++) {
			if (i <= matchViews.size() - 1) {
				View v = matchViews.get(i);
				if (offsetCenter) {
					// with only 2 matches the second one uses the third view
					if (i == 1) {
						v = matchViews.get(2);
					}
				}
				v.setVisibility(View.VISIBLE);
				v.setClickable(true);
				final BracketMatch bm = (BracketMatch) bracket.getMatches().get(i);
				final Drawable background = getResources().getDrawable(com.app.resources.DrawableIds.match_pillow);
				final Drawable foreground = new ColorDrawable(0x33000000);
				final Drawable foreground2 = getResources().getDrawable(com.app.resources.DrawableIds.match_pillow);
				// The pressed look is a plain colour layer drawn under a second copy of the pillow
				// drawable.
				final LayerDrawable pressedState = new LayerDrawable(
						new Drawable[] { foreground, foreground2 });
				final StateListDrawable listDrawable = new StateListDrawable();
				// A StateListDrawable uses the first state that matches. Adding the pressed state
				// before the enabled state lets a pressed, enabled view show the layered drawable.
				listDrawable.addState(new int[] { android.R.attr.state_pressed },
						pressedState);
				listDrawable.addState(new int[] { android.R.attr.state_enabled },
						background);

				v.setBackgroundDrawable(listDrawable);
				final Team team = bm.getAwayTeam();

				final ImageView pi = (ImageView) v.findViewById(com.app.resources.ViewIds.team_player_image);
				pi.setImageDrawable(getThemeHelper().getTeamDrawable(team,
						ArtType.PLAYER2));
				((TextView) v.findViewById(com.app.resources.ViewIds.team_name_text)).setText(team.getName());
				final ImageView awardImage = (ImageView) v.findViewById(com.app.resources.ViewIds.award_image);
				awardImage.setImageDrawable(getThemeHelper().getAwardIcon(
						bm.getCurrentAward()));

				final ImageView pauseImage = (ImageView) v.findViewById(com.app.resources.ViewIds.pause_image);
				// set visibility for this image
				if (bm.hasMatch()
						&& bm.getMatch().getState().getStatus() == MatchStatus.IN_PROGRESS) {
					pauseImage.setVisibility(View.VISIBLE);
				} else {
					pauseImage.setVisibility(View.INVISIBLE);
				}

				// bind properties
				v.setTag(bm);
				// The award image carries the same tag as its view. A click that reaches onClick
				// through either one resolves to the same match.
				awardImage.setTag(bm);
				// Locked brackets get their listener cleared, because a recycled view could still
				// hold the listener from an unlocked bracket.
				if (!bracket.isLocked(appData.getProfile())) {
					v.setOnClickListener(this);
				} else {
					v.setOnClickListener(null);
				}
			}
		}
	}

	void showActiveDot(int index) {
		pageIndicator.setActiveDot(index);
	}

	/**
	 * Rebuilds the whole screen from the current profile and the tournament id: team header,
	 * background, player art, title and bracket pages. The page indicator gets one dot per
	 * bracket, and its active dot is set from the pager's current page so both agree after a
	 * rebuild.
	 */
	@Override
	protected void onShareComplete() {
		final League l = appData.getProfile().getLeague();
		final Team team = appData.getProfile().getPlayerTeam();
		homeTeamText.setText(team.getName());
		leagueNameText.setText(l.getName());
		final Drawable d = getThemeHelper().getTeamBackground(team);
		playCupLayout.setBackgroundDrawable(d);
		playerImage.setImageDrawable(getThemeHelper().getTeamDrawable(team,
				ArtType.PLAYER1));
		fadeView(playerImage, 1, (float) 0.85, 0);

		// The tournament is looked up by id within the player's current league.
		final Tournament tournament = appData.getSectionById(l,
				tournamentId);
		setTitle(tournament.getName());
		pagedView.setAdapter(new BracketPagerAdapter(this, tournament
				.getBrackets()));
		pageIndicator.setDotCount(tournament.getBrackets().size());
		showActiveDot(pagedView.getCurrentPage());

	}

	@Override
	public void onClick(View v) {
		final Object object = v.getTag();
		// Views without a BracketMatch tag are ignored.
		if (object != null && object instanceof BracketMatch) {
			final BracketMatch success = (BracketMatch) object;
			openMatch(success);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.play_cup);
		tournamentId = getIntent().getIntExtra(AppConstants.EXTRA_TOURNAMENT_ID, -1);
		// The saved state is read only when the intent had no id, so an id in the intent always
		// wins.
		if (tournamentId == -1 && savedInstanceState != null) {
			tournamentId = savedInstanceState.getInt("tournamentId",
					-1);
		}
		// Finishing here leaves every view field null; onShareComplete is not reached in that
		// case.
		if (tournamentId == -1) {
			finish();
		} else {
			leagueNameText = (TextView) findViewById(com.app.resources.ViewIds.league_name_text);
			homeTeamText = (TextView) findViewById(com.app.resources.ViewIds.home_team_text);
			playCupLayout = findViewById(com.app.resources.ViewIds.play_cup_layout);
			playerImage = (ImageView) findViewById(com.app.resources.ViewIds.team_player_image);
			pagedView = (PagedView) findViewById(com.app.resources.ViewIds.paged_view);
			pageIndicator = (PageIndicator) findViewById(com.app.resources.ViewIds.page_indicator_other);
			// The page listener is attached before the adapter is set in onShareComplete.
			pagedView.setOnPageChangeListener(pageChangeListener);
			onShareComplete();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyTeamColor();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored so that a restored instance can rebuild the same tournament when the intent lacks
		// the extra.
		outState.putInt("tournamentId", tournamentId);

	}

}
