/*
 * Starts the mission for the bracket match taken from the current summary, then advances the
 * results sequence through the awards fragment's onContinueClick. The manager is fetched again on
 * every click.
 */
package com.telvora.cricket;

import android.view.View;

import com.telvora.cricket.match.ChallengeManager;

class SuggestMatchClickListener implements View.OnClickListener {

    final MatchAwardsFragment fragment;
    SuggestMatchClickListener(MatchAwardsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChallengeManager app = ChallengeManager.getInstance(fragment.getActivity());
        MatchNavigation.startMission(fragment.getActivity(), app.getSummary().getBracketMatch());
        fragment.onContinueClick(view);
    }
}
