/*
 * Answers a tap on an unwon cup's share button with a non-cancelable dialog telling the player to
 * win the cup first. Its Ok button only dismisses it, and the tapped view is not used.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.view.View;

class NoWinClickListener
    implements android.view.View.OnClickListener
{

    final AchievementsAdapter adapter;

    NoWinClickListener(AchievementsAdapter achievementsadapter)
    {
        super();
        adapter = achievementsadapter;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("No Win, No Post");
        builder.setMessage("Win the cup first.  Then show off.").setCancelable(false).setPositiveButton("Ok", new NoWinDismissListener(this));
        builder.create().show();
    }
}
