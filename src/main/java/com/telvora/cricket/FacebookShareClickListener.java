/*
 * Disables the tapped button so a post can't be sent twice, then asks the fragment to post to
 * Facebook; onTimestamp re-enables the button.
 */
package com.telvora.cricket;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {

	final MatchWonCupFragment fragment;
	
	FacebookShareClickListener(MatchWonCupFragment wonCupFragment) {
		fragment = wonCupFragment;
	}
	
	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		fragment.postToFacebook();
	}

}
