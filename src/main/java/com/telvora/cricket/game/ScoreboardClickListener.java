/*
 * Handles clicks on a ScoreboardButton. With no popup showing, it flags the click in the
 * preferences, hides the activity's instructional overlays, shows progress and posts a
 * PopupShowTask 100 ms later. With a popup showing, it dismisses it.
 */
package com.telvora.cricket.game;

import android.view.View;

class ScoreboardClickListener implements View.OnClickListener {
	
	final ScoreboardButton scoreboardButton;
	
	ScoreboardClickListener(ScoreboardButton scoreboardButton) {
		this.scoreboardButton = scoreboardButton;
	}

	public void onClick(View v) {
		// Clicks before setBracketMatch are ignored.
		if(scoreboardButton.bracketMatch != null) {
			if(scoreboardButton.scorePopup == null || scoreboardButton.scorePopup.isShowing() == false) {
				scoreboardButton.soundSettings.setScoreboardClicked(true);
				scoreboardButton.gameActivity.hideInstructionalOverlays();
				scoreboardButton.gameActivity.showProgress();
				scoreboardButton.postDelayed(new PopupShowTask(this), 100);
				
			} else {
				scoreboardButton.dismissPopup();
			}
		}
	}
}
