/*
 * Abstract Activity whose app icon and hamburger icon hooks return null unless a subclass
 * overrides them.
 */
package com.telvora.ui.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public abstract class BaseActivity extends Activity {

	protected Drawable getAppIcon() {
		return null;
	}

	protected Drawable getHamburgerIcon() {
		return null;
	}
}
