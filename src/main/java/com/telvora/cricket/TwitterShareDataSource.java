/*
 * Builds the Twitter share items for the player's current team: a one-time follow request, a
 * support-your-team tweet and a love-the-game tweet. Each item has a params bundle the Twitter
 * side acts on and an extras MESSAGE shown as the prompt. Tweet text comes from buildTweetText,
 * which joins a random review, an optional prefix and the highlighted app name and hashtag; each
 * tweet then gets the Google Play link and an attached bitmap. The constructor caches the manager
 * and profile used for the trophy image, while the getters fetch the manager singleton on every
 * call.
 */
package com.telvora.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.AppConfig;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.CricketUtils;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.ServerImageUrlManager;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.twitter.TwitterFeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class TwitterShareDataSource extends TwitterFeed {
    private static final String TAG = TwitterShareDataSource.class.getSimpleName();
    private ChallengeManager appData;
    private Player2 teamData;

    protected TwitterShareDataSource(Context context) {
        super(context);
        appData = ChallengeManager.getInstance(context);
        teamData = appData.getProfile();
    }

    private final String buildTweetText(String prepend) {
        // Seeded from the clock on each call, so every tweet draws its own review.
        Random random = new Random(System.currentTimeMillis());
        // The app name and hashtag are joined with a single space before highlightCricket
        // processes them.
        String h = CricketUtils.highlightCricket(ChallengeManager.getInstance(context).getAppInfo().getAppName() + " " +
                ChallengeManager.getInstance(context).getAppInfo().getAppHashTag());
        h = prepend + h;
        int r2 = random.nextInt(ShareMessages.reviews.length);
        String review = ShareMessages.reviews[r2];
        // Gives review + ". " + prefix + highlighted text: with review "Loved it" and prefix "X ",
        // the result is "Loved it. X " followed by the highlighted name and hashtag.
        return review + ". " + h;
    }

    public final String getAppIconUrl() {
        ChallengeManager manager = ChallengeManager.getInstance(this.context);
        AppConfig appInfo = manager.getAppInfo();
        int appId = appInfo.getAppId();
        Player2 profile = manager.getProfile();
        Team team = profile.getPlayerTeam();
        return ServerImageUrlManager.teamImageUrl(appId, team);
    }

    public final String getAppName() {
        return ChallengeManager.getInstance(this.context).getAppInfo().getAppName();
    }

    public final String getAppPictureUrl() {
        // Returns the paired team image URL, so the result depends on the league's best sections
        // and not only on the team.
        return getTeamImageUrl();
    }

    public final String getGooglePlayUrl() {
        return ChallengeManager.getInstance(this.context).getAppInfo().getGooglePlayUrl();
    }

    /**
     * Three requests in fixed order: follow, support, love. Only follow sets oneTime.
     */
    public final List getStoredItems() {
        ArrayList requests = new ArrayList();
        SocialRequest followRequest = new SocialRequest();
        // Only this request is one-time. It carries the account handle instead of tweet text, and
        // its method key asks for a friendship to be created.
        followRequest.oneTime = true;
        followRequest.params.putLong("id", (long)ViewIds.follow_us_on_twitter);
        Bundle followParams = followRequest.params;
        String handle = this.getScreenName();
        followParams.putString("twitter_handle", handle);
        followRequest.params.putString("twitter_method", "method_create_friendship");
        Bundle followExtras = followRequest.extras;
        StringBuilder followMessageStart = (new StringBuilder()).append(this.context.getString(StringRes.follow_us));
        String followHandle = this.getScreenName();
        // The on_twitter text is appended with no space before it, so any gap after the handle
        // must come from that string resource itself.
        StringBuilder followMessageMiddle = followMessageStart.append(" @").append(followHandle);
        String followOnTwitter = this.context.getString(StringRes.on_twitter);
        String followMessage = followMessageMiddle.append(followOnTwitter).toString();
        followExtras.putString("MESSAGE", followMessage);
        requests.add(followRequest);
        SocialRequest supportRequest = new SocialRequest();
        supportRequest.params.putLong("id", (long)ViewIds.support_your_home_team);
        String supportText = this.context.getString(StringRes.i_support);
        StringBuilder supportPrefixStart = (new StringBuilder()).append(supportText).append(" #");
        String slugName = this.getTeamSlugName();
        String supportPrefix = supportPrefixStart.append(slugName).append(" ").toString();
        String inText = this.context.getString(StringRes.in);
        // The prefix is i_support + " #" + slug + " " + in + " ", so the team slug becomes a
        // hashtag inside the tweet.
        StringBuilder supportPrependBuilder = (new StringBuilder()).append(supportPrefix).append(inText).append(" ");
        String supportTweet = this.buildTweetText(supportPrependBuilder.toString());
        StringBuilder supportMessageBuilder = (new StringBuilder()).append(supportTweet).append(" ");
        String supportLink = this.getGooglePlayUrl();
        String supportMessage = supportMessageBuilder.append(supportLink).toString();
        // Here MESSAGE goes into params as the tweet body; the extras MESSAGE set below is the
        // prompt text.
        supportRequest.params.putString("MESSAGE", supportMessage);
        supportRequest.params.putString("twitter_method", "method_update_status");
        Bundle supportExtras = supportRequest.extras;
        StringBuilder supportExtraStart = (new StringBuilder()).append(this.context.getString(StringRes.show_your_support_for_team));
        String teamName = this.getTeamName();
        StringBuilder supportExtraMiddle = supportExtraStart.append(" ").append(teamName);
        String supportOnTwitter = this.context.getString(StringRes.on_twitter);
        String supportExtraMessage = supportExtraMiddle.append(supportOnTwitter).toString();
        supportExtras.putString("MESSAGE", supportExtraMessage);
        // The team bitmap is rendered at ShareImageFactory.IMAGE_SIZE from the manager's current
        // profile.
        Bitmap teamBitmap = ShareImageFactory.createTeamBitmap(this.context, ShareImageFactory.IMAGE_SIZE, this.appData.getProfile().getPlayerTeam());
        supportRequest.params.putParcelable("image", teamBitmap);
        requests.add(supportRequest);
        SocialRequest loveRequest = new SocialRequest();
        loveRequest.params.putLong("id", (long)ViewIds.tell_others_how_much_you_love_our_game);
        // With an empty prefix the tweet is the review, ". ", and the highlighted name and
        // hashtag, followed by a space and the Play link.
        String loveTweet = this.buildTweetText("");
        StringBuilder loveMessageBuilder = (new StringBuilder()).append(loveTweet).append(" ");
        String loveLink = this.getGooglePlayUrl();
        String loveMessage = loveMessageBuilder.append(loveLink).toString();
        loveRequest.params.putString("MESSAGE", loveMessage);
        loveRequest.params.putString("twitter_method", "method_update_status");

        Context context = this.context;
        Team playerTeam = teamData.getPlayerTeam();
        // The best and best-available sections come from the profile cached at construction and
        // feed the trophy image.
        Tournament player = appData.findBestSection(teamData.getLeague());
        Tournament availablePlayer = appData.findBestAvailableSection(teamData.getLeague());
        Bitmap trophyBitmap = ShareImageFactory.createTrophyBitmapWithTeams(context, ShareImageFactory.IMAGE_SIZE, playerTeam, player, availablePlayer);
        loveRequest.params.putParcelable("image", trophyBitmap);
        Bundle loveExtras = loveRequest.extras;
        StringBuilder loveExtraStart = (new StringBuilder()).append(this.context.getString(StringRes.tell_others_about)).append(" ");
        String appName = this.getAppName();
        StringBuilder loveExtraMiddle = loveExtraStart.append(appName);
        String loveOnTwitter = this.context.getString(StringRes.on_twitter);
        String loveExtraMessage = loveExtraMiddle.append(loveOnTwitter).toString();
        loveExtras.putString("MESSAGE", loveExtraMessage);
        requests.add(loveRequest);
        return requests;
    }

    public final String getShareImageUrl() {
        ChallengeManager manager = ChallengeManager.getInstance(this.context);
        AppConfig appInfo = manager.getAppInfo();
        int appId = appInfo.getAppId();
        Player2 profile = manager.getProfile();
        Team team = profile.getPlayerTeam();
        return ServerImageUrlManager.teamImageUrl(appId, team);
    }

    public final String getTeamImageUrl() {
        ChallengeManager manager = ChallengeManager.getInstance(this.context);
        AppConfig appInfo = manager.getAppInfo();
        int appId = appInfo.getAppId();
        Player2 profile = manager.getProfile();
        Team team = profile.getPlayerTeam();
        Tournament bestSection = manager.findBestSection(profile.getLeague());
        Tournament bestAvailableSection = manager.findBestAvailableSection(profile.getLeague());
        // Combines the app id, the team and both best sections into one paired image URL.
        return ServerImageUrlManager.teamPairFullUrl(appId, team, bestSection, bestAvailableSection);
    }

    public final String getTeamName() {
        return ChallengeManager.getInstance(this.context).getProfile().getPlayerTeam().getName();
    }

    public final String getWebsiteUrl() {
        return ChallengeManager.getInstance(this.context).getAppInfo().getWebsiteUrl();
    }

    /**
     * Returns the slug used after "#" in the support tweet, read afresh on every call.
     */
    public final String getTeamSlugName() {
        return ChallengeManager.getInstance(this.context).getProfile().getPlayerTeam().getSlugName();
    }
}
