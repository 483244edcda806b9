/*
 * Base for the fragments shown one after another inside the match results activity.
 * onActivityCreated caches the activity and its match, match state and match setup for subclasses
 * to read. It then wires any continue button in the container frame to onContinueClick, which asks
 * the activity to advance past this fragment's class. onTimestamp does nothing here and is
 * overridden where a fragment waits on timestamped events.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.BracketMatchResult;
import com.telvora.cricket.match.MatchEngine;

public class BaseResultsFragment extends Fragment {
	
	protected MatchResultsContainerActivity activity;
	protected BracketMatch matchResults;
	protected BracketMatchResult result;
	protected MatchEngine match;
	protected String tag = this.getClass().getSimpleName();
	
	protected ResourceManager getFormatter(){
		return ResourceManager.getInstance(getActivity());
	}

    public void onTimestamp(long thisTimestamp){
    }

	public void onContinueClick(View view) {
		// The activity gets the concrete subclass, so it can work out which step comes next.
		activity.advanceSequence(getClass());	
	}

    protected View getContainerFrame(){
        return getActivity().findViewById(ViewIds.match_results_container_frame);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MatchResultsContainerActivity) getActivity();
        this.matchResults = activity.getMatch();
        this.result = activity.getMatchState();
        this.match = activity.getMatchSetup();
        View frame = getContainerFrame();
        // Both the frame and the continue button may be absent, so each lookup is checked before
        // the listener is attached.
        if(frame!=null){
            Button continueButton = (Button) frame.findViewById(ViewIds.continue_button);
            if(continueButton!=null){
                continueButton.setOnClickListener(new ContinueClickListener(this));
            }
        }
	}

}
