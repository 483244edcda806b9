/*
 * Handles the pause and concede buttons of a dialog shown over GameActivity. While a bracket match
 * is in progress, pause calls onMatchPaused. Concede marks defeat, completes the match and clears
 * cached match data. Either way the dialog is dismissed, an interstitial ad is shown and the
 * activity finishes. With no match, or one not in progress, it only dismisses and finishes, so no
 * ad is shown.
 */
package com.telvora.cricket;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ViewIds;

class PauseConcedeClickListener implements View.OnClickListener {
	final GameActivity activity;
	final Dialog dialog;
	/**
	 * Each listener creates its own lock, so the synchronized block serializes clicks only on this
	 * instance, not across listeners.
	 */
	Object lock;
	
	PauseConcedeClickListener(GameActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		this.lock = new Object();
	}
	
	@Override
	public void onClick(View v) {
		synchronized (lock) {
			if (activity.bracketMatch != null
                    && activity.bracketMatch.isMatchInProgress()) {
				if (v.getId() == ViewIds.pause_button) {
					activity.bracketMatch
							.onMatchPaused();
				} else if (v.getId() == ViewIds.concede_button) {
					// Defeat is marked before completeMatch runs, then the cached user match data is
					// cleared.
					activity.bracketMatch
							.getMatch()
							.setUserTeamConcedesDefeat();
					activity.bracketMatch.completeMatch();
                    activity.getCricketApplication()
                            .clearCachedUserMatchData();
				}

				// An in-progress match with any other view id skips both branches but still
				// reaches this dismiss, the ad and finish.
				dialog.dismiss();
				activity.showInterstitialAd();
				activity.finish();
			} else {
				dialog.dismiss();
				activity.finish();
			}
		}
	}
}
