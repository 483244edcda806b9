/*
 * Drives the home screen for a player who is in a league. onCreate sends the user to team
 * selection when there is no league, binds the views and builds the slide-out menu. onResume
 * registers the ball-count receiver and calls onShareComplete, which redraws the team art and
 * league names. It also restores the cup pager to its saved page and refreshes the balls text, the
 * new-league alert and the league highlight. onPause saves the pager page, unregisters the
 * receiver and closes an open menu. The activity's shared preferences hold the saved page and a
 * per-league "shown" flag, and menuOpen decides whether the home button opens or closes the menu.
 */
package com.telvora.cricket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;
import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.IdRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.AwardTier;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.LeagueCollection;
import com.telvora.cricket.match.SuggestedBracketMatch;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TournamentType;
import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PageIndicator;
import com.telvora.ui.PagedView;

import java.util.ArrayList;
import java.util.List;

public class LandingActivity extends BaseSocialActivity implements View.OnClickListener {

    /**
     * Preference key for the last cup page index. The league-shown flags live in the same
     * preferences, keyed by league name.
     */
    private static final String CUP_CARD_NUMBER_KEY = "cup_card_number";
    private TextView teamNameText;
    private TextView leagueNameText;
    private CupListAdapter pagerAdapter;
    private SuggestedBracketMatch matchSuggestion;
    private Button suggestMatchButton;
    private PagedView pagedView;
    private SharedPreferences preferences;
    private PageIndicator pageIndicator;
    private ImageView teamPlayerImage;
    private View landingLayout;
    private Animation slideUpAnimation;
    private Button storeButton;
    /**
     * Registered in onResume and unregistered in onPause. The two calls must stay paired, or the
     * unregister call fails on a receiver that was never registered.
     */
    private LandingReceiver leagueReceiver;

    //hamburger menu items
    ViewGroup hamburgerScroll;
    /**
     * Both menu animations are loaded lazily on first use and then reused. Their listeners receive
     * this activity.
     */
    private Animation hamburgerOpenAnimation;

    private Animation hamburgerCloseAnimation;
    /**
     * Raw list of TextViews whose ids were overwritten with league ids in buildHamburgerMenu.
     * highlightCurrentLeague matches them against the profile's league id.
     */
    private List leagueViews;
    private TextView leagueText;

    private TextView teamText;
    private OnPageChangeListener pageChangeListener;
    View newLeagueAlert;

    /**
     * This class reads the flag but never assigns it. It starts false, so the first home press
     * opens the menu.
     */
    protected boolean menuOpen = false;
    View overallFrame;

    /**
     * The list and the page listener are created here so they already exist when onCreate wires
     * the pager and builds the menu.
     */
    public LandingActivity() {
        super();
        this.leagueViews = new ArrayList();
        this.pageChangeListener = new LandingPageListener(this);
    }


    private boolean isLeagueShown(League league) {
        // A league that has never been marked reads as false, the default.
        return this.preferences.getBoolean(league.getName(), false);
    }

