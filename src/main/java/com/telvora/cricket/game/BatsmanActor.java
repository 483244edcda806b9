/*
 * Drives one batsman sprite through each delivery in a fixed call order. onDeliveryStart runs
 * first and acts only for the striker: it picks a stroke from outcome, fielding action, length and
 * temperament, then a direction, and writes contact points and run time into the shared
 * PlayerState. computeDuration then rebuilds, for both batsmen, a chain of swing, poses and run
 * legs from that state, registers it and returns its length; onDeliveryEnd snaps the sprite home.
 * getDuration and getDelay walk the sprite on from and off to the left edge.
 */
package com.telvora.cricket.game;

import com.telvora.config.ColorMap;
import com.telvora.cricket.match.Aggression;
import com.telvora.cricket.match.BattingHand;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.ui.scene.FloatTuple;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.TrackPair;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier.Path;

/**
 * One of the two batsmen: position 1 stands at the striker's end (far, y 375), position 2 at the
 * non-striker's end (near, y 615). On each delivery the striker picks the shot that fits the
 * engine's outcome and publishes where the ball meets the bat and the body; both run the runs.
 */
public class BatsmanActor extends InningsSprite {
    /**
     * Position number of the striker's-end batsman; every other position value is handled as the
     * non-striker.
     */
    private static final int STRIKER = 1;
    /**
     * WALK_DURATION times the walk on and off, SHOT_DURATION spaces the poses after the swing,
     * RUN_DURATION is the time per crossing, so three runs last 2.4.
     */
    private static final float WALK_DURATION = 1.5f;
    private static final float SHOT_DURATION = 0.4f;
    private static final float RUN_DURATION = 0.8f;
    /**
     * Loaded once in the constructor and attached to the swing only when the ball meets the bat.
     */
    private static final String SOUND_BAT = "bathitsball.mp3";

    private final int position;
    private final ModifierChain animationQueue = new ModifierChain();
    private final float farY;
    private final float nearY;
    /**
     * Scale the context gives the sprite at farY and nearY; each run leg goes from one to the
     * other.
     */
    private final float farScale;
    private final float nearScale;

    public BatsmanActor(String teamName, GameScene scene, int position, int sheetResId, ColorMap... colors) {
        super("batsman", scene, TextureUtils.getTextureFormat());
        this.position = position;
        createSpriteWithRegionAtHidden(teamName, position == STRIKER ? 30 : 110, sheetResId, colors);
        // Computed after createSpriteWithRegionAtHidden because spriteScaleAt is handed the sprite
        // it creates.
        farY = 375.0f - scaledHeight(1.0f);
        nearY = 615.0f - scaledHeight(1.2f);
        farScale = context.spriteScaleAt(sprite, farY);
        nearScale = context.spriteScaleAt(sprite, nearY);
        loadSounds(SOUND_BAT);
    }

    private boolean isStriker() {
        return position == STRIKER;
    }

    /**
     * The striker stands beside the stumps on the side of his bat; the non-striker to the right
     * of the bowler's stumps.
     */
    private float creaseX(boolean farEnd, boolean leftHanded) {
        // The sprite is placed by its left edge, so half its width comes off the camera centre to
        // centre it.
        float centerX = context.cameraCenterX - halfWidth();
        if (farEnd) {
            // At the striker's end the batsman stands 0.35 scaled widths left of centre, or right
            // of it when left-handed.
            return centerX + (leftHanded ? scaledWidth(0.35f) : -scaledWidth(0.35f));
        }
        // The near end ignores handedness and is always 0.6 scaled widths right of centre.
        return centerX + scaledWidth(0.6f);
    }

    private boolean isLeftHanded(PlayerState state) {
        // With no delivery in the state the striker counts as right-handed, so stance and flip
        // default to the right side.
        return state.getDelivery() != null && state.getStriker().battingHand == BattingHand.LEFT;
    }

    private float homeX(PlayerState state) {
        // Handedness applies only at the striker's own end; the non-striker ignores it.
        return creaseX(isStriker(), isStriker() && isLeftHanded(state));
    }

    private float homeY() {
        return isStriker() ? farY : nearY;
    }

    private float homeScale() {
        return isStriker() ? farScale : nearScale;
    }

    private String idleSequence() {
        return isStriker() ? AnimationNames.BATSMAN_BATTING_ACTIVE_IDLE : AnimationNames.BATSMAN_NONSTRIKER_ACTIVE_IDLE;
    }

