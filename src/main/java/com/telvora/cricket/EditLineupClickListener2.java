/*
 * Click listener on the awards screen. It opens the lineup editor, then calls the fragment's
 * onContinueClick so the results sequence advances as well.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.view.View;

class EditLineupClickListener2 implements View.OnClickListener {

    final MatchAwardsFragment fragment;
    EditLineupClickListener2(MatchAwardsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent lineupIntent = new Intent(fragment.activity, EditLineupActivity.class);
        fragment.startActivity(lineupIntent);
        fragment.onContinueClick(view);
    }
}
