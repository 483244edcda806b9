package com.telvora.cricket;

import android.webkit.WebView;

import com.app.resources.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	@Test
	public void loadsTheInstructionsPage() {
		Screens.chooseTeam(0);
		HowToPlayGameActivity help = Robolectric.buildActivity(HowToPlayGameActivity.class).setup().get();
		WebView page = (WebView) help.findViewById(ViewIds.instructions_text);
		assertTrue(shadowOf(page).getLastLoadData().data.contains("How to play"));
	}
}
