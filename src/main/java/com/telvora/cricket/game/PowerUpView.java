/*
 * Shows the user's ball count and either an idle button or an animated in-effect image.
 * refreshPowerUps opens a popup listing the tournament's batting or fielding power-ups, chosen by
 * whether the home team is batting. Choosing one spends balls from the wallet, queues the event on
 * the match and switches to the in-effect state. setBracketMatch must run before refreshPowerUps
 * or setState, since both read the match. While the view is attached, a broadcast receiver keeps
 * the ball count label current.
 */
package com.telvora.cricket.game;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.AnimResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.DrawableRes;
import com.app.resources.LayoutRes;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.AppConstants;
import com.telvora.cricket.GameActivity;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.EventBus;
import com.telvora.cricket.match.MatchEvent;
import com.telvora.cricket.match.RandomTokens;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.match.TeamEventFilter;
import com.telvora.ui.ViewHost;
import com.telvora.ui.util.DensityUtils;

import java.util.Iterator;
import java.util.List;

public class PowerUpView extends FrameLayout implements ShotListener {
	
	/* Constants */
	private static final String TAG = PowerUpView.class.getSimpleName();
	
	/* Services & units */
	ChallengeManager wallet;
	GamePreferences soundSettings;
	GameActivity gameActivity;
	private BallCountReceiver ballCountReceiver;
	private MediaPlayer powerUpSound;
	
	/* State */
	private boolean attached;
	/**
	 * Mirrors the visible state last set by setPowerUpInEffectState.
	 */
	boolean powerUpInEffect = false;
	
	/* Data */
	private BracketMatch match;
	/**
	 * The tournament's power-up set, fetched in setBracketMatch; null before that.
	 */
	private TeamEventFilter powerUpSet;
	
	/* Views */
	private View idleLayout;
	/**
	 * Package-private so BallCountReceiver can rewrite it.
	 */
	TextView ballCountText;
	private View inEffectLayout;
	
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	
	private ImageView inEffectImage;
	
	private LayoutInflater inflater;
	/**
	 * Non-null only while a popup built by showPowerUpMenu exists; dismissPopup clears it.
	 */
	private PopupWindow popupWindow;
	private ViewHost popupHost;

	public PowerUpView(Context context) {
		this(context, null);
	}

	public PowerUpView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PowerUpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Checks the cost with canSpend, queues the event as pending on the match, plays the sound
	 * when enabled, shows the in-effect state and then spends the balls. Without enough balls a
	 * toast appears and nothing is queued or spent. The popup closes in both cases.
	 */
	void usePowerUp(MatchEvent powerUp) {
		if(wallet.getProfile().canSpend(powerUp.getLimitValue())) {
			match.getMatch().addPendingEvent(powerUp);
			if(soundSettings.isSoundEnabled()) {
				getMediaPowerupSound().start();
			}
			setPowerUpInEffectState(true);
			wallet.getProfile().spendBalls(powerUp.getLimitValue());
			
			dismissPopup();
		} else {
			Toast.makeText(getContext(), StringRes.you_do_not_have_enough_balls_for_that, Toast.LENGTH_SHORT).show();
			dismissPopup();
		}
	}
	
