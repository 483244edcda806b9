/*
 * Base activity for the game's screens, wiring the shared game data manager into the social login
 * layer and adding common screen behaviour. onCreate must run first: it makes the window
 * fullscreen, creates the handler and fetches the ChallengeManager singleton that the providers,
 * team colouring and sharing all read. Each share method shows a progress dialog, reads the
 * provider method name from the request's params and hands both to the matching login call, along
 * with a task that receives the dialog. onResume and onPause log screen start and end under the
 * concrete subclass's simple name.
 */
package com.telvora.cricket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.app.resources.DrawableIds;
import com.app.resources.IdRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.a.AnalyticsTracker;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;
import com.telvora.ui.SocialLoginActivity;

/**
 * Provides functionality common to most activities.
 */
public class BaseSocialActivity extends SocialLoginActivity {
    /**
     * Set in onCreate and null before it, so subclasses must not touch it earlier.
     */
    protected ChallengeManager appData;
    /**
     * Created in onCreate on the activity's thread, so tasks posted to it run on that thread.
     */
    protected Handler handler;

    protected void goToLanding() {
        Intent intent = new Intent(this, LandingActivity.class);
        // CLEAR_TOP finishes any activities above an existing landing screen instead of stacking a
        // second one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void setActionBarColor(int color) {
        ViewGroup v = (ViewGroup) findViewById(ViewIds.actionbar_compat);
        // Only layouts that include the compat action bar view get coloured; other layouts are
        // left unchanged.
        if(v != null) {
            v.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    protected void scheduleDelayedRun() {
        // AdShowTask runs about 100 ms later through the handler.
        handler.postDelayed(new AdShowTask(this), 100);
    }

    protected void applyTeamColor() {
        // A player with no league has no team colours, so the bar keeps its default colour.
        if(appData.getProfile().isInLeague()) {
            setActionBarColor(appData.getProfile().getPlayerTeam().getColors().getMainBackgroundColor());
        }
    }

    @Override
    protected AbstractFacebookSession getSession() {
        return appData.getAppInfo().getFacebookDataManager();
    }

    @Override
    protected GPlusProvider getGPlusProvider() {
        return appData.getAppInfo().getGPlusDataManager();
    }

    @Override
    protected TwitterFeed getTwitterFeed() {
        return appData.getAppInfo().getTwitterDataManager();
    }

    @Override
    protected Drawable getAppIcon() {
        Drawable d = getResources().getDrawable(DrawableIds.ic_launcher);
        // Pads the launcher icon by 20 px on every side.
        InsetDrawable id = new InsetDrawable(d, 20, 20, 20, 20);
        return id;
    }

    @Override
    protected Class getLoginActivityClass() {
        return LoginToFacebookActivity.class;
    }

    /**
     * Empty hooks that subclasses override to react to a share's outcome; by default nothing
     * happens.
     */
    protected void onShareFailed() {

    }

    protected void onShareComplete() {

    }

    public void shareViaGooglePlus(SocialRequest request) {
        // The dialog is indeterminate and cancelable, and the task passed to the login call
        // receives it along with the request.
        ProgressDialog dlg = ProgressDialog.show(this, getString(StringRes.posting),
                getString(StringRes.hang_tight_we_complete_this_action), true, true);
        String method = request.params.getString("gplus_method");
        loginWithGPlus(method, request.params, new TwitterPostTask(this, this, request, dlg));
    }

    public void shareViaFacebook(SocialRequest request) {
        ProgressDialog dlg = ProgressDialog.show(this, getString(StringRes.posting),
                getString(StringRes.hang_tight_we_complete_this_action), true, true);
        // Each share path reads its own params key for the method name, "graph_endpoint" here, and
        // getString yields null if the key is absent.
        String method = request.params.getString("graph_endpoint");
        loginWithFacebook(method, request.params, new FacebookGraphTask(this, this, request, dlg));
    }

    public void shareViaTwitter(SocialRequest request) {
        ProgressDialog dlg = ProgressDialog.show(this, getString(StringRes.posting),
                getString(StringRes.hang_tight_we_complete_this_action), true, true);
        String twitterMethod = request.params.getString("twitter_method");
        loginWithTwitter(twitterMethod, request.params, new TwitterShareTask(this, this, request, dlg));
    }

    protected CricketApplication getCricketApplication() {
        return (CricketApplication) getApplication();
    }

    protected ResourceManager getThemeHelper() {
        return ResourceManager.getInstance(this);
    }

    protected AnalyticsTracker getTracker() {
        return getCricketApplication().getStorage();
    }

    public void fadeView(View view, float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha); // From, to
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true); // Tell it to persist after the animation ends
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler = new Handler();
        appData = ChallengeManager.getInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(IdRes.getballs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.menu_get_balls) {
            Intent i = new Intent(this, GetMoreBallsActivity.class);
            startActivity(i);
        }

        // The base handling still runs for every item, including the one that just opened the
        // get-more-balls screen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getClass gives the runtime subclass, so each screen reports its own name, pairing with
        // the SCREEN_NAME event logged in onResume.
        getTracker().trackEvent("END_SCREEN_NAME", this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTracker().trackEvent("SCREEN_NAME", this.getClass().getSimpleName());
    }
}