    /**
     * The stroke that acts out the outcome; never null.
     */
    private BattingTechnique chooseShot(PlayerState state) {
        // LONG_HOP and SHORT_OF_A_LENGTH both count as short, which turns six, four and caught
        // outcomes into hooks.
        boolean shortBall = state.getBowlLength() == BowlLength.LONG_HOP
                || state.getBowlLength() == BowlLength.SHORT_OF_A_LENGTH;
        // The outcome wins first; outcomes without a case fall through to the fielding action,
        // then to length, then to the striker's aggression.
        switch (state.getOutcome()) {
            case HITWICKET:
                return BattingTechnique.HIT_WICKET;
            case STUMPED:
                return BattingTechnique.LOFTED_OUT_OF_CREASE;
            case SIX:
                return shortBall ? BattingTechnique.HOOK : BattingTechnique.LOFTED_STRAIGHT_DRIVE;
            case FOUR:
            case CAUGHT:
                // A ball that is not short and goes for four or is caught is randomly a square
                // drive or a lofted straight drive.
                return shortBall ? BattingTechnique.HOOK
                        : pickRandom(BattingTechnique.SQUARE_DRIVE, BattingTechnique.LOFTED_STRAIGHT_DRIVE);
            case LBW:
            case LEGBYE:
                return BattingTechnique.LEG_FLICK;
            case BOWLED:
            case NOBALL:
                return BattingTechnique.DEFENSE;
            case WIDE:
            case BYE:
                return BattingTechnique.EVADE;
            case ONE:
            case TWO:
            case THREE:
            case RUNOUT:
                // Ordinary runs and run-outs get a random flick or square drive; runsFor then sets
                // how many legs are run.
                return pickRandom(BattingTechnique.LEG_FLICK, BattingTechnique.SQUARE_DRIVE);
            default:
                break;
        }
        // Reached only when the outcome named no stroke.
        if (state.hasFielderAction()) {
            switch (state.getFieldingAction()) {
                case MISSEDCATCH:
                case MISSEDCAUGHTANDBOWLED:
                case LOFTEDSHOT:
                    return BattingTechnique.LOFTED_STRAIGHT_DRIVE;
                case MISSEDSTUMPING:
                    return BattingTechnique.LOFTED_OUT_OF_CREASE;
                case SWINGANDMISS:
                case OUTSIDEEDGE:
                    return BattingTechnique.SQUARE_DRIVE;
                case LBWAPPEAL:
                case ABORTEDRUN:
                case OVERTHROWS:
                    return BattingTechnique.LEG_FLICK;
                default:
                    break;
            }
        }
        // With nothing else decided, a long hop is evaded rather than played.
        if (state.getBowlLength() == BowlLength.LONG_HOP) {
            return BattingTechnique.EVADE;
        }
        // Last fallback: aggressive strikers drive square, all others defend.
        return state.getStriker().aggression == Aggression.AGGRESSIVE
                ? BattingTechnique.SQUARE_DRIVE : BattingTechnique.DEFENSE;
    }

    /**
     * Most strokes pick a random direction among several; DEFENSE is always straight, and EVADE,
     * HIT_WICKET or any unlisted stroke give LATE_CUT.
     */
    private ShotDirection chooseDirection(BattingTechnique shot) {
        switch (shot) {
            case SQUARE_DRIVE:
                return pickRandom(ShotDirection.CUT, ShotDirection.SQUARE_CUT, ShotDirection.SQUARE_DRIVE,
                        ShotDirection.COVER_DRIVE);
            case HOOK:
                return pickRandom(ShotDirection.HOOK, ShotDirection.PULL);
            case LOFTED_OUT_OF_CREASE:
            case LOFTED_STRAIGHT_DRIVE:
                return pickRandom(ShotDirection.OFF_DRIVE, ShotDirection.STRAIGHT_DRIVE, ShotDirection.ON_DRIVE);
            case LEG_FLICK:
                return pickRandom(ShotDirection.LEG_GLANCE, ShotDirection.ON_DRIVE);
            case DEFENSE:
                return ShotDirection.STRAIGHT_DRIVE;
            case EVADE:
            case HIT_WICKET:
            default:
                return ShotDirection.LATE_CUT;
        }
    }

    /**
     * Reads the stroke onDeliveryStart stored, so it must run after that call; EVADE and unlisted
     * strokes return to the batting stance.
     */
    private String postPose(PlayerState state) {
        switch (state.getShot()) {
            case DEFENSE:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_DEFENSIVE;
            case SQUARE_DRIVE:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_SQUAREDRIVE;
            case LOFTED_OUT_OF_CREASE:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_OUT_OF_CREASE;
            case HOOK:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_LOFTED;
            case LOFTED_STRAIGHT_DRIVE:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_LOFTED_STRAIGHTDRIVE;
            case LEG_FLICK:
                return AnimationNames.BATSMAN_POST_BATTING_POSE_LEGFLICK;
            case HIT_WICKET:
                return AnimationNames.BATSMAN_LOOKS_AT_WICKETS;
            case EVADE:
            default:
                return AnimationNames.BATSMAN_BATTING_STANCE;
        }
    }