	/**
	 * Works as a toggle: if a popup is showing, it is dismissed and no new one is built. Otherwise
	 * a fresh popup is built each time, 239 dp wide and as tall as the powerup_view_height
	 * dimension. It is shown 15 px past this view's right edge and 100 dp up.
	 */
	private void showPowerUpMenu(List powerUpList) {
		if(popupWindow != null && popupWindow.isShowing()) {
			dismissPopup();
		} else {
			if(inflater == null) {
				inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			View popupLayoutView = inflater.inflate(LayoutRes.powerup_frame, null);
			
			Button getBallsButton = (Button) popupLayoutView.findViewById(ViewIds.get_balls_button);
			getBallsButton.setOnClickListener(new GetBallsClickListener(this));
			
			Button closeButton = (Button) popupLayoutView.findViewById(ViewIds.close_button);
			
			closeButton.setOnClickListener(new CloseClickListener(this));
			
			
			popupWindow = new PopupWindow(popupLayoutView);
			
			popupWindow.setWidth(DensityUtils.dpToPx(239, getContext()));
			
			int height = getContext().getResources().getDimensionPixelSize(DimenResources.powerup_view_height);
			int popupHeight = (int) (height * 1.0f);
			popupWindow.setHeight(popupHeight);
			popupWindow.setTouchable(true);
			
			
			PowerUpItemClickListener itemClickListener = new PowerUpItemClickListener(this, powerUpList);
			LinearLayout itemsList = (LinearLayout) popupLayoutView.findViewById(ViewIds.powerup_items_linear_layout);
			itemsList.removeAllViews();
			
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			int i=0;
			// i counts rows in list order, so each button's tag equals the power-up's index in
			// powerUpList; PowerUpItemClickListener looks the power-up up by that index.
			for(Iterator it=powerUpList.iterator(); it.hasNext(); i++) {
				MatchEvent powerUp = (MatchEvent)it.next();
				View listItem = inflater.inflate(LayoutRes.powerup_item, null);
				itemsList.addView(listItem, layoutParams);
				((TextView)listItem.findViewById(ViewIds.power_up_name)).setText(powerUp.getName());
				int balls = powerUp.getLimitValue();
				((TextView)listItem.findViewById(ViewIds.power_up_cost)).setText(""+balls);
				Button button = (Button)listItem.findViewById(ViewIds.fake_button);
				View lockImage = listItem.findViewById(ViewIds.powerup_lock_image);
				// A power-up is offered when appliesTo returns false for the profile. When it
				// returns true, the row shows the lock and its button is neither clickable nor
				// tagged.
				boolean reachable = !powerUp.appliesTo(wallet.getProfile());
				if(reachable) {
					lockImage.setVisibility(View.GONE);
					button.setClickable(true);
					button.setTag(i);
					button.setOnClickListener(itemClickListener);
				} else {
					lockImage.setVisibility(View.VISIBLE);
					button.setClickable(false);
				}
			}

			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(this, this.getWidth()+15, -1 * DensityUtils.dpToPx(100, getContext()));
		}
	}
	

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		slideOutAnimation =  AnimationUtils.loadAnimation(getContext(), AnimResources.slide_out_left);
		slideOutAnimation.setFillAfter(true);
		
		slideInAnimation =  AnimationUtils.loadAnimation(getContext(), AnimResources.slide_in_left);
		slideInAnimation.setFillAfter(true);

		View powerUpView = inflater.inflate(LayoutRes.powerup_view, this);
		idleLayout = powerUpView.findViewById(ViewIds.power_up_idle_layout);
		ballCountText = (TextView) powerUpView.findViewById(ViewIds.ballcount_text);
		inEffectLayout = powerUpView.findViewById(ViewIds.powerup_in_effect);
		inEffectImage = (ImageView) inEffectLayout.findViewById(ViewIds.powerup_in_effect_image);
		
		wallet = ChallengeManager.getInstance(getContext());

		PowerUpClickListener clickListener = new PowerUpClickListener(this);
		idleLayout.setOnClickListener(clickListener);
		
		soundSettings = GamePreferences.getInstance(getContext());
	}
	
	/**
	 * The null check covers a view that has no background set yet.
	 */
	private void stopEffectAnimation() {
		AnimationDrawable frameAnimation = (AnimationDrawable) inEffectImage.getBackground();
		if(frameAnimation != null) {
			frameAnimation.stop();
		}
	}
	
