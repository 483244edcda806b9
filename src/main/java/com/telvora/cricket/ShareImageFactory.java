/*
 * Builds share and notification images for teams, tournaments, matches and trophies. Each loads
 * the SVG resource picked by a SocialPostType and fills it with a ColorMap and a TextMap. Every
 * public create method pairs with a private build method and differs only in turning the result
 * into a Bitmap or a Drawable. Color maps are layered: the team's palette, then its league's
 * common colors, then two background shades, and for some images palettes of other teams under
 * suffixed names. A shared Random picks those other teams, so the same inputs can give different
 * colors from call to call.
 */
package com.telvora.cricket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.telvora.cricket.match.AwardTier;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.Tournament;
import com.telvora.config.ColorMap;
import com.telvora.config.ColorMapping;
import com.telvora.config.TextMap;
import com.telvora.svgcache.SvgImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class ShareImageFactory {

	private static final String TAG = ShareImageFactory.class.getSimpleName();
	
	// the size of the images
	public final static int IMAGE_SIZE = 400;
	
	private final static Random random = new Random();
	
	private ShareImageFactory() { }

	/**
	 * Scales the red, green and blue channels by magnitude and caps each at 255, keeping alpha
	 * unchanged. With magnitude 1.5, a channel of 100 becomes 150 and one of 200 becomes 300,
	 * capped to 255. The int cast rounds down, so 101 becomes 151.
	 */
	private static int lightenColor(int color, float magnitude) {
		int alpha = Color.alpha(color);
		int red = (int)(Color.red(color) * magnitude);
		int green = (int)(Color.green(color) * magnitude);
		int blue = (int)(Color.blue(color) * magnitude);
		return Color.argb(alpha, Math.min(255,red),Math.min(255,green),Math.min(255,blue));
	}

	/**
	 * The Drawable variants further down call the same build methods, so both forms of one image
	 * get identical texts and colors.
	 */
	public static Bitmap createTeamBitmap(Context context, int width, Team team) {
		return buildTeamNotification(context,width, team).toBitmap();
	}
	public static Bitmap createTeamWithMatchBitmap(Context context, int width, Team team, Tournament tournament) {
		return buildTeam2Notification(context,width, team, tournament).toBitmap();
	}
	public static Bitmap createGameBitmap(Context context, int width, Team team, Tournament tournament, Tournament secondTournament) {
		return buildHitWicketNotification(context,width, team, tournament, secondTournament).toBitmap();
	}
	public static Bitmap createMatchResultBitmap(Context context, int width, Tournament tournament, MatchEngine matchEngine) {
		return buildMatchNotification(context,width, tournament, matchEngine).toBitmap();
	}

	/**
	 * Starts from the team palette, merges in the league's common colors and adds bgA and bgB
	 * last. buildMatchColors, buildGameColors and buildMatchExtras all start from this map.
	 */
	private static ColorMap buildTeamColors(Context context, Team team) {
		ColorMap result = getTeamPalette(team);
		League league = getTeamLeague(context, team);
		putLeagueColors(result, league);
		putBackgroundColors(result, team.getColors().getMainBackgroundColor());
		return result;
	}

	/**
	 * Finds the league by the team's league id in the ChallengeManager instance for this context.
	 */
	private static League getTeamLeague(Context context, Team team) {
		return ChallengeManager.getInstance(context).getLeagues().getLeague(team.getLeagueId());
	}


	private static void putLeagueColors(ColorMap result, League league) {
		result.mergeFrom(getLeagueColors(league), false);
	}

	private static ColorMap getTeamPalette(Team team) {
		return team.getColors().getTeamColors();
	}

	private static ColorMap getLeagueColors(League league) {
		return league.getColors().getCommonColors();
	}

	public static Drawable createTeamDrawable(Context context, int width,
	        Team team) {
		return buildTeamNotification(context, width, team).toDrawable();
	}
public static Drawable createTeamWithMatchDrawable(Context context, int width,
			Team team, Tournament tournament) {
		return buildTeam2Notification(context, width, team,tournament).toDrawable();
	}
	public static Drawable createGameDrawable(Context context, int width,
			Team team, Tournament tournament, Tournament secondTournament) {
		return buildHitWicketNotification(context, width, team, tournament, secondTournament).toDrawable();
	}
	public static Drawable createMatchResultDrawable(Context context, int width,
			Tournament tournament, MatchEngine match) {
		return buildMatchNotification(context,width, tournament, match).toDrawable();
	}


	private static ColorMap buildMatchColors(Context context, Team team, Tournament tournament) {
		// Needs at least two teams in the league besides team. Each draw calls nextInt with the
		// remaining size, which throws IllegalArgumentException when that size is zero.
		ColorMap result = buildTeamColors(context, team);
		// pick two other random teams of the tournament for the "b" and "c" colours
		List<Team> otherTeams = new ArrayList<Team>(tournament.getLeague().getTeams());
		// Removing from the copy leaves the league's own list untouched, and dropping team keeps
		// it from being drawn.
		otherTeams.remove(team);
		Team firstTeam = otherTeams.get(random.nextInt(otherTeams.size()));
		ColorMap other = getTeamPalette(firstTeam);
		copyColorEntries(result, other, "b");
		// The first pick is removed before the second draw, so c comes from the teams left over.
		otherTeams.remove(firstTeam);
		Team secondTeam = otherTeams.get(random.nextInt(otherTeams.size()));
		other = getTeamPalette(secondTeam);
		copyColorEntries(result, other, "c");
		return result;
	}

	/**
	 * Adds every mapping of other to result under its name plus suffix, so a mapping named X
	 * becomes Xb when suffix is b. The cast requires getMappings to hold ColorMapping entries.
	 */
	private static void copyColorEntries(ColorMap result, ColorMap other, String suffix) {
		for(ColorMapping en : (Collection<ColorMapping>) other.getMappings()) {
			result.addColor(en.getName()+suffix, en.getColor());
		}
	}

	/**
	 * A trophy color is added only when the award has a tier. The tier's key is looked up among
	 * the league's common colors, and a key the league does not define yields Color.WHITE. A null
	 * tier adds no trophy entry.
	 */
	private static ColorMap buildGameColors(Context context, Team team, Tournament tournament) {
		ColorMap result = buildTeamColors(context, team);
		AwardTier tier = tournament.computeAward().getLevel();
		if(tier != null) {
			ColorMap trophyColors = getLeagueColors(tournament.getLeague());
			int trophyColor = trophyColors.getColor(tier.key,Color.WHITE);
			result.addColor("trophy", trophyColor);
		}
		return result;
	}

	private static TextMap buildMatchTitle(Context context, MatchEngine match) {
		TextMap result = new TextMap();
		Team first = getFirstTeam(match);
		Team second = getSecondTeam(match);
		result.addText("Title",first.getShortName()+" vs "+second.getShortName());
		return result;
	}

	private static ColorMap getMatchColors(MatchEngine match) {
		return getTeamPalette(getFirstTeam(match));
	}

	private static TextMap buildTeamTitle(Context context, Team team) {
		TextMap result = new TextMap();
		result.addText("Title", team.getName());
		result.addText("Team Name", team.getName());
		return result;
	}

	/**
	 * Teams come from innings state, so which team is first depends on innings order, not on the
	 * user's side.
	 */
	private static Team getFirstTeam(MatchEngine match) {
		return match.getState().getFirstInningState().getTeam();
	}

	private static Team getSecondTeam(MatchEngine match) {
		return match.getState().getSecondInningState().getTeam();
	}

	private static TextMap buildCupTitle(Context context, Tournament tournament) {
		TextMap result = new TextMap();
		result.addText("Title", tournament.getName());
		return result;
	}

	private static TextMap buildTitleText(Context context, String title) {
		TextMap result = new TextMap();
		result.addText("Title", title);
		return result;
	}

	/**
	 * For a base with red 120, green 60 and blue 200, bgB has 180, 90 and 255, since 300 is
	 * capped.
	 */
	private static void putBackgroundColors(ColorMap colors, int baseColor) {
		colors.addColor("bgA", baseColor);
		colors.addColor("bgB", lightenColor(baseColor, 1.5f));
	}

	/**
	 * Every image passes through here: the post type alone picks the artwork, and the colors and
	 * texts are attached to it.
	 */
	private static SvgImage buildNotification(Context context, SocialPostType type, int size,
			TextMap texts, ColorMap colors) {
		SvgImage result = new SvgImage(context, type.titleResId, size, -1, true);
		result.addColorMap(colors);
		result.addTextMap(texts);
		return result;
	}

	private static SvgImage buildTeamNotification(Context context, int size, Team team) {
		TextMap texts = buildTeamTitle(context, team);
		ColorMap colors = buildTeamColors(context, team);
		return buildNotification(context,SocialPostType.SUPPORT_TEAM, size, texts, colors);
	}
	/**
	 * Uses the tournament name as the title but only team colors, unlike
	 * buildMatchGameNotification, which pairs the same title with match colors.
	 */
	private static SvgImage buildTeam2Notification(Context context, int size, Team team, Tournament tournament) {
        TextMap texts = buildTitleText(context,tournament.getName());
		ColorMap colors = buildTeamColors(context, team);
		return buildNotification(context,SocialPostType.SUPPORT_TEAM2, size, texts, colors);
	}
    /**
     * Fixed title over team colors plus random b and c palettes from the tournament's league.
     * buildHitWicketMatchNotification and buildHitWicketCupNotification assemble the same title,
     * colors and post type.
     */
    private static SvgImage buildHitWicketNotification(Context context, int size, Team team, Tournament tournament,Tournament secondTournament) {
		TextMap texts = buildTitleText(context, "Hit Wicket Cricket");
		ColorMap colors = buildMatchColors(context, team, tournament);
		return buildNotification(context,SocialPostType.SUPPORT_GAME, size, texts, colors);
	}
    private static SvgImage buildMatchGameNotification(Context context, int size, Team team, Tournament tournament) {
        TextMap texts = buildTitleText(context,tournament.getName());
		ColorMap colors = buildMatchColors(context, team, tournament);
		return buildNotification(context,SocialPostType.SUPPORT_GAME, size, texts, colors);
	}
	private static SvgImage buildHitWicketMatchNotification(Context context, int size, Team team, Tournament tournament, Tournament secondTournament) {
		TextMap texts = buildTitleText(context, "Hit Wicket Cricket");
		ColorMap colors = buildMatchColors(context,team, tournament);
		return buildNotification(context,SocialPostType.SUPPORT_GAME, size, texts, colors);
	}

	/**
	 * The cup image uses buildGameColors, so it gains a trophy color from the award tier when
	 * there is one.
	 */
	private static SvgImage buildCupNotification(Context context, int size,Team team, Tournament tournament) {
		TextMap texts = buildCupTitle(context, tournament);
		ColorMap colors = buildGameColors(context, team, tournament);
		return buildNotification(context,SocialPostType.ACHIEVMENT_CUP, size, texts, colors);
	}
	private static SvgImage buildHitWicketCupNotification(Context context, int size, Team team, Tournament tournament, Tournament secondTournament) {
		TextMap texts = buildTitleText(context, "Hit Wicket Cricket");
		ColorMap colors = buildMatchColors(context,team, tournament);
		return buildNotification(context,SocialPostType.SUPPORT_GAME, size, texts, colors);
	}
	/**
	 * The tie test comes first, so a tied result gets MATCH_RESULT_TIED whatever isUserWinner
	 * returns.
	 */
	private static SvgImage buildMatchNotification(Context context, int size, Tournament tournament,
			MatchEngine match) {
		SocialPostType type;
		if(match.getResult().isTie()) {
			type = SocialPostType.MATCH_RESULT_TIED;
		} else if (match.getResult().isUserWinner()) {
			type = SocialPostType.MATCH_RESULT_WON;
		} else {
			type = SocialPostType.MATCH_RESULT_LOST;
		}
		TextMap texts = buildMatchTitle(context, match);
		ColorMap colors = buildMatchExtras(context, match);
		return buildNotification(context,type, size, texts, colors);
	}
	/**
	 * Base colors come from the first innings team, and the second innings team's palette is added
	 * with suffix b.
	 */
	private static ColorMap buildMatchExtras(Context context, MatchEngine match) {
		ColorMap result = buildTeamColors(context,getFirstTeam(match));
		ColorMap other = getMatchPalette(match);
		copyColorEntries(result, other, "b");
		return result;
	}

	private static ColorMap getMatchPalette(MatchEngine match) {
		return getTeamPalette(getSecondTeam(match));
	}

	/**
	 * The match and trophy variants below follow the same Bitmap and Drawable pairing as the
	 * earlier create methods.
	 */
	public static Bitmap createMatchBitmap(Context context, int width, Team team,
			Tournament tournament) {
		return buildMatchGameNotification(context,width, team, tournament).toBitmap();
	}

	public static Bitmap createMatchBitmapWithTeams(Context context, int width, Team team,
			Tournament tournament, Tournament secondTournament) {
		return buildHitWicketMatchNotification(context,width, team, tournament, secondTournament).toBitmap();
	}

	public static Drawable createMatchDrawable(Context context, int width, Team team,
			Tournament tournament) {
		return buildMatchGameNotification(context,width, team, tournament).toDrawable();
	}

	public static Drawable createMatchDrawableWithTeams(Context context, int width, Team team,
			Tournament tournament, Tournament secondTournament) {
		return buildHitWicketMatchNotification(context,width, team, tournament, secondTournament).toDrawable();
	}

    public static Bitmap createTrophyBitmap(Context context, int width, Team team, Tournament tournament) {
		return buildCupNotification(context, width, team, tournament).toBitmap();
	}
    public static Bitmap createTrophyBitmapWithTeams(Context context, int width, Team team, Tournament tournament, Tournament secondTournament) {
		return buildHitWicketCupNotification(context, width, team, tournament, secondTournament).toBitmap();
	}
	public static Drawable createTrophyDrawable(Context context, int width, Team team, Tournament tournament) {
		return buildCupNotification(context, width, team, tournament).toDrawable();
	}
	public static Drawable createTrophyDrawableWithTeams(Context context, int width, Team team, Tournament tournament, Tournament secondTournament) {
		return buildHitWicketCupNotification(context, width, team, tournament, secondTournament).toDrawable();
	}
}
