/*
 * Forwards a click on the attached view to the owner's click(), ignoring which view was clicked.
 */
package com.telvora.socialsdk.facebook;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
	final ClickTarget owner;

	ViewClickListener(ClickTarget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.click();

	}
}
