/*
 * Builds the help screen after a team is chosen and checks, through the WebView shadow's record of
 * the last loadData call, that the loaded instructions contain the text "How to play".
 */
package com.telvora.cricket;

import android.webkit.WebView;

import com.app.resources.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void loadsTheInstructionsPage() {
		TestApp.chooseTeam(0);
		HowToPlayGameActivity help = Robolectric.buildActivity(HowToPlayGameActivity.class).setup().get();
		WebView page = (WebView) help.findViewById(ViewIds.instructions_text);
		assertTrue(shadowOf(page).getLastLoadData().data.contains("How to play"));
	}
}
