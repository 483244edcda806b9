/*
 * Shows how many balls the user's profile holds and offers ways to get more: the Facebook, Google
 * Plus and Twitter social lists, a redeem-code dialog and the store. While resumed it listens for
 * ACTION_USER_BALL_COUNT_CHANGED through a RefreshBroadcastReceiver, and onShareComplete redraws
 * the count and, for a user in a league, the team background color.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.IntegerRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.Team;

/**
 * An activity that displays the number of balls the user currently has, and allows them to
 * redeem codes.
 * 
 */
public class GetMoreBallsActivity extends BaseSocialActivity {
	
	private TextView ballCountText;
	
	private View rootView;
	
	private RefreshBroadcastReceiver ballsReceiver;

	final void updateBallCountText() {	    
		// getQuantityString picks the plural form for ballCount and also passes it as the format
		// argument; the result is shown after " X ".
		int ballCount = appData.getProfile().getBalls();
		String ballsTextValue = getResources().getQuantityString(
				IntegerRes.numberOfBalls, ballCount, ballCount);	
		ballCountText.setText(" X "+ballsTextValue);

	}	
	
	@Override
	protected void onShareComplete() {
		updateBallCountText();
		// Only league members get the team background color; applyTeamColor runs in either case.
		if(appData.getProfile().isInLeague() == true ) {
			Team team = appData.getProfile().getPlayerTeam();									
			rootView.setBackgroundColor(team.getColors().getMainBackgroundColor());
		}

		applyTeamColor();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.get_balls);
		ballCountText = (TextView) findViewById(ViewIds.ball_count_text);
		rootView = findViewById(ViewIds.root);
		// Created once here and registered only between onResume and onPause, because
		// unregisterReceiver throws for a receiver that is not registered.
		ballsReceiver = new RefreshBroadcastReceiver(this);
		
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(ballsReceiver);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(ballsReceiver, new IntentFilter(
				AppConstants.ACTION_USER_BALL_COUNT_CHANGED));
		// Refreshes the display on every resume, picking up changes made while the receiver was
		// unregistered.
		onShareComplete();		
	}
	
    public void viewFacebook(View view) {
        // view the facebook data
        Intent intent = new Intent(this, SocialListActivity.class);
        intent.setAction(AppConstants.ACTION_VIEW_FACEBOOK);
        startActivity(intent);
    }

    public void viewGooglePlus(View view) {
        // view the google data
        Intent intent = new Intent(this, SocialListActivity.class);
        intent.setAction(AppConstants.ACTION_VIEW_GPLUS);
        startActivity(intent);
    }

    public void viewRedeemCode(View view) {
        // ask for a redeem code
    	final EditText ballET = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(DrawableIds.cricket_balls);
        builder.setTitle(StringRes.enter_redeem_code);
        builder.setMessage(StringRes.find_redeem_codes);
        builder.setView(ballET);
        
        builder.setPositiveButton("OK", new BallInputClickListener(this, ballET));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
        
    }

    public void viewStore(View view) {
        // show the store
        startActivity(new Intent(this, Store.class));
    }

    public void viewTwitter(View view) {
        // view the twitter data
        Intent intent = new Intent(this, SocialListActivity.class);
        intent.setAction(AppConstants.ACTION_VIEW_TWITTER);
        startActivity(intent);
    }
}