    private void markLeagueShown(League league) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(league.getName(), true);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    private void saveCupCardNumber(int page) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The value is read back by getCupCardNumber when onShareComplete restores the pager.
        editor.putInt(LandingActivity.CUP_CARD_NUMBER_KEY, page);
        editor.commit();
    }


    final void setActiveDot(int position) {
        this.pageIndicator.setActiveDot(position);
    }

    /*
     * Check to see if the Game object has a Team object.  If not, then we shouldn't even be
     * on this page, too early!
     */
    final void checkTeamSelected() {
        // finish only schedules the close, so the rest of onCreate still runs after the redirect.
        // buildHamburgerMenu is separately guarded by isInLeague for that reason.
        if (!this.appData.getProfile().isInLeague()) {
            Intent intent = new Intent(this, SelectATeamActivity.class);
            startActivity(intent);
            this.finish();
        }
    }


    private void buildHamburgerMenu() {
        this.hamburgerScroll = (ViewGroup)findViewById(ViewIds.hamburger_scroll);
        // The menu background takes the player team's main color, so a team must exist before this
        // runs.
        this.hamburgerScroll.setBackgroundColor(this.appData.getProfile().getPlayerTeam().getColors().getMainBackgroundColor());

        //build list of leagues
        LinearLayout leaguesLayout = (LinearLayout)findViewById(ViewIds.leagues_layout);
        TextView leaguesText = (TextView)findViewById(ViewIds.leagues);
        leaguesText.setText(StringRes.leagues);

        List<League> leagues = this.appData.getLeagues().getLeagues();
        for (League league : leagues) {
            // Each league gets a freshly inflated row with no parent. Rows are appended in the
            // order getLeagues returns them.
            LinearLayout leagueItemLayout = (LinearLayout)this.getLayoutInflater().inflate(LayoutRes.hamburger_league_menu_item, null);
            Button leagueButton = (Button)leagueItemLayout.findViewById(ViewIds.league_button);
            leagueButton.setText(league.getName());
            // The button's view id is replaced by the league id, so each button carries the id of
            // its league.
            leagueButton.setId(league.getId());
            leagueButton.setOnClickListener(new LandingButtonClickListener(this));

            leaguesLayout.addView(leagueItemLayout);

            // findViewById returns the first view with the current_league id. Its id is then
            // changed to the league id and the view is collected for highlighting.
            TextView currentText = (TextView) findViewById(ViewIds.current_league);
            currentText.setId(league.getId());
            this.leagueViews.add(currentText);
        }

        // the rest
        LinearLayout currentLeagueLayout = (LinearLayout)findViewById(ViewIds.current_league_layout);
        this.leagueText = (TextView)findViewById(ViewIds.league);
        this.leagueText.setText(StringRes.squads);
        // The label keeps the generic squads text unless the profile is ready, in which case it
        // shows the league name.
        if (this.appData.getProfile().isReady()) {
            this.leagueText.setText(this.appData.getProfile().getLeague().getName());
        }

        // All menu entries are inflated from one item layout with a null parent. Their on-screen
        // order is the order of the addView calls within each section.
        Button squads = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        squads.setText(StringRes.view_squads);
        squads.setOnClickListener(new SquadsClickListener(this));
        currentLeagueLayout.addView(squads);

        Button selectTeam = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        selectTeam.setText(StringRes.select_home_team);
        selectTeam.setOnClickListener(new SelectHomeTeamClickListener(this));
        currentLeagueLayout.addView(selectTeam);

        //current team
        LinearLayout teamLayout = (LinearLayout)findViewById(ViewIds.team_layout);
        this.teamText = (TextView)findViewById(ViewIds.team);
        this.teamText.setText(StringRes.team);
        // The team section header shows the player's team name only when the profile is in a
        // league.
        if (this.appData.getProfile().isInLeague()) {
            this.teamText.setText(this.appData.getProfile().getPlayerTeam().getName());
        }

        Button teamButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        teamButton.setText(StringRes.lineup);
        teamButton.setOnClickListener(new EditLineupClickListener(this));
        teamLayout.addView(teamButton);

        Button achievementsButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        achievementsButton.setText(StringRes.view_achievements);
        achievementsButton.setOnClickListener(new AchievementsClickListener(this));
        teamLayout.addView(achievementsButton);

        //settings
        LinearLayout settingsLayout = (LinearLayout)findViewById(ViewIds.settings_layout);
        TextView settingsText = (TextView)findViewById(ViewIds.settings);
        settingsText.setText(StringRes.settings);

        Button settingsButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        settingsButton.setText(StringRes.change_app_settings);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        settingsLayout.addView(settingsButton);

        Button howToPlayGameButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        howToPlayGameButton.setText(StringRes.how_to_play);
        howToPlayGameButton.setOnClickListener(new HowToPlayClickListener(this));
        settingsLayout.addView(howToPlayGameButton);


        Button rateUsButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        rateUsButton.setText(StringRes.rate_us);
        rateUsButton.setOnClickListener(new RateUsClickListener(this));
        settingsLayout.addView(rateUsButton);

        Button otherAppsButton = (Button)this.getLayoutInflater().inflate(LayoutRes.hamburger_menu_item, null);
        otherAppsButton.setText(StringRes.more_hit_wicket_games);
        otherAppsButton.setOnClickListener(new OtherAppsClickListener(this));
        settingsLayout.addView(otherAppsButton);
    }

    private void openHamburger() {
        if (this.hamburgerOpenAnimation == null) {
            this.hamburgerOpenAnimation = AnimationUtils.loadAnimation(this, AnimResources.hamburger_open);
            this.hamburgerOpenAnimation.setAnimationListener(new SetFlagAnimationListener(this));
        }

        // The open animation runs on the landing layout itself, moving it to reveal the menu
        // behind it.
        this.landingLayout.startAnimation(this.hamburgerOpenAnimation);
    }

    final void closeHamburger() {
        if (this.hamburgerCloseAnimation == null) {
            this.hamburgerCloseAnimation = AnimationUtils.loadAnimation(this, AnimResources.hamburger_close);
            this.hamburgerCloseAnimation.setAnimationListener(new ClearFlagAnimationListener(this));
        }

        // Raises the landing layout above its siblings in the frame, so it is drawn on top while
        // the close animation runs.
        this.landingLayout.bringToFront();
        this.landingLayout.startAnimation(this.hamburgerCloseAnimation);
    }

    private int getCupCardNumber() {
        // Defaults to page 0 when no page has been saved yet.
        return this.preferences.getInt(LandingActivity.CUP_CARD_NUMBER_KEY, 0);
    }

    /**
     * Promotes the top league. Example: a user in a lower league whose top league is unmarked sees
     * the alert with the top league's name and the team's cup art. Once the user's own league is
     * the highest priority, it is marked shown and the alert is skipped. After the top league has
     * been marked, the alert no longer shows.
     */
    private void showNewLeagueAlert() {
        League userLeague = this.appData.getProfile().getLeague();
        LeagueCollection leagues = this.appData.getLeagues();
        League highestPriority = leagues.getTopLeague();
        // The marking below is based on the user's league having the highest priority. The alert
        // check uses the shown flag stored under the top league's name.
        boolean topLeague = leagues.isHighestPriority(userLeague);

        // The top league is marked as shown once reached; otherwise the alert is shown
        // for the top league until it has been marked.
        if (topLeague) {
            this.markLeagueShown(this.appData.getProfile().getLeague());
        }

        if (!topLeague && !this.isLeagueShown(highestPriority)) {
            ImageView playerImage = (ImageView) this.newLeagueAlert.findViewById(ViewIds.player_with_cup_image);
            // The art is the player's team holding the cup at the crystal award tier.
            Drawable image = this.getThemeHelper().getTeamDrawable(this.appData.getProfile().getPlayerTeam(),
                    ArtType.TEAM_HOLDING_CUP, AwardTier.CRYSTAL);
            playerImage.setImageDrawable(image);

            TextView leagueNameText = (TextView) this.newLeagueAlert.findViewById(ViewIds.league_name_text);
            leagueNameText.setText(highestPriority.getName());

            if (this.slideUpAnimation == null) {
                this.slideUpAnimation = AnimationUtils.loadAnimation(this, AnimResources.slide_up_in);
                // The 800 ms set here overrides the duration stored in the animation resource.
                this.slideUpAnimation.setDuration(800);
                this.slideUpAnimation.setAnimationListener(new ShowViewAnimationListener(this));
            }

            this.newLeagueAlert.startAnimation(this.slideUpAnimation);
        }
    }

    /**
     * The row whose id equals the profile's league id gets the team's drawer color. Every other
     * row gets 0x00FFFFFF, which has alpha 0 and so is transparent.
     */
    private void highlightCurrentLeague() {
        int currentLeagueId = this.appData.getProfile().getLeagueId();

        for (Object o : this.leagueViews) {
            TextView leagueText = (TextView)o;
            if (leagueText.getId() == currentLeagueId) {
                leagueText.setBackgroundColor(this.appData.getProfile().getPlayerTeam().getColors().getDrawerBackgroundColor());
            } else {
                leagueText.setBackgroundColor(0x00FFFFFF);
            }
        }
    }

    /*
     * Shows the ball count on the store button, with each numeral enlarged,
     * colored and bold.
     */
    final void updateBallsText() {
        int userBalls = this.appData.getProfile().getBalls();

        //red color
        Drawable ballsDrawable = this.getResources().getDrawable(DrawableIds.cricket_balls).getConstantState().newDrawable();
        ballsDrawable.mutate();

        ballsDrawable.setColorFilter(this.getResources().getColor(ColorResources.red_400), PorterDuff.Mode.SRC_ATOP);
        int textColor = this.getResources().getColor(ColorResources.grey_800);

        Spannable str = new SpannableString(userBalls + " balls. Get more");
        // The initial capacity is the text length, the most digits the string could hold.
        ArrayList<Integer> numberPositions = new ArrayList(str.length());

        // first, find and collect numeral positions.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                numberPositions.add(new Integer(i));
            }
        }

        // then, modify each char by position to look how we want.
        for (int i = 0; i < numberPositions.size(); i++) {
            int pos = numberPositions.get(i);
            // The span end is exclusive, so pos to pos + 1 covers exactly one character.
            str.setSpan(new RelativeSizeSpan(1.4f), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(textColor), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.storeButton.setText(str);
    }

    private void toggleHamburger() {
        // The new-league alert is hidden before any menu toggle, so it never stays over an opening
        // or closing menu.
        this.newLeagueAlert.setVisibility(ViewGroup.GONE);

        if (this.menuOpen) {
            this.closeHamburger();
        } else {
            this.openHamburger();
        }
    }

    @Override
    protected void onShareComplete() {
        // Team art and names update only when the profile is in a league. The league name below is
        // read unconditionally.
        if (this.appData.getProfile().isInLeague()) {
            Team team = this.appData.getProfile().getPlayerTeam();

            this.landingLayout.setBackgroundDrawable(this.getThemeHelper().getTeamBackground(team));
            this.teamNameText.setText(team.getName());

            Drawable player = this.getThemeHelper().getTeamDrawable(team, ArtType.PLAYER1);
            this.teamPlayerImage.setImageDrawable(player);
            this.fadeView(this.teamPlayerImage, 1, 0.85f, 0);

            this.teamText.setText(team.getName());
        }

        // Get and show the current league.
        String leagueName = this.appData.getProfile().getLeague().getName();
        this.leagueNameText.setText(leagueName);
        this.leagueText.setText(leagueName);

        CricketUtils.showTournamentLabel(this.teamNameText);
        // A new adapter is built on every refresh, and the dot count follows its page count.
        this.pagerAdapter = new CupListAdapter(this);
        this.pagedView.setAdapter(this.pagerAdapter);
        this.pageIndicator.setDotCount(this.pagerAdapter.getCount());

        // Move to the Card that corresponds to the last position.
        this.pagedView.setCurrentPage(this.getCupCardNumber());
        // Shows initial (or last used) dot in pager
        this.setActiveDot(this.pagedView.getCurrentPage());

        // The suggestion may be null; suggestMatch checks for that before starting a match.
        this.matchSuggestion = this.appData.getSummary();

        this.suggestMatchButton.setText(MatchNavigation.getPlayLabel(this));
        // The alert, balls text and league highlight refresh first, then the onViewsRefreshed hook
        // runs last.
        this.showNewLeagueAlert();
        this.updateBallsText();
        this.highlightCurrentLeague();
        this.onViewsRefreshed();
    }

    public void playCup(int tournamentId) {
        Intent intent = new Intent(this, PlayCupActivity.class);
        // The tournament id travels to PlayCupActivity as an intent extra.
        intent.putExtra(AppConstants.EXTRA_TOURNAMENT_ID, tournamentId);
        this.startActivity(intent);
    }

    public void dismissAlert(View view) {
        this.newLeagueAlert.setVisibility(ViewGroup.GONE);
        // Dismissing the alert goes straight to the open menu.
        this.openHamburger();
    }


    public void editLineup(View v) {
        Intent intent = new Intent(this, EditLineupActivity.class);
        this.startActivity(intent);
    }

    public void getBalls(View v) {
        Intent intent = new Intent(this, GetMoreBallsActivity.class);
        this.startActivity(intent);
    }

    @Override
    protected Drawable getHamburgerIcon() {
        return this.getResources().getDrawable(DrawableIds.hamburger);
    }

    public void howToPlay(View v) {
        Intent intent = new Intent(this, HowToPlayGameActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first; only with the menu closed does it leave the activity.
        if (this.menuOpen) {
            this.closeHamburger();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Views without this tag are ignored, and the tag is expected to be a Long. Example: tag
        // 7L gives id 7. A head-to-head section opens HeadToHeadActivity with no id extra, and any
        // other type starts PlayCupActivity with id 7.
        Object tag = v.getTag(ViewIds.tag_tournament);

        if (tag != null) {
            int tournamentId = ((Long) tag).intValue();

            if (this.appData.getSectionById(this.appData.getProfile().getLeague(),
                    tournamentId).getType() == TournamentType.HEAD_TO_HEAD) {
                this.startActivity(new Intent(this, HeadToHeadActivity.class));

            } else {
                this.playCup(tournamentId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The team check runs before any content is set, so a user without a league is redirected
        // first.
        this.checkTeamSelected();

        this.setContentView(LayoutRes.landing);

        this.overallFrame = this.findViewById(ViewIds.landing_overall_frame);
        this.landingLayout = this.findViewById(ViewIds.landing_layout);

        this.teamNameText = (TextView)this.findViewById(ViewIds.team_name_text);
        this.leagueNameText = (TextView)this.findViewById(ViewIds.league_name_text);
        this.suggestMatchButton = (Button)this.findViewById(ViewIds.suggest_match_button);
        this.pagedView = (PagedView)this.findViewById(ViewIds.paged_view);
        this.pageIndicator = (PageIndicator)this.findViewById(ViewIds.page_indicator_other);
        this.teamPlayerImage = (ImageView)this.findViewById(ViewIds.team_player_image);
        this.pagedView.setOnPageChangeListener(this.pageChangeListener);
        this.storeButton = (Button)this.findViewById(ViewIds.store_button);

        //settings
        this.preferences = this.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.leagueReceiver = new LandingReceiver(this);
        this.newLeagueAlert = this.findViewById(ViewIds.new_league_alert);


        // The menu reads the player team's colors and name, so it is built only when the profile
        // is in a league.
        if (this.appData.getProfile().isInLeague()) {
            // construct the hamburger menu
            this.buildHamburgerMenu();
        }

        // Enabling the home button makes its press arrive in onOptionsItemSelected as
        // android.R.id.home, which toggles the menu.
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setIcon(this.getHamburgerIcon());
        this.setTitle(this.appData.getAppInfo().getAppName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(IdRes.landing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == ViewIds.menu_get_balls) {
            Intent getBallsIntent = new Intent(this, GetMoreBallsActivity.class);
            this.startActivity(getBallsIntent);

        } else if (item.getItemId() == android.R.id.home) {
            this.toggleHamburger();
        }

        // Returns true for every item, including ones neither branch handles.
        return true;
    }

    @Override
    protected void onPause() {
        // The current page is saved before leaving, so the next onShareComplete reopens the same
        // cup card.
        this.saveCupCardNumber(this.pagedView.getCurrentPage());

        this.unregisterReceiver(this.leagueReceiver);

        if (this.menuOpen) {
            // An open menu is animated closed on pause, so the screen does not come back with the
            // menu showing.
            this.closeHamburger();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver listens for ball-count changes while the activity is in the foreground.
        this.registerReceiver(this.leagueReceiver,
                new IntentFilter(AppConstants.ACTION_USER_BALL_COUNT_CHANGED));

        // Refresh the data based on the game.
        if (this.appData.getProfile().isInLeague()) {
            // onShareComplete is the full refresh, so data changed on other screens shows up when
            // the user returns.
            this.onShareComplete();

        } else {
            // Seems like an error has occurred so exit from this LandingActivity.
            this.finish();
        }
    }

    public void otherApps(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        this.startActivity(intent);
    }

    public void rateUs(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.appData.getAppInfo().getAppPackage()));
        this.startActivity(intent);
    }

    public void selectHomeTeam(View view) {
        Intent intent = new Intent(this, SelectATeamActivity.class);
        this.startActivity(intent);
    }

    public void settings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        this.startActivity(intent);
    }


    public void squads(View view) {
        Intent intent = new Intent(this, ViewSquadsActivity.class);
        this.startActivity(intent);
    }

    public void suggestMatch(View view) {
        // Does nothing when the summary produced no suggestion.
        if (this.matchSuggestion != null) {
            MatchNavigation.startMission(this, this.matchSuggestion.getBracketMatch());
        }
    }

    public void viewAchievements(View v) {
        Intent intent = new Intent(this, ViewAchievementsActivity.class);
        this.startActivity(intent);
    }

    public void viewTeam(View v) {

    }

    /**
     * Empty hook called at the end of every refresh; subclasses can override it.
     */
    protected void onViewsRefreshed() {
    }

}
