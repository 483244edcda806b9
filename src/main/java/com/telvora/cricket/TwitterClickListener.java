/*
 * Disables the clicked button and asks the score fragment to post to Twitter. onTimestamp
 * re-enables the button once a matching timestamp comes back.
 */
package com.telvora.cricket;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {

    final MatchScoreFragment fragment;
    TwitterClickListener(MatchScoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        fragment.postToTwitter();
    }
}