	/**
	 * Does nothing until setBracketMatch has run. Lists the batting power-ups when the home team
	 * is the batting team and the fielding ones otherwise.
	 */
	final void refreshPowerUps() {
		if(match != null) {
			Team batting = match.getHomeTeam();
			
			if(match.getMatch().getState().getBattingTeam().equals(batting)) {
				showPowerUpMenu(powerUpSet.getBattingEvents());
			} else {
				showPowerUpMenu(powerUpSet.getFieldingEvents());
			}
		}
	}
	
	/**
	 * Returns true only when a popup existed; clearing the field lets showPowerUpMenu build a new
	 * popup next time.
	 */
	final boolean dismissPopup() {
		if(popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
			return true;
		}
		return false;
	}
	
	/**
	 * True hides the idle button, shows the in-effect image and loops its frame animation. False
	 * stops the animation and swaps the layouts back. INVISIBLE is used rather than GONE, so the
	 * layout keeps its size.
	 */
	private void setPowerUpInEffectState(boolean powerUpInEffect) {
		if(powerUpInEffect) {
			this.powerUpInEffect = true;
			inEffectLayout.setVisibility(VISIBLE);
			idleLayout.setVisibility(INVISIBLE);
			inEffectImage.setBackgroundResource(DrawableIds.powerup_in_effect);
			AnimationDrawable frameAnimation = (AnimationDrawable) inEffectImage.getBackground();
			frameAnimation.setOneShot(false);
			frameAnimation.start();
		} else {
			this.powerUpInEffect = false;
			stopEffectAnimation();
			
			inEffectLayout.setVisibility(INVISIBLE);
			idleLayout.setVisibility(VISIBLE);
			idleLayout.invalidate();
		}
		
	}
	
	public boolean closePopup() {
		return dismissPopup();
	}

	/**
	 * Created on first use and reused for every power-up until the view is detached.
	 */
	public MediaPlayer getMediaPowerupSound() {
		// MediaPlayer.create returns an already prepared player, so start can be called on it
		// directly.
		if(powerUpSound == null) {
			powerUpSound = MediaPlayer.create(getContext(), DrawableRes.fireball_1);
		}
		return powerUpSound;
	}

	/**
	 * Shows the balance at once, then registers for count-change broadcasts. Each attach creates a
	 * new receiver, which onDetachedFromWindow unregisters.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		ballCountText.setText("X " + wallet.getProfile().getBalls());
		ballCountReceiver = new BallCountReceiver(this);
		getContext().registerReceiver(ballCountReceiver, 
				new IntentFilter(AppConstants.ACTION_USER_BALL_COUNT_CHANGED));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// Stops the animation loop, unregisters the receiver, releases the sound and leaves the
		// event bus, undoing what attach and setBracketMatch set up.
		stopEffectAnimation();
		if(ballCountReceiver != null) getContext().unregisterReceiver(ballCountReceiver);
		if(powerUpSound != null) {
			powerUpSound.release();
			powerUpSound = null;
		}
		
		EventBus.getInstance().unsubscribe(this);
	}

	@Override
	public void onShotEnd() {
		startAnimation(slideInAnimation);
	}

	@Override
	public void onShotStart() {
		// Closes any open popup before sliding out, so no popup stays open during the shot.
		dismissPopup();
		startAnimation(slideOutAnimation);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	/**
	 * Subscribes setState to the event bus for RandomTokens.token0, loads the tournament's
	 * power-up set, then brings the in-effect display in line with the match state.
	 */
	public void setBracketMatch(BracketMatch bracketMatch) {
		this.match = bracketMatch;
		
		EventBus.getInstance().subscribe(this, "setState", RandomTokens.token0, null);
		powerUpSet = wallet.getChallengeSetFor(bracketMatch.getTournament());
		setState();
	}
	
	public void setGameActivity(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}
	
	/**
	 * Shows the in-effect state exactly while the match state reports an active power-up.
	 */
	public void setState() {
		setPowerUpInEffectState(match.getMatch().getState().hasActivePowerUp());
	}
}
