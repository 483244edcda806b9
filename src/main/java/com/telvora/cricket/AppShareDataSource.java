/*
 * Builds the three Facebook feed-post requests offered for sharing and supplies the app and team
 * details they need. getStoredItems makes a support-your-team post, a love-the-game post and a
 * team-progress post, in that order. Each post carries the graph endpoint, id, name, link,
 * picture, a rendered bitmap, caption and description in params, and a MESSAGE prompt in extras.
 * The text and URL getters look up the ChallengeManager singleton on every call, while the
 * constructor caches the manager and the profile. The love post's bitmap reads that cached
 * profile; the other two posts read the manager's current profile.
 */
package com.telvora.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.AppConfig;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.ServerImageUrlManager;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.facebook.FacebookConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AppShareDataSource extends AbstractFacebookSession {
    private ChallengeManager appData;
    /**
     * Captured once at construction, so the love post's bitmap and best sections use this profile
     * object rather than a freshly fetched one.
     */
    private Player2 teamData;

    protected AppShareDataSource(Context context) {
        super(context);
        appData = ChallengeManager.getInstance(context);
        teamData = appData.getProfile();
    }

    // Picks a random share message followed by a random review line.
    private final String randomShareText() {
        // Seeded from the clock on each call. The result is message, a space, review, then a full
        // stop: for example, message "Great app" and review "Loved it" give "Great app Loved it.".
        Random r = new Random(System.currentTimeMillis());
        int messageIndex = r.nextInt(ShareMessages.shareMessages.length);
        String message = ShareMessages.shareMessages[messageIndex];
        StringBuilder builder = (new StringBuilder()).append(message).append(" ");
        int reviewIndex = r.nextInt(ShareMessages.reviews.length);
        String review = ShareMessages.reviews[reviewIndex];
        return builder.append(review).append(".").toString();
    }

    /**
     * Returns the same single-team image URL as getAppPictureUrl and getShareImageUrl, built from
     * this app's id and the player's current team.
     */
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
        ChallengeManager manager = ChallengeManager.getInstance(this.context);
        AppConfig appInfo = manager.getAppInfo();
        int appId = appInfo.getAppId();
        Player2 profile = manager.getProfile();
        Team team = profile.getPlayerTeam();
        return ServerImageUrlManager.teamImageUrl(appId, team);
    }

    public final String getGooglePlayUrl() {
        return ChallengeManager.getInstance(this.context).getAppInfo().getGooglePlayUrl();
    }

    public final List getStoredItems() {
        ArrayList requests = new ArrayList();
        SocialRequest supportRequest = new SocialRequest();
        // The graph path is ME and FEED joined by a slash, and it is the same for all three posts.
        supportRequest.params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
        // The view id of the matching share option doubles as the request's identifier.
        supportRequest.params.putLong("id", ViewIds.support_your_home_team);
        Bundle supportLinkParams = supportRequest.params;
        String supportLink = this.getGooglePlayUrl();
        supportLinkParams.putString("link", supportLink);
        Bundle supportNameParams = supportRequest.params;
        StringBuilder supportNameStart = (new StringBuilder()).append("I support Team ");
        String supportTeamName = this.getTeamName();
        StringBuilder supportNameMiddle = supportNameStart.append(supportTeamName).append(" on ");
        String supportAppName = this.getAppName();
        String supportName = supportNameMiddle.append(supportAppName).toString();
        supportNameParams.putString("name", supportName);
        Bundle supportRepeatLinkParams = supportRequest.params;
        String supportRepeatLink = this.getGooglePlayUrl();
        supportRepeatLinkParams.putString("link", supportRepeatLink);
        Bundle supportPictureParams = supportRequest.params;
        String supportPicture = this.getAppIconUrl();
        supportPictureParams.putString("picture", supportPicture);
        Bundle supportImageParams = supportRequest.params;
        Context supportContext = this.context;
        // The team is read from the manager's current profile, not the cached one.
        Team team = this.appData.getProfile().getPlayerTeam();
        // Each call to getStoredItems renders three 800 px bitmaps into the bundles.
        Bitmap bitmap = ShareImageFactory.createTeamBitmap(supportContext, 800, team);
        supportImageParams.putParcelable("image", bitmap);
        Bundle supportCaptionParams = supportRequest.params;
        // This is a separate call from the love post's name, so the two texts are drawn
        // independently.
        String supportCaption = this.randomShareText();
        supportCaptionParams.putString("caption", supportCaption);
        // The description reads "<app> is a FREE cricket game on Google Play.".
        StringBuilder supportDescriptionBuilder = (new StringBuilder()).append(this.getAppName());
        String supportDescription = supportDescriptionBuilder.append(" is a FREE cricket game on Google Play.").toString();
        supportRequest.params.putString("description", supportDescription);
        Bundle supportExtras = supportRequest.extras;
        StringBuilder supportMessageStart = (new StringBuilder()).append("Support Team ");
        String supportMessageTeam = this.getTeamName();
        StringBuilder supportMessageBuilder = supportMessageStart.append(supportMessageTeam).append(" on your wall.");
        String supportMessage = supportMessageBuilder.toString();
        supportExtras.putString("MESSAGE", supportMessage);
        requests.add(supportRequest);
        SocialRequest loveRequest = new SocialRequest();
        loveRequest.params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
        // The love post uses the game-wide id and a random share text as its name rather than a
        // team line.
        loveRequest.params.putLong("id", ViewIds.tell_others_how_much_you_love_our_game);
        String loveName = this.randomShareText();
        loveRequest.params.putString("name", loveName);
        Bundle loveLinkParams = loveRequest.params;
        String loveLink = this.getGooglePlayUrl();
        loveLinkParams.putString("link", loveLink);
        Bundle lovePictureParams = loveRequest.params;
        // The picture is the team-pair image that depends on the league's best sections, unlike
        // the single-team URL used by the other two posts.
        String lovePicture = this.getTeamImageUrl();
        lovePictureParams.putString("picture", lovePicture);
        Bundle loveImageParams = loveRequest.params;
        Context loveContext = this.context;
        Team playerTeam = teamData.getPlayerTeam();
        // Best and best-available sections come from the cached profile's league and feed both the
        // game bitmap here and the pair URL above.
        Tournament bestSection = appData.findBestSection(teamData.getLeague());
        Tournament bestAvailableSection = appData.findBestAvailableSection(teamData.getLeague());
        Bitmap gameBitmap = ShareImageFactory.createGameBitmap(loveContext, 800, playerTeam, bestSection, bestAvailableSection);
        loveImageParams.putParcelable("image", gameBitmap);
        loveRequest.params.putString("caption", "FREE Fantasy Book Cricket Game");
        Bundle loveDescriptionParams = loveRequest.params;
        StringBuilder loveDescriptionStart = (new StringBuilder()).append("Download FREE ");
        String loveAppName = this.getAppName();
        StringBuilder loveDescriptionMiddle = loveDescriptionStart.append(loveAppName).append(" on Google Play. ");
        String loveDescriptionLink = this.getGooglePlayUrl();
        // The Play URL appears twice in this post: once as the link and again at the end of the
        // description text.
        String loveDescription = loveDescriptionMiddle.append(loveDescriptionLink).toString();
        loveDescriptionParams.putString("description", loveDescription);
        Bundle loveExtras = loveRequest.extras;
        StringBuilder loveMessageStart = (new StringBuilder()).append("Tell your friends about ");
        String loveMessageAppName = this.getAppName();
        StringBuilder loveMessageBuilder = loveMessageStart.append(loveMessageAppName).append(".");
        String loveMessage = loveMessageBuilder.toString();
        loveExtras.putString("MESSAGE", loveMessage);
        requests.add(loveRequest);
        SocialRequest progressRequest = new SocialRequest();
        progressRequest.params.putString(FacebookConstants.GRAPH_ENDPOINT, FacebookConstants.ME + "/" + FacebookConstants.FEED);
        progressRequest.params.putLong("id", ViewIds.share_your_home_teams_progress);
        Bundle progressNameParams = progressRequest.params;
        // The name reads "<team> is making progress in <app>".
        StringBuilder progressNameStart = (new StringBuilder()).append(this.getTeamName());
        StringBuilder progressNameMiddle = progressNameStart.append(" is making progress in ");
        String progressAppName = this.getAppName();
        String progressName = progressNameMiddle.append(progressAppName).toString();
        progressNameParams.putString("name", progressName);
        Bundle progressLinkParams = progressRequest.params;
        String progressLink = this.getGooglePlayUrl();
        progressLinkParams.putString("link", progressLink);
        Bundle progressPictureParams = progressRequest.params;
        // The picture is the same single-team URL as the support post's picture.
        String progressPicture = this.getShareImageUrl();
        progressPictureParams.putString("picture", progressPicture);
        Bundle progressImageParams = progressRequest.params;
        Context progressContext = this.context;
        ChallengeManager progressManager = this.appData;
        Bitmap progressBitmap = ShareImageFactory.createTeamBitmap(progressContext, 800, progressManager.getProfile().getPlayerTeam());
        progressImageParams.putParcelable("image", progressBitmap);
        String progressCaption = this.randomShareText();
        progressRequest.params.putString("caption", progressCaption);
        Bundle progressDescriptionParams = progressRequest.params;
        StringBuilder progressDescriptionStart = (new StringBuilder()).append(this.getAppName());
        StringBuilder progressDescriptionMiddle = progressDescriptionStart.append(" is on Google Play. ");
        String progressDescriptionLink = this.getGooglePlayUrl();
        String progressDescription = progressDescriptionMiddle.append(progressDescriptionLink).toString();
        progressDescriptionParams.putString("description", progressDescription);
        Bundle progressExtras = progressRequest.extras;
        StringBuilder progressMessageStart = (new StringBuilder()).append("Share Team ");
        String progressMessageTeam = this.getTeamName();
        // For a team named "Lions" the prompt is "Share Team Lions's progress on your wall."; the
        // escaped quote is just an apostrophe.
        StringBuilder progressMessageBuilder = progressMessageStart.append(progressMessageTeam).append("\'s progress on your wall.");
        String progressMessage = progressMessageBuilder.toString();
        progressExtras.putString("MESSAGE", progressMessage);
        requests.add(progressRequest);
        // Returns three requests in insertion order, which fixes the order they are offered in.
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

    /**
     * Combines the app id, the team and the league's best and best-available sections into one
     * paired image URL.
     */
    public final String getTeamImageUrl() {
        ChallengeManager manager = ChallengeManager.getInstance(this.context);
        AppConfig appInfo = manager.getAppInfo();
        int appId = appInfo.getAppId();
        Player2 profile = manager.getProfile();
        Team team = profile.getPlayerTeam();
        Tournament bestSection = manager.findBestSection(profile.getLeague());
        Tournament bestAvailableSection = manager.findBestAvailableSection(profile.getLeague());
        return ServerImageUrlManager.teamPairFullUrl(appId, team, bestSection, bestAvailableSection);
    }

    /**
     * Reads the name on every call, so it follows any change of the player's team.
     */
    public final String getTeamName() {
        return ChallengeManager.getInstance(this.context).getProfile().getPlayerTeam().getName();
    }

    public final String getWebsiteUrl() {
        return ChallengeManager.getInstance(this.context).getAppInfo().getWebsiteUrl();
    }
}