    /**
     * How many times the batsmen cross on this ball.
     */
    private int runsFor(PlayerState state) {
        // ONE, TWO and THREE take the outcome's own run count; run-outs, byes and leg byes show a
        // single crossing.
        switch (state.getOutcome()) {
            case ONE:
            case TWO:
            case THREE:
                return state.getOutcome().runs;
            case RUNOUT:
            case BYE:
            case LEGBYE:
                return 1;
            default:
                break;
        }
        // Otherwise only overthrows are run, as one crossing; every other ball gives 0, which
        // queues no run legs.
        if (state.hasFielderAction() && state.getFieldingAction() == SecondaryOutcomeType.OVERTHROWS) {
            return 1;
        }
        return 0;
    }

    /**
     * null means no third pose follows the post-shot pose; a milestone is only celebrated for
     * outcomes other than these four.
     */
    private String afterShot(PlayerState state) {
        switch (state.getOutcome()) {
            case BOWLED:
            case LBW:
            case HITWICKET:
                return AnimationNames.BATSMAN_LOOKS_AT_WICKETS;
            case CAUGHT:
                return AnimationNames.BATSMAN_LOOKS_TOWARDS_FIELD;
            default:
                return state.isMilestone() ? AnimationNames.BATSMAN_ACKNOWLEDGE_CROWD_BAT_HELD_HIGH : null;
        }
    }

    private TrackPair playOnce(String first, String then) {
        TrackPair tracks = new TrackPair(first, then);
        tracks.setVisible(false, false);
        return tracks;
    }

    /**
     * Each leg starts where the previous one ended, flipping ends, and lasts getRunDuration()
     * divided by runs; with TWO, 1.6 makes two 0.8 legs, far to near and back for the striker.
     * With runs 0 the loop body never runs, so nothing is divided.
     */
    private void queueRuns(PlayerState state, int runs, ModifierChain queue) {
        boolean atFar = isStriker();
        boolean leftHanded = isLeftHanded(state);
        for (int i = 0; i < runs; i++) {
            float fromX = creaseX(atFar, leftHanded), toX = creaseX(!atFar, leftHanded);
            float fromY = atFar ? farY : nearY, toY = atFar ? nearY : farY;
            Path path = new Path(2).to(fromX, fromY).to(toX, toY);
            // Leaving the far end uses the TOWARDS sheets, leaving the near end the AWAY sheets,
            // each followed by the bat-down touch.
            String sheet = atFar ? AnimationNames.BATSMAN_RUNNING_TOWARDS : AnimationNames.BATSMAN_RUNNING_AWAY;
            String turn = atFar ? AnimationNames.BATSMAN_RUNNING_TOWARDS_TOUCH_BAT_DOWN
                    : AnimationNames.BATSMAN_RUNNING_AWAY_TOUCH_BAT_DOWN;
            TrackPair tracks = new TrackPair(sheet, turn);
            tracks.setVisible(true, false);
            storePathEnd(path);
            // Scale goes from the start end's scale to the other end's, matching the y travel.
            queue.add(createPathAction(state.getRunDuration() / runs, path,
                    new FloatTuple(atFar ? farScale : nearScale, atFar ? nearScale : farScale), tracks));
            atFar = !atFar;
        }
    }

    @Override
    protected String getSheetName() {
        return idleSequence();
    }

    @Override
    public void onDeliveryStart(PlayerState state) {
        // Only the striker writes the delivery's shot and positions, so the state is filled once
        // per ball.
        if (!isStriker()) {
            return;
        }
        state.shot = chooseShot(state);
        state.shotDirection = chooseDirection(state.shot);
        // An evaded ball is not played with the bat, so BAT contact becomes BATSMAN and
        // computeDuration skips the bat sound.
        if (state.shot == BattingTechnique.EVADE && state.ballContact == BallContact.BAT) {
            state.ballContact = BallContact.BATSMAN;
        }
        // Contact points come from the striker's home centre: the bat 0.25 scaled widths to the
        // bat side and 0.3 scaled heights above footY, the body 0.55 above on the centre line;
        // side is -1 for left-handers.
        float x = homeX(state) + halfWidth();
        float footY = farY + halfHeight() + scaledHeight(farScale) / 2;
        float side = isLeftHanded(state) ? -1 : 1;
        state.startX = context.cameraCenterX;
        state.batX = x + side * scaledWidth(farScale * 0.25f);
        state.batY = footY - scaledHeight(farScale * 0.3f);
        state.bodyX = x;
        state.bodyY = footY - scaledHeight(farScale * 0.55f);
        // Both batsmen split this total across their run legs in computeDuration; e.g. TWO stores
        // 1.6.
        state.runDuration = runsFor(state) * RUN_DURATION;
    }

