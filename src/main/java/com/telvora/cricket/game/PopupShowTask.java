/*
 * Builds and shows the scoreboard popup below the scoreboard button, reading and writing that
 * button's fields through the owning click listener. It wraps a new ScoreboardView for the
 * button's bracket match in the done_frame layout. It then wires the done button to
 * DoneButtonListener and stores the PopupWindow in scorePopup so that listener can dismiss it.
 * Last, it hides the activity's progress indicator.
 */
package com.telvora.cricket.game;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.ScoreboardView;

class PopupShowTask implements Runnable {
  final ScoreboardClickListener owner;
  
  PopupShowTask(ScoreboardClickListener owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    ScoreboardView sbv = new ScoreboardView(owner.scoreboardButton.getContext());
    sbv.setBracketMatch(owner.scoreboardButton.bracketMatch);
    // The inflater is looked up once by the LAYOUT_INFLATER_SERVICE name and cached on the button
    // for later runs.
    if (owner.scoreboardButton.inflater == null) {
      owner.scoreboardButton.inflater = (LayoutInflater)owner.scoreboardButton.getContext().getSystemService("layout_inflater");
    }
    View content = owner.scoreboardButton.inflater.inflate(LayoutRes.done_frame, null);
    Button doneButton = (Button)content.findViewById(ViewIds.done_button);
    doneButton.setOnClickListener(new DoneButtonListener(this));
    FrameLayout frame = (FrameLayout)content.findViewById(ViewIds.content_frame);
    frame.addView(sbv);
    owner.scoreboardButton.scorePopup = new PopupWindow(content);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and its
    // height fits the content.
    owner.scoreboardButton.scorePopup.setWidth(-1);
    owner.scoreboardButton.scorePopup.setHeight(-2);
    owner.scoreboardButton.scorePopup.showAsDropDown(owner.scoreboardButton);
    owner.scoreboardButton.gameActivity.hideProgress();
  }
}
