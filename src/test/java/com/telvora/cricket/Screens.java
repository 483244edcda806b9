package com.telvora.cricket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.ui.PagedView;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moves between the app's screens as a user would. */
final class Screens {

	/** The activity that the given one started next, checked to be of the given class, and started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Drags the pager one page to the left or right. */
	static void swipe(PagedView pager, int pages) {
		pager.beginFakeDrag();
		pager.fakeDragBy(-pages * pager.getWidth() * 0.6f);
		pager.endFakeDrag();
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pager.computeScroll();
		}
	}

	/** The view of the page the pager shows. */
	static View currentPage(PagedView pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getCurrentPage() * pager.getWidth()) {
				return page;
			}
		}
		throw new AssertionError("no page at " + pager.getCurrentPage());
	}

	/** Clicks the first view of the activity that shows the given text. */
	static void clickText(Activity activity, String text) {
		if (!click(activity.getWindow().getDecorView(), text)) {
			throw new AssertionError("nothing shows " + text);
		}
	}

	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			view.performClick();
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (click(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** A sign-in callback for a sign-in that a test only needs done. */
	static final RevocableSignInCallback IGNORE = new RevocableSignInCallback() {
		public void onSuccess(Bundle bundle) {
		}

		public void onError(Exception e) {
			throw new AssertionError(e);
		}

		public void onCancel() {
		}

		public void onPermissionRevoked() {
		}
	};
}
