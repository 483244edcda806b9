/*
 * Opens the screen for getting more balls, then calls the awards fragment's onContinueClick so the
 * results sequence advances too. The intent uses the fragment's activity field, which is set in
 * onActivityCreated.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.view.View;

class GetMoreBallsClickListener implements View.OnClickListener {

    final MatchAwardsFragment fragment;
    GetMoreBallsClickListener(MatchAwardsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent getMoreBallsIntent = new Intent(fragment.activity,
                GetMoreBallsActivity.class);
        fragment.startActivity(getMoreBallsIntent);
        fragment.onContinueClick(view);
    }
}
