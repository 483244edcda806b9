/*
 * Handles clicks on the popup's done button by dismissing the popup through the owning task's
 * scoreboard button.
 */
package com.telvora.cricket.game;

import android.view.View;

class DoneButtonListener implements android.view.View.OnClickListener {
  final PopupShowTask task;
  
  DoneButtonListener(PopupShowTask task) {
    this.task = task;
  }
  
  @Override
  public void onClick(View v) {
    task.owner.scoreboardButton.dismissPopup();
  }
}
