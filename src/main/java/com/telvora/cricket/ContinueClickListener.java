/*
 * Click listener that forwards every click, with the clicked view, to the owning results
 * fragment's onContinueClick.
 */
package com.telvora.cricket;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

    final BaseResultsFragment fragment;
    ContinueClickListener(BaseResultsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onContinueClick(view);
    }

}
