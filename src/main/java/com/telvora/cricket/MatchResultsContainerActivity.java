package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;

import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.BracketMatchResult;
import com.telvora.cricket.match.LevelInfo;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.Team;
import com.telvora.cricket.b.SocialShareActivity;

import java.util.HashMap;

/**
 * The match results container activity shows a series of fragments, in sequence,
 * each showing a predetermined type of content.  The class map determines the
 * sequence of elements and allows for modifications or ordering of elements
 * by editing content in this file (see buildSequenceMap()).
 */
public class MatchResultsContainerActivity extends SocialShareActivity {
    private static final String TAG2 = MatchResultsContainerActivity.class.getSimpleName();
    
    private BaseResultsFragment currentSequence;
    
    private BroadcastReceiver completedReceiver;
    private BroadcastReceiver failedReceiver;

    private FrameLayout containerFrame;

    private BracketMatch match;
    private MatchEngine matchSetup;
    private BracketMatchResult matchState;
    
    private HashMap sequenceMap;
    private boolean awardedBalls;
    private int score = 0;
    
    /**
     * Each step gets a fresh instance through newInstance, which needs a public no-argument
     * constructor. replace swaps out the previous step. If creation fails, the current screen
     * stays and the sequence stops.
     */
    private void showSequence(Class fragmentClass) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        try {
            this.currentSequence = (BaseResultsFragment) fragmentClass.newInstance();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.replace(ViewIds.match_results_container_frame, this.currentSequence);
            ft.commit();

        } catch (Exception ex) {
            Log.e(MatchResultsContainerActivity.TAG2,
                    "The match result sequence for " + fragmentClass.getSimpleName() +
                    " could not be created." + Log.getStackTraceString(ex));
            // Do nothing after this...there is nothing else to show so just sit here.
        }
    }
    
    /**
     * Keys are fragment classes, and each value's secondClass is the next step; null ends the
     * sequence. The normal order is Score, MissionAwards, MatchAwards, end. With a target it is
     * Score, MissionAwards, WonCup, MatchAwards, end.
     */
    private void buildSequenceMap() {
        ClassPair classPair;
        
        /*
         * THIS determine the sequence of match results.
         * Which fragment comes first?  How do they chain?
         * Change it here and the fragments live almost in isolation
         * besides the call to advanceSequence().
         */
        this.sequenceMap = new HashMap();

        classPair = new ClassPair();
        classPair.firstClass = MatchScoreFragment.class;
        classPair.secondClass = MissionAwardsFragment.class;
        this.sequenceMap.put(classPair.firstClass, classPair);

        classPair = new ClassPair();
        classPair.firstClass = MissionAwardsFragment.class;
        classPair.secondClass = MatchAwardsFragment.class;
        this.sequenceMap.put(classPair.firstClass, classPair);
        
        // isTargetEnabled reads matchState, so this map must be built after completeMatch.
        if (this.isTargetEnabled()) {
            // Changes the MissionAwards pair that is already in the map, which puts WonCup between
            // it and MatchAwards.
            classPair.secondClass = MatchWonCupFragment.class;
            
            classPair = new ClassPair();
            classPair.firstClass = MatchWonCupFragment.class;
            classPair.secondClass = MatchAwardsFragment.class;
            this.sequenceMap.put(classPair.firstClass, classPair);
        }

        classPair = new ClassPair();
        classPair.firstClass = MatchAwardsFragment.class;
        classPair.secondClass = null;
        this.sequenceMap.put(classPair.firstClass, classPair);
    }

    private void unregisterReceivers() {
        if (this.completedReceiver != null) {
            // Unregistering a receiver that is not registered throws. The exception is swallowed,
            // and the field is nulled so repeated calls do nothing.
            try {
                this.unregisterReceiver(this.completedReceiver);
            } catch (Exception e) {
                // Ignored.
            }
            this.completedReceiver = null;
        }
        
        if (this.failedReceiver != null) {
            try {
                this.unregisterReceiver(this.failedReceiver);
            } catch (Exception e) {
                // Ignored.
            }
            this.failedReceiver = null;
        }
    }

    public void addScore(int increment) {
        @SuppressWarnings("unused")
        int oldScore = this.score;
        this.score = this.score + increment;
    }
    
    protected void updateProgress(long timestamp) {
        // Passes the timestamp on to whatever fragment is currently active.
        if (this.currentSequence != null) {
            this.currentSequence.onTimestamp(timestamp);
        }
    }

    /*
     * This method is called by the show sequence fragments in order to notify the main
     * activity that it has finished its processing and is now ready to move to
     * the next step.
     */
    public void advanceSequence(Class currentClass) {
        ClassPair classPair;
        classPair = (ClassPair) this.sequenceMap.get(currentClass);

        // An unknown class or a null next step ends the activity.
        if (classPair != null && classPair.secondClass != null) {
            this.showSequence(classPair.secondClass);

        } else {
            // We've come to the end of the sequence so just finish.
            this.finish();
        }
    }

    public boolean isTargetEnabled() {
        return this.matchState.tournamentAwardChanged();
    }

    public void awardUserBallsForTheirAchievements() {
        if (!this.awardedBalls) {
            int balls = 0;

            // Reward for completing a bracket match.
            balls += this.getCompletedGameBalls();

            // Reward for achieving a higher level in this cup.
            balls += this.getAchievedTargetBalls();

            // Adds the accumulated amount of balls from the activity to the game.
            this.appConfig.getProfile().applyBalls(balls);

            // The bit check is here to disallow accidental double awards.
            this.awardedBalls = true;
        }
    }

    public BracketMatch getMatch() {
        return this.match;
    }

    public MatchEngine getMatchSetup() {
        return this.matchSetup;
    }

    public BracketMatchResult getMatchState() {
        return this.matchState;
    }
    
    public int getCompletedGameBalls() {
       return this.appConfig.getBonusSet(match.getTournament()).getDelivery(RewardType.COMPLETED_GAME).getLimitValue();
    }
    
    public int getAchievedTargetBalls() {
        int balls = 0;
        // Paid only when the level rose after the award and that award is active. Otherwise the
        // reward is 0.
        if (this.matchState.hasLevelUpAfterAward()
                && this.matchState.getLevelUpAward().hasLevel()) {
            balls = this.appConfig.getBonusSet(this.match.getTournament()).getDelivery(RewardType.ACHIEVED_TARGET).getLimitValue();
        }

        return balls;
    }
    
    public int getScore() {
        return this.score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutRes.match_results_container_view);

        this.containerFrame = (FrameLayout)this.findViewById(ViewIds.match_results_container_frame);
        this.match = this.getCricketApplication().getUserMatchData();

        if (this.match != null) {
            this.matchSetup = this.match.getMatch();

            // Make certain that the background reflects my team's colors.
            Team myTeam = this.match.getHomeTeam();
            this.containerFrame.setBackgroundDrawable(
                    ResourceManager.getInstance(this.getApplicationContext()).getTeamBackground(myTeam));
        }

        // matchSetup is also null when match is null, so this else branch covers both cases.
        if (this.matchSetup != null) {
            // completeMatch runs once per onCreate. Its result drives the level change, the
            // rewards and the fragment sequence.
            this.matchState = this.match.completeMatch();

            // See if my level has changed.
            if (this.matchState.levelChanged()) {
                LevelInfo levelinfo = this.matchState.getLevelUpAfter();
                this.appConfig.getProfile().applyLevels(levelinfo.getLevel());
            }

            this.buildSequenceMap();
            // The sequence always starts at MatchScoreFragment, the first entry.
            this.showSequence(((ClassPair) this.sequenceMap.get(MatchScoreFragment.class)).firstClass);
            
        } else {
            // Without a match there is nothing to show.
            Log.e(MatchResultsContainerActivity.TAG2,
                    "For some strange reason, the match was null.  "
                    + "Instead of barfing, I'm going to just exit.");
            this.finish();
        }
        
    }

    @Override
    protected void onPause() {
        // Award before leaving, since a paused activity may never come back.
        if (!this.awardedBalls) {
            this.awardUserBallsForTheirAchievements();
        }

        this.unregisterReceivers();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Any existing receivers are dropped first, so a repeated resume never registers twice.
        this.unregisterReceivers();
        this.completedReceiver = new BallsAddedReceiver(this);
        this.failedReceiver = new SocialPostFailedReceiver(this);

        // Listen for successful social posts.
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_SOCIAL_POST_SUCCEEDED);
        this.registerReceiver(this.completedReceiver, filter);
        
        // Listen for failed social posts.
        filter = new IntentFilter("com.hitwicketcricket.worlddomination.ACTION_SOCIAL_POST_FAILED");
        this.registerReceiver(this.failedReceiver, filter);
        
    }
}
