/*
 * Draws the team share image with native graphics and compares it with the social_team SVG
 * template rendered at the same width of 400. The corner pixel must match the team's main
 * background colour. The title band must hold wider white text than the template's, which shows
 * the team name replaced the template's title.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.resources.DrawableRes;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Team;
import com.telvora.svgcache.SvgImage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageFactoryTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	/** Width of the white title text in the band y 15..45 of a 400 x 200 share image. */
	private static int titleWidth(Bitmap image) {
		// left starts past the last column and right starts at -1. With no white pixel in the
		// band, the result is -1 - 400 = -401 for a 400-wide image, which fails the comparison
		// below.
		int left = image.getWidth(), right = -1;
		for (int y = 15; y < 45; y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Only pure white counts, with alpha masked off, so the width runs between the
				// outermost fully white pixels.
				if ((image.getPixel(x, y) & 0xffffff) == 0xffffff) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		return right - left;
	}

	@Test
	public void teamShareImageHasTheTeamBackgroundAndItsNameAsTitle() {
		Context context = RuntimeEnvironment.getApplication();
		Team team = (Team) ChallengeManager.getInstance(context).getProfile().getLeague().getTeams().get(0);
		Bitmap image = ShareImageFactory.createTeamBitmap(context, ShareImageFactory.IMAGE_SIZE, team);

		assertEquals(400, image.getWidth());
		assertEquals(200, image.getHeight());
		assertEquals(team.getColors().getMainBackgroundColor() & 0xffffff, image.getPixel(5, 5) & 0xffffff);
		Bitmap template = new SvgImage(context, DrawableRes.social_team, 400, -1, true).toBitmap();
		// The template's title reads "Title"; the team's name is longer, so its text is wider.
		assertTrue(team.getName().length() > 5);
		// The 20-pixel margin keeps small rendering differences from passing as a longer title.
		assertTrue(titleWidth(image) > titleWidth(template) + 20);
	}
}