    @Override
    public float computeDuration(PlayerState state) {
        // A detached sprite queues nothing and reports no time.
        if (!isAttached()) {
            return 0f;
        }
        // Drops steps left from the previous delivery before rebuilding.
        animationQueue.clear();
        // When the ball reaches the bat: release time plus travel time.
        float hit = state.getReleaseTime() + state.getTravelTime();
        if (isStriker()) {
            TrackPair swing = playOnce(idleSequence(), state.getShot().resourceKey);
            if (state.getBallContact() == BallContact.BAT) {
                swing.getSecondary().setSecondaryText(SOUND_BAT);
            }
            // The swing starts 0.15 before the ball arrives but no earlier than 0.05; hit 1.0
            // gives 0.85, hit 0.1 gives 0.05.
            animationQueue.add(delayThen(Math.max(0.05f, hit - 0.15f), swing));
            animationQueue.add(delayThen(SHOT_DURATION, playOnce(null, postPose(state))));
            String after = afterShot(state);
            if (after != null) {
                animationQueue.add(delayThen(SHOT_DURATION, playOnce(null, after)));
            }
        } else {
            // The non-striker holds until the shot is played, then shows the don't-run signal on
            // an aborted run or else the stance.
            String wait = state.hasFielderAction()
                    && state.getFieldingAction() == SecondaryOutcomeType.ABORTEDRUN
                    ? AnimationNames.BATSMAN_NONSTRIKER_SIGNALS_DONT_RUN : AnimationNames.BATSMAN_NONSTRIKER_STANCE;
            animationQueue.add(delayThen(hit + SHOT_DURATION, playOnce(null, wait)));
        }
        // Both batsmen queue the same number of legs from the same total time, so they cross in
        // step.
        queueRuns(state, runsFor(state), animationQueue);
        IEntityModifier modifier = animationQueue.build();
        sprite.registerEntityModifier(modifier);
        // The caller gets the whole chain's length, from swing through the last run leg.
        return modifier.getDuration();
    }

    @Override
    public void onDeliveryEnd(PlayerState state) {
        if (isAttached()) {
            // Snaps back to its own end whatever runs were taken, so the two sprites never swap
            // ends.
            sprite.setPosition(homeX(state), homeY());
            sprite.setScale(homeScale());
            sprite.setFlippedHorizontal(isStriker() && isLeftHanded(state));
            animateSequenceLoop(idleSequence(), true);
        }
    }

    @Override
    public void onBallAdvance(PlayerState state) {
        if (isAttached()) {
            animateSequenceLoop(idleSequence(), true);
        }
    }

    @Override
    public void prepareForInning() {
        if (isAttached()) {
            sprite.clearEntityModifiers();
        }
    }

    /**
     * Walks on from the left edge to the crease.
     */
    @Override
    public float getDuration() {
        if (!isAttached()) {
            return 0f;
        }
        // The walk-on target ignores handedness and always uses the right-handed spot.
        float x = creaseX(isStriker(), false);
        // Starts at minus one scaled width, just off the left edge, at the sprite's home y.
        Path path = new Path(2).to(-scaledWidth(homeScale()), homeY()).to(x, homeY());
        TrackPair tracks = new TrackPair(AnimationNames.BATSMAN_WALKING_LEFT, idleSequence());
        // Only the walking sheet is mirrored, not the idle pose that follows.
        tracks.setHorizontalFlips(true, false);
        storePathEnd(path);
        IEntityModifier modifier = createPathAction(WALK_DURATION, path, new FloatTuple(homeScale(), homeScale()), tracks);
        sprite.registerEntityModifier(modifier);
        return modifier.getDuration();
    }

    /**
     * Walks off to the left edge at the end of the innings.
     */
    @Override
    public float getDelay() {
        if (!isAttached()) {
            return 0f;
        }
        // Leaves from wherever the sprite stands now, not from its home x.
        Path path = new Path(2).to(sprite.getX(), homeY()).to(-scaledWidth(homeScale()), homeY());
        TrackPair tracks = new TrackPair(AnimationNames.BATSMAN_WALKING_LEFT, false);
        storePathEnd(path);
        IEntityModifier modifier = createPathAction(WALK_DURATION, path, new FloatTuple(homeScale(), homeScale()), tracks);
        sprite.registerEntityModifier(modifier);
        return modifier.getDuration();
    }
}
