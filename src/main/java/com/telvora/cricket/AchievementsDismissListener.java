/*
 * Closes the dialog whose button it is attached to, whatever button index arrives; it only keeps a
 * reference to the achievements activity.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

class AchievementsDismissListener implements android.content.DialogInterface.OnClickListener
{
    final ViewAchievementsActivity activity;
    
    AchievementsDismissListener(ViewAchievementsActivity achievementsActivity)
    {
        super();
        activity = achievementsActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
