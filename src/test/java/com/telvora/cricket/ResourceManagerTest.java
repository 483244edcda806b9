/*
 * Renders ResourceManager's artwork in the ldpi bucket with native graphics and samples pixels to
 * check sizes and colours against the league's colour tables. The team is the first team of the
 * profile's league, read from the ChallengeManager singleton on each call. rgb() masks off alpha
 * before every colour comparison, so opacity does not affect the match. The last test checks which
 * drawable an award icon was created from, including the fallback when no drawable has the award's
 * name.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.app.resources.DrawableIds;
import com.telvora.cricket.match.Award;
import com.telvora.cricket.match.AwardTier;
import com.telvora.cricket.match.AwardType;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TeamSize;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ldpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceManagerTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Read fresh on each call, so every test sees the league of the current profile.
	 */
	private League league() {
		return ChallengeManager.getInstance(context).getProfile().getLeague();
	}

	private Team team() {
		return (Team) league().getTeams().get(0);
	}

	/**
	 * Keeps the low 24 bits; for example, 0x80123456 becomes 0x123456.
	 */
	private static int rgb(int color) {
		return color & 0xffffff;
	}

	@Test
	public void teamArtHasTheBucketWidthAndTheTeamUniform() {
		Team team = team();
		Bitmap art = ((BitmapDrawable) ResourceManager.getInstance(context).getTeamDrawable(team, ArtType.PLAYERS)).getBitmap();
		// players.svg is 200 x 100; the ldpi bucket asks for 450 wide, the height follows the aspect.
		assertEquals(450, art.getWidth());
		// A width of 450 over the 200-wide source is a 2.25 scale, so the height is 100 * 2.25 =
		// 225.
		assertEquals(225, art.getHeight());
		int uniform = team.getColors().getTeamColors().getColor("uniform", 0);
		// The point (20, 20) is expected in the uniform colour, and (20, 100) in the stripe
		// colour.
		assertEquals(rgb(uniform), rgb(art.getPixel(20, 20)));
		int stripe = team.getColors().getTeamColors().getColor("stripe", 0);
		assertEquals(rgb(stripe), rgb(art.getPixel(20, 100)));
	}

	@Test
	public void trophyColourFollowsTheAwardTier() {
		ResourceManager resources = ResourceManager.getInstance(context);
		for (AwardTier tier : new AwardTier[] { AwardTier.GOLD, AwardTier.BRONZE }) {
			Bitmap art = ((BitmapDrawable) resources.getTeamDrawable(team(), ArtType.TEAM_HOLDING_CUP, tier)).getBitmap();
			// The expected colour is read from the league's common colours, keyed by the tier. The
			// sample point at width/2 and height/6 maps to x 50, y 25 of the 100 x 150 design,
			// which lies inside the trophy box.
			int expected = league().getColors().getCommonColors().getColor(tier.key, 0);
			// holding_the_world_cup.svg: the trophy fills x 30..70, y 0..50 of 100 x 150.
			assertEquals(tier.key, rgb(expected), rgb(art.getPixel(art.getWidth() / 2, art.getHeight() / 6)));
		}
	}

	@Test
	public void awardIconIsPickedByNameAndFallsBackToTheSmallMedal() {
		ResourceManager resources = ResourceManager.getInstance(context);
		// The expected name combines tier, size and type, so GOLD, LARGE and CUP resolve to
		// gold_large_cup.
		assertEquals(DrawableIds.gold_large_cup, shadowOf(resources.getAwardIcon(new Award(AwardTier.GOLD, AwardType.CUP, TeamSize.LARGE))).getCreatedFromResId());
		// Without a type the name is gold_no, which no drawable has.
		assertEquals(DrawableIds.no_small_medal, shadowOf(resources.getAwardIcon(new Award(AwardTier.GOLD, null, TeamSize.LARGE))).getCreatedFromResId());
	}
}
