/*
 * Builds the ball's on-screen motion for one delivery as a chain of entity modifiers registered on
 * the ball sprite. onDeliveryStart stores per-delivery timings on the PlayerState: flight time,
 * throw duration and delay, and the hit times for both wickets. computeDuration then clears the
 * shared ModifierChain, picks segment builders by ball contact, builds the chain and returns its
 * total duration. The builders append delays, path moves, frame-sequence loops and end effects in
 * call order, and later steps read the inherited endX and endY as the ball's last position. Random
 * jitter on landing, bounce and throw points makes each build differ, even for the same state.
 */
package com.telvora.cricket.game;

import com.telvora.config.ColorMap;
import com.telvora.cricket.match.BattingHand;
import com.telvora.cricket.match.BowlingFocus;
import com.telvora.cricket.match.BowlingStyle;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.ui.scene.FloatTuple;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.PositionModifier;
import com.telvora.ui.scene.RotationModifier;
import com.telvora.ui.scene.TrackPair;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.Vector2;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier.Path;

/**
 * Uses the inherited sprite, context, scene, random, endX and endY. Several methods take a
 * parameter named sequence that hides the field, so their additions go to whichever chain the
 * caller passes in.
 */
public class BallSpriteAnimator extends InningsSprite {

    /**
     * Names of the custom frame sequences registered in the constructor. getBounceSequence and
     * getGroundSequence choose between the plain and on-fire variants.
     */
    private static final String GROUND_BALL_SEQUENCE = "CUSTOM_SEQUENCE_GROUND_BALL";
    private static final String GROUND_BALL_ON_FIRE_SEQUENCE = "CUSTOM_SEQUENCE_GROUND_BALL_ON_FIRE";
    private static final String BALL_BOUNCE_REBOUND_SEQUENCE = "CUSTOM_SEQUENCE_BALL_BOUNCE_REBOUND";
    private static final String BALL_BOUNCE_REBOUND_ON_FIRE_SEQUENCE = "CUSTOM_SEQUENCE_BALL_BOUNCE_REBOUND_ON_FIRE";

    /**
     * Path kind codes that addShotPath switches on. It starts at LOB_PATH and switches to
     * CURVE_PATH for some shot directions.
     */
    private final int ROLLING_PATH = 1;
    private final int LOB_PATH = 2;
    private final int CURVE_PATH = 3;
    /**
     * Fixed fractions reused as flight times in getFlightTime, as path scales and as delay
     * lengths. Each one's meaning depends on where it is used.
     */
    private final float RATIO_06 = 0.6f;
    private final float RATIO_01 = 0.1f;
    private final float RATIO_02 = 0.2f;
    /**
     * Length in seconds of the ground-roll frame loop in addGroundRoll.
     */
    private final float GROUND_ROLL_DURATION = 0.3f;
    /**
     * Throw duration that onDeliveryStart gives run-out style deliveries.
     */
    private final float THROW_DURATION = 0.55f;
    private final float ZERO_RATIO = 0.0f;
    /**
     * Subtracted in wicketHitTime, so a hit wicket lands 0.1 before the shot offset would
     * otherwise place it.
     */
    private final float HIT_WICKET_LEAD = 0.1f;
    private final float RATIO_025 = 0.25f;
    private final float RATIO_05 = 0.5f;
    private final float RATIO_08 = 0.8f;
    private final float RATIO_12 = 1.2f;

    /**
     * The three scale fields below are set once in the constructor through scaleToScreen, so they
     * depend on the sprite's scale when the animator is built.
     */
    private final float spanLimit;
    private final float groundRange;
    private final float heightScale;
    /**
     * Default landing range for randomLandingPoint in addShotPath, at three quarters of the camera
     * width.
     */
    private final float defaultX;
    /**
     * minY and maxY bound clampHeight, and minY is also the end height of a wide delivery's
     * rebound.
     */
    private final float minY;
    private final float maxY;
    /**
     * End height of the keeper delivery's rebound in addKeeperPath.
     */
    private final float groundY;
    /**
     * Shared by every computeDuration call and cleared at the start of each one, so only one
     * delivery's chain is held at a time.
     */
    private final ModifierChain sequence = new ModifierChain();
    /**
     * One zero-valued RotationModifier instance that attachTracks adds to the secondary track of
     * every replay path.
     */
    private final RotationModifier fadeOut = new RotationModifier(ZERO_RATIO);

    /**
     * Shifts by minus the sprite's width and height. The one instance is reused by each end effect
     * built with fade set.
     */
    private final PositionModifier offscreenOffset;

    public BallSpriteAnimator(GameScene scene, int index, ColorMap ... colors) {
        super("ball", scene, TextureUtils.getTextureFormat());

        // The sprite has to exist before the scaled fields below are computed, since those helpers
        // measure it.
        createSpriteWithRegionAtHidden("ball", 150, index, colors);

        spanLimit = scaleToScreen(575f);
        groundRange = scaleToScreen(390f);
        heightScale = scaleToScreen(1.6f);
        defaultX = context.cameraWidth * 3 / 4f;
        // Both vertical bounds are offset by half the sprite height, so they limit the sprite's
        // centre rather than its edge.
        minY = 260f - halfHeight();
        maxY = 800f - halfHeight();
        groundY = 260f - scaledHeight(RATIO_06);

        // Each bounce sequence opens with one ground-hit frame followed by ten spinning frames.
        // The two ground-ball sequences below place ground-hit frames at the fourth and eleventh
        // positions.
        defineSequence(BALL_BOUNCE_REBOUND_SEQUENCE, new String[] {
                "ball_hits_ground_and_rebounds", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air",
                "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air",
                "ball_spinning_in_air"});
        defineSequence(BALL_BOUNCE_REBOUND_ON_FIRE_SEQUENCE, new String[] {
                "ball_hits_ground_and_rebounds", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire",
                "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire",
                "ball_spinning_in_air_on_fire"});
        defineSequence(GROUND_BALL_SEQUENCE, new String[] {
                "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_hits_ground_and_rebounds",
                "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air", "ball_spinning_in_air",
                "ball_spinning_in_air", "ball_hits_ground_and_rebounds", "ball_spinning_in_air"});
        defineSequence(GROUND_BALL_ON_FIRE_SEQUENCE, new String[] {
                "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_hits_ground_and_rebounds",
                "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire", "ball_spinning_in_air_on_fire",
                "ball_spinning_in_air_on_fire", "ball_hits_ground_and_rebounds", "ball_spinning_in_air_on_fire"});
        // Built only after the sprite exists, because it reads the sprite's width and height.
        offscreenOffset = new PositionModifier(-spriteWidth(), -spriteHeight());
    }

    /**
     * Works out when the wicket at one end is hit. front = true reads the striker being out as the user
     * decision and the non-striker being out as the AI decision, and front = false swaps them. The
     * result is 0 when no case applies.
     */
    private float wicketHitTime(final PlayerState state, final boolean front) {
        final boolean userDecision = front ? state.isStrikerOut() : state.isNonStrikerOut();
        final boolean aiDecision = front ? state.isNonStrikerOut() : state.isStrikerOut();
        // Run decisions also switch with the end: the front end uses even deliveries and the back
        // end uses odd ones.
        boolean runDecision = front ? state.isEvenDelivery() : state.isOddDelivery();
        float hitTime = 0f;

        if (userDecision) {
            // Outcomes without a case here leave hitTime at 0, so the later checks still get a
            // chance to set it.
            switch (state.getOutcome()) {
                case RUNOUT :
                    // Run-out time is release plus travel plus the throw's arrival after contact.
                    // For example, 0.5 + 0.8 + 0.4 gives 1.7.
                    hitTime = state.getReleaseTime() + state.getTravelTime() + state.getThrowArrivalAfterContact();
                    break;
                case HITWICKET :
                    // A hit wicket is timed from the shot offset, less HIT_WICKET_LEAD. For
                    // example, 0.5 + 0.8 + 0.3 - 0.1 gives 1.5.
                    hitTime = state.getReleaseTime() + state.getTravelTime() + state.getShot().offset - HIT_WICKET_LEAD;
                    break;
                case BOWLED :
                    // A bowled ball hits the stumps 0.05 after release plus travel time.
                    hitTime = state.getReleaseTime() + state.getTravelTime() + 0.05f;
                    break;
            }
        }

        // The AI decision is only looked at when the user decision left the time at exactly 0.
        // A user case that happens to sum to 0 is therefore overridden too.
        if (aiDecision && hitTime == ZERO_RATIO) {
            switch (state.getOutcome()) {
                case STUMPED :
                    hitTime = state.getReleaseTime() + state.getTravelTime() + state.getThrowArrivalAfterContact();
                    break;
            }
        }

        // Run decisions come last. Only no-run deliveries with a missed stumping or overthrows
        // give a time here.
        if (runDecision && hitTime == ZERO_RATIO) {
            switch (state.getOutcome()) {
                case NORUN :
                    if (state.hasFielderAction()) {
                        switch (state.getFieldingAction()) {
                            case MISSEDSTUMPING :
                            case OVERTHROWS :
                                hitTime = state.getReleaseTime() + state.getTravelTime() + state.getThrowArrivalAfterContact();
                                break;
                        }
                    }
                    break;
            }
        }
        return hitTime;
    }

    /**
     * Picks a landing point on a flattened ellipse around the bat. arcWidth must be at least 1,
     * since Random.nextInt throws on 0.
     */
    private Vector2 randomLandingPoint(final PlayerState state, final float maxRange) {
        // The angle is an integer offset in [0, arcWidth - 1] from startAngle.
        float randomAngle = state.getShotDirection().startAngle + random.nextInt((int) state.getShotDirection().arcWidth);

        // Left-handers mirror the angle about the vertical axis. For example, 30 becomes 150 and
        // 200 becomes 340.
        if (state.getStriker(true).battingHand == BattingHand.LEFT) {
            if (randomAngle <= 180f) {
                randomAngle = 180f - randomAngle;
            } else {
                randomAngle = 360f - (randomAngle - 180f);
            }
        }

        // boundaryRatio is 0 to 0.09. Angles up to 180 squash the vertical reach to 0.56–0.65 of
        // the range, and angles above 180 squash it to 0.66–0.75.
        final float boundaryRatio = random.nextInt(10) / 100f;
        final float ratio = randomAngle <= 180f ? 0.65f - boundaryRatio : 0.75f - boundaryRatio;

        final double angleRadians = Math.toRadians(randomAngle);

        // y is subtracted, so angles between 0 and 180 move the point to a smaller y. For example,
        // angle 90, range 100 and ratio 0.6 give x = batX and y = batY - 60.
        final float x = (float) (state.getBatX() + maxRange * Math.cos(angleRadians));
        float y = (float) (state.getBatY() - maxRange * ratio * Math.sin(angleRadians));

        // keep the landing point from ending up above the pitch line while on screen
        if (y < 260f && x > 0 && x < context.cameraWidth - halfWidth()) {
            // The jitter 10 - nextInt(20) falls between -9 and 10.
            y = 260f - halfHeight() + (10 - random.nextInt(20));
        }
        return new Vector2(x, y);
    }

    /**
     * start and middle are the start x and y, and end and end2 are the landing x and y. If
     * endsOffScreen holds, the path is refitted with scale before its end is stored, and the move
     * lasts the state's flight time, scaling from groundRange to scale.
     */
    private IEntityModifier buildRollingModifier(final PlayerState state, final float start
            , final float middle, final float end, final float end2, final float scale) {
        Path path = new Path(2).to(start, middle).to(end, end2);

        if (endsOffScreen(state, path)) {
            path = fitPathToSprite(path, scale);
        }
        storePathEnd(path);
        final TrackPair tracks = new TrackPair(getStumpsSprite(state), false);
        attachTracks(state, tracks, path);
        return createPathAction(state.getFlightTime(), path
                , new FloatTuple(groundRange, scale), tracks);
    }

    /**
     * Waits for the release time, sends the ball through the bounce and rebound to the bat point
     * with no extra time, then fires "ball_hits_bat" after a further 0.1.
     */
    private void addBatHit(final PlayerState state, final ModifierChain actions) {
        actions.add(createDelayModifier(state.getReleaseTime()));
        addBounceRebound(state, actions, 0f, state.getBatX(), state.getBatY());
        actions.add(delayEvent(RATIO_01, "ball_hits_bat"));
    }

    /**
     * Continues from the last ball position by 2 to 6 in x and 20 to 34 in y, looping the spinning
     * frames for 1.0 with deviation as the scale.
     */
    private void addSpinningBall(final PlayerState state, final ModifierChain sequence
            , final float deviation) {
        final float nextX = endX + (random.nextInt(5) + 2);
        final float nextY = endY + (random.nextInt(15) + 20);
        final Path path = new Path(2).to(endX, endY).to(nextX, nextY);
        storePathEnd(path);

        sequence.add(createPathLoop(1.0f
                , path, new FloatTuple(deviation), "ball_spinning_in_air", false));
    }

    private void addGroundRoll(final PlayerState state, final ModifierChain sequence
            , final float toX, final float toY) {
        // Right-handers roll the ball to larger x and left-handers to smaller x.
        boolean onRight = state.getStriker().battingHand != BattingHand.LEFT;
        // This local endY, just below the bottom of an 800-high frame, hides the inherited endY.
        final float endY = 800f + spriteHeight();

        // With h = halfScaledWidthOf(spanLimit), the offset lies in [h, 2h). The int cast of h
        // must be at least 1 for nextInt.
        float xDeviation = random.nextInt((int) halfScaledWidthOf(spanLimit)) + halfScaledWidthOf(spanLimit);
        xDeviation = onRight ? (toX + xDeviation) : (toX - xDeviation);
        Path path = new Path(2).to(toX, toY).to(xDeviation, endY);
        final FloatTuple scales = new FloatTuple(spanLimit, heightScale);
        storePathEnd(path);

        // A 0.1 pause comes before the 0.3 roll loop.
        sequence.add(createDelayModifier(RATIO_01));
        sequence.add(createPathLoop(GROUND_ROLL_DURATION, path, scales, getGroundSequence(state), false));
    }

    /**
     * Adds the delivery from the bowler down to the pitch, followed by the rebound
     * from the pitch to (startX, startY).
     */
    private void addBounceRebound(final PlayerState state
            , final ModifierChain sequence, final float offset, final float startX, final float startY) {
        // slower is true for every bowling style other than the four pace styles listed. It
        // chooses the midpoint fractions and the timing shift below.
        final boolean onRightSide = state.getStriker().battingHand != BattingHand.LEFT;
        final boolean slower = state.getBowler().bowlingStyle != BowlingStyle.FAST
                && state.getBowler().bowlingStyle != BowlingStyle.FAST_MEDIUM
                && state.getBowler().bowlingStyle != BowlingStyle.MEDIUM
                && state.getBowler().bowlingStyle != BowlingStyle.MEDIUM_FAST;
        // The caller must pass a startY that differs from getSpanY(), because delta is used as a
        // divisor when deliveryDuration is worked out.
        final float delta = state.getSpanY() - startY;
        // The delivery's share of totalDuration equals the fraction of the vertical drop from
        // spanY to startY that happens before the bounce. For example, spanY 100, bounce 300 and
        // startY 400 give (-200) * (total / -300), which is 2/3 of totalDuration.
        final float totalDuration = state.getTravelTime() + offset;

        final BowlLength length = state.getBowlLength();
        // xRand and yRand must be at least 1 for nextInt. For example, fractionSpan 0.3 gives 29,
        // so lengthJitter is 0 to 0.28, and a range of 2 gives 99, so sideJitter is 0 to 0.98.
        final int xRand = (int)(length.fractionSpan * 100f - 1f);
        final int yRand = length.rangeFor(getBowlingFocus()) * 50 - 1;
        final float lengthJitter = random.nextInt(xRand) / 100f;
        final float sideJitter = random.nextInt(yRand) / 100f;

        final float originY = state.getSpanY();
        // The bounce height comes from approachValue between the release y and 375 - halfHeight,
        // with fraction minFraction plus the length jitter.
        final float verticalEnd = approachValue(originY, 375f
                - halfHeight(), length.minFraction + lengthJitter);

        final float scaleY = RATIO_08 * scaleToScreen(verticalEnd);

        // The bounce x starts from the far stumps and is moved sideways by a scaled half width and
        // by the side jitter.
        float verticalX = state.getFarStumpsX();
        float xIntercept;
        // The sideJitter pushes the bounce point one way for right-handers and the other way for
        // left-handers, so the spread mirrors with the batting hand.
        if (onRightSide) {
            xIntercept = verticalX - halfScaledWidthOf(RATIO_01 + scaleY) - sideJitter;
        } else {
            xIntercept = verticalX - halfScaledWidthOf(scaleY - RATIO_01) + sideJitter;
        }

        // This value is the duration of the delivery segment, and the rebound below gets totalDuration -
        // deliveryDuration, so the two segments always add up to totalDuration.
        float deliveryDuration = (state.getSpanY() - verticalEnd) * (totalDuration / delta);
        float midX, midY;
        // midX is the fraction of the way from spanX to xIntercept for the path's middle point,
        // and midY multiplies the bounce height for that point. Slower styles use lower fractions
        // (0.4–0.5 and 0.77–0.8), and pace styles use 0.9–0.99.
        if (slower) {
            switch (getBowlingFocus()) {
                case PACE :
                    midX = RATIO_05;
                    midY = RATIO_08;
                    break;
                case LENGTH :
                    midX = 0.4f;
                    midY = 0.79f;
                    break;
                default :
                    midX = 0.45f;
                    midY = 0.77f;
                    break;
            }
            // Slower balls move deliveryDuration 77% of the way towards totalDuration. For example, deliveryDuration 0.2 and
            // totalDuration 1.0 give 0.816, which leaves 0.184 for the rebound.
            deliveryDuration += (totalDuration - deliveryDuration) * 0.77f;
        } else {
            switch (getBowlingFocus()) {
                case PACE :
                    midX = 0.9f;
                    midY = 0.96f;
                    break;
                case LENGTH :
                    midX = 0.99f;
                    midY = 0.99f;
                    break;
                default :
                    midX = 0.96f;
                    midY = 0.98f;
                    break;
            }
        }

        // For example, midY 0.8 with a bounce height of 300 puts the middle point at y 240.
        final float elevatedY = midY * verticalEnd;
        final float border = scaleToScreen(state.getSpanY()) * RATIO_12;
        // The three points run from the release point, through the middle point, to the bounce
        // point. The path moves over deliveryDuration while scaling from border to scaleY.
        final Path path = new Path(3)
                .to(state.getSpanX(), originY)
                .to(approachValue(state.getSpanX(), xIntercept, midX), elevatedY)
                .to(xIntercept, verticalEnd);
        final FloatTuple scales = new FloatTuple(border, scaleY);
        final TrackPair tracks = new TrackPair(getSpinningSprite(state), false);
        attachTracks(state, tracks, path);
        sequence.add(createPathAction(deliveryDuration, path, scales, tracks));
        storePathEnd(path);

        // The rebound goes from the bounce point to the caller's end point, scaling from scaleY to
        // the scaled startY.
        final Path rebound = new Path(2).to(xIntercept, verticalEnd).to(startX, startY);
        final FloatTuple reboundScale = new FloatTuple(scaleY, scaleToScreen(startY));
        // The rebound uses whatever is left of totalDuration after the delivery segment, so raising deliveryDuration
        // shortens the rebound by the same amount.
        sequence.add(createPathLoop(totalDuration - deliveryDuration, rebound
                , reboundScale, getBounceSequence(state), false));
        storePathEnd(rebound);
    }

    /**
     * Throws along a straight three-point path over the state's throw duration. swing is 5 to 19
     * and is taken off the midpoint y before scaling, so the middle scale differs from a straight
     * blend.
     */
    private void addCurveSegment(final PlayerState state, final ModifierChain sequence
            , final float startX, final float startY, final float endX, final float endY) {
        final int swing = random.nextInt(15) + 5;
        final Path path = new Path(3).to(startX, startY)
                .to(midpoint(startX, endX), midpoint(startY, endY)).to(endX, endY);
        storePathEnd(path);
        final float midY = scaleToScreen(midpoint(startY, endY) - swing);
        final FloatTuple tuple = new FloatTuple(scaleToScreen(startY), midY, scaleToScreen(endY));
        final TrackPair tracks = new TrackPair(getKeeperSprite(state), false);
        attachTracks(state, tracks, path);
        sequence.add(createBezierAction(state.getThrowDuration(), path, tuple, tracks));
    }

    private void addEndEffect(final PlayerState state, final ModifierChain sequence
            , final boolean hit, final boolean fade) {
        // The effect is added only while the last ball position is within 0.75 of a sprite size of
        // the screen. Otherwise the chain ends without it.
        if (isOriginOnScreen()) {
            // A hit shows "ball_hits_bat" and a miss shows "ball_dissipates", after a 0.25 delay.
            String sprite = hit ? "ball_hits_bat" : "ball_dissipates";
            final TrackPair tracks = new TrackPair(sprite);
            if (fade) {
                tracks.getSecondary().addModifier(offscreenOffset);
            }
            sequence.add(delayThen(RATIO_025, tracks));
        }
    }

    /**
     * Only replays get these modifiers. The primary track rotates by getPathLength of the path,
     * and the secondary track gets the shared fadeOut.
     */
    private void attachTracks(final PlayerState state, final TrackPair tracks, final Path path) {
        if (state.isReplayActive()) {
            tracks.getPrimary().addModifier(new RotationModifier(getPathLength(path)));
            tracks.getSecondary().addModifier(fadeOut);
        }
    }

    /**
     * Dismissals always return true. Other deliveries return true on a 1 in 9 chance, or else when
     * the destination is off screen with a 0.25 margin.
     */
    private boolean shouldClipToScreen(final PlayerState state, final float destX, final float destY) {
        boolean decision = false;
        decision = isDismissal(state) ? true : random.nextInt(9) == 0;
        if (!decision) {
            decision = isOffScreen(destX, destY, RATIO_025);
        }
        return decision;
    }

    /**
     * Follows the same rule as shouldClipToScreen, but tests the path's last point.
     */
    private boolean endsOffScreen(final PlayerState state, final Path path) {
        boolean decision = false;
        decision = isDismissal(state) ? true : random.nextInt(9) == 0;
        if (!decision) {
            final int end = path.getSize() - 1;
            decision = isOffScreen(path.getCoordinatesX()[end]
                    , path.getCoordinatesY()[end], RATIO_025);
        }
        return decision;
    }

    /**
     * Works like buildRollingModifier, with factor as the end scale and as the refit argument.
     */
    private IEntityModifier buildLobModifier(final PlayerState state, final float start
            , final float middle, final float end, final float end2, final float factor) {
        Path path = new Path(2).to(start, middle).to(end, end2);
        if (endsOffScreen(state, path)) {
            path = fitPathToSprite(path, factor);
        }
        storePathEnd(path);
        final TrackPair tracks = new TrackPair(getStumpsSprite(state), false);
        attachTracks(state, tracks, path);
        return createPathAction(state.getFlightTime()
                , path, new FloatTuple(groundRange, factor), tracks);
    }

    /**
     * Moves straight from the bat point to the given end over distance, which callers pass as a
     * duration.
     */
    private void addDirectPath(final PlayerState state, final ModifierChain sequence
            , final float distance, final float endX, final float endY) {
        final float x = state.getBatX();
        final float y = state.getBatY();
        final Path path = new Path(2).to(x, y).to(endX, endY);
        storePathEnd(path);
        final FloatTuple scales = new FloatTuple(groundRange, spanLimit);
        final TrackPair tracks = new TrackPair(getStumpsSprite(state), false);
        attachTracks(state, tracks, path);
        sequence.add(createPathAction(distance, path, scales, tracks));
    }

    /**
     * With margin 0.25, x is off screen left of -scaledWidth(0.25) or right of screenX -
     * scaledWidth(0.75), and y is checked the same way.
     */
    private boolean isOffScreen(final float x, final float y, final float margin) {
        float scaledRatio = 1 - margin;
        final float screenX = scene.getCamera().getWidth();
        final float screenY = scene.getCamera().getHeight();
        return x < -scaledWidth(margin) || x > screenX - scaledWidth(scaledRatio)
                || y < 0 - scaledHeight(margin) || y > screenY - scaledHeight(scaledRatio);
    }

    private IEntityModifier buildCurveModifier(final PlayerState state, final float start
            , final float middle, final float end, final float end2, final float scale) {
        boolean decision = shouldClipToScreen(state, end, end2);
        // factor is 0.96 to 0.99 when clipping and 0.81 to 0.95 otherwise. It scales the control
        // point's y toward 0.
        float factor = decision ? (99f - random.nextInt(4)) / 100f
                : (95f - random.nextInt(15)) / 100f;
        // The control point is the midpoint between the bat point and the landing point, not
        // between the start point and the landing point.
        Path path = new Path(3).to(start, middle)
                .to(midpoint(state.getBatX(), end), factor * midpoint(state.getBatY(), end2))
                .to(end, end2);
        if (decision) {
            path = fitPathToSprite(path, scale);
        }
        storePathEnd(path);
        final TrackPair tracks = new TrackPair(getStumpsSprite(state), false);
        attachTracks(state, tracks, path);
        return createBezierAction(state.getFlightTime()
                , path, new FloatTuple(groundRange, midpoint(groundRange, scale), scale), tracks);
    }

    private void addShotPath(final PlayerState state, final ModifierChain sequence) {
        int type = LOB_PATH;
        // A caught-and-bowled shot goes straight to the catch point. If it is out, it ends with
        // the hit effect, and otherwise it rolls on from there.
        if (state.hasCaughtAndBowled()) {
            addDirectPath(state, sequence, state.getFlightTime()
                    , state.getCatchX(), state.getCatchY());

            if (state.isCaughtAndBowledOut()) {
                addEndEffect(state, sequence, true, state.isCaughtAndBowledOut());
            } else {
                addGroundRoll(state, sequence, state.getCatchX()
                        , state.getCatchY());
            }

        } else {
            // endX is the landing range passed to randomLandingPoint. endY is only used as the end
            // scale for rolling paths, and curveAdjust is used for lob and curve paths.
            float endX = defaultX;
            float endY;
            float curveAdjust;

            switch (state.getShotDirection()) {
                case LATE_CUT :
                case LEG_GLANCE :
                    endX = context.cameraCenterX;
                    curveAdjust = 0.45f;
                    endY = 0.45f;
                    type = CURVE_PATH;
                    break;
                case CUT :
                case SQUARE_CUT :
                case HOOK :
                    endY = groundRange;
                    curveAdjust = groundRange;
                    break;
                case SQUARE_DRIVE :
                case COVER_DRIVE :
                case PULL :
                    endY = spanLimit;
                    curveAdjust = 1.3f;
                    break;
                case OFF_DRIVE :
                case STRAIGHT_DRIVE :
                case ON_DRIVE : {
                    // Fours, sixes and catches get focus 0.10 to 0.29, and other drives get 0 to
                    // 0.24. For example, focus 0.2 on an 800-wide camera gives a range of 440 and
                    // curveAdjust 1.8.
                    boolean fast = state.getOutcome().runs >= 4
                            || state.getOutcome() == OutcomeType.CAUGHT;
                    float focus = fast ? (10 + random.nextInt(20)) / 100f
                            : random.nextInt(25) / 100f;
                    endX = context.cameraWidth * (0.75f - focus);
                    type = CURVE_PATH;
                    endY = heightScale;
                    curveAdjust = focus + 1.6f;
                    break;
                }
                default :
                    curveAdjust = 1.165f;
                    endY = 1.165f;
                    break;
            }

            // The shot starts from the bat point, or from the body point when the ball hit the
            // batsman.
            final Vector2 position = getBallPosition(state);
            final Vector2 destination = randomLandingPoint(state, endX);
            switch (type) {
                case ROLLING_PATH :
                    sequence.add(buildRollingModifier(state, position.getX(), position.getY()
                            , destination.getX(), destination.getY(), endY));
                    break;
                case LOB_PATH :
                    sequence.add(buildLobModifier(state, position.getX(), position.getY()
                            , destination.getX(), destination.getY(), curveAdjust));
                    break;
                case CURVE_PATH:
                    sequence.add(buildCurveModifier(state, position.getX(), position.getY()
                            , destination.getX(), destination.getY(), curveAdjust));
                    break;
                default:
                    sequence.add(buildRollingModifier(state, position.getX(), position.getY()
                            , destination.getX(), destination.getY(), endY));
                    break;
            }
        }
        // The dissipating end effect is skipped whenever throwDuration is set, so that addDismissalPath
        // can continue the motion.
        if (!state.hasThrow()) {
            addEndEffect(state, sequence, false, true);
        }
    }

    /**
     * Bounces to the body point and ends with the hit effect.
     */
    private void addInterceptPath(final PlayerState state, final ModifierChain sequence) {
        sequence.add(createDelayModifier(state.getReleaseTime()));
        addBounceRebound(state, sequence, 0f, state.getBodyX(), state.getBodyY());
        addEndEffect(state, sequence, true, true);
    }

    /**
     * Bounces to the start x at the far stumps' height and ends with the dissipate effect.
     */
    private void addStumpsPath(final PlayerState state, final ModifierChain sequence) {
        sequence.add(createDelayModifier(state.getReleaseTime()));
        addBounceRebound(state, sequence, 0f, state.getStartX(), state.getFarStumpsY());
        addEndEffect(state, sequence, false, true);
    }

    /**
     * The rebound ends at groundY, with x moved by a random spin offset.
     */
    private void addKeeperPath(final PlayerState state, final ModifierChain sequence) {
        final float spinAdjust = getSpinOffset(state);
        sequence.add(createDelayModifier(state.getReleaseTime()));
        addBounceRebound(state, sequence, 0f, state.getStartX() + spinAdjust, groundY);
        addEndEffect(state, sequence, false, true);
    }

    /**
     * A wide or bye adds 0.15 to the travel time and rebounds to minY.
     */
    private void addWidePath(final PlayerState state, final ModifierChain sequence) {
        final float spinAdjust = getSpinOffset(state);
        sequence.add(createDelayModifier(state.getReleaseTime()));
        addBounceRebound(state, sequence, 0.15f, state.getStartX() + spinAdjust, minY);
        addEndEffect(state, sequence, false, true);
    }

    private void addDismissalPath(final PlayerState state, final ModifierChain sequence) {
        // The extra delay only applies to run-out style deliveries whose throwDelay is positive.
        if (state.hasThrow() && state.throwDelay > ZERO_RATIO) {
            sequence.add(createDelayModifier(state.throwDelay));
        }
        // The branches are checked in order: far wicket, then near wicket, then missed stumping or
        // overthrows. Only the first match adds a path.
        if (state.hasFarWicketHit()) {
            // Each throw starts from the last ball position after clampX and clampHeight, so it
            // enters from a side edge within the vertical bounds.
            addCurveSegment(state, sequence, clampX(this.endX), clampHeight(this.endY)
                    , state.getFarStumpsX(), state.getFarStumpsY());
            addEndEffect(state, sequence, true, true);

        } else if (state.hasNearWicketHit()) {
            addCurveSegment(state, sequence, clampX(this.endX), clampHeight(this.endY)
                    , state.getNearStumpsX(), state.getNearStumpsY());
            addEndEffect(state, sequence, true, true);

        } else if (state.hasFielderAction() && (state.getFieldingAction()
                == SecondaryOutcomeType.MISSEDSTUMPING
                || state.getFieldingAction() == SecondaryOutcomeType.OVERTHROWS)) {

            // Even deliveries throw to the far stumps with spanning scale groundRange, and odd
            // deliveries throw to the near stumps with spanLimit.
            final boolean even = state.isEvenDelivery();
            float endX = even ? state.getFarStumpsX() : state.getNearStumpsX();
            float endY = even ? state.getFarStumpsY() : state.getNearStumpsY();
            float ballSpan = even ? groundRange : spanLimit;

            if (state.getFieldingAction() == SecondaryOutcomeType.MISSEDSTUMPING) {
                // A missed stumping carries the ball 10 to 34 units further, moving towards
                // getNearStumpsX() when the origin is left of it and away from it otherwise.
                endX += (this.endX < state.getNearStumpsX() ? 1 : -1)
                        * (random.nextInt(25) + 10);
                endY += random.nextInt(10) + 5;
            } else if (state.getFieldingAction() == SecondaryOutcomeType.OVERTHROWS) {
                // Overthrows send the ball to the screen edge on the side of getNearStumpsX().
                endX = this.endX < state.getNearStumpsX() ? context.cameraWidth : ZERO_RATIO;
                // This reflects the last y about the stumps' y and adds 5 to 9. For example,
                // stumps at 300 and a last y of 350 give 250 plus 5 to 9.
                endY = endY - this.endY + endY + (random.nextInt(5) + 5);
            }
            addCurveSegment(state, sequence, clampX(this.endX), clampHeight(this.endY), endX, endY);
            addSpinningBall(state, sequence, ballSpan);
            addEndEffect(state, sequence, true, true);
        }
    }

    /**
     * Moves an x that lies inside the screen just past the nearer side edge.
     */
    private float clampX(final float startX) {
        // For example, with width 800, an x of 600 returns 800, an x of 300 returns -spriteWidth,
        // and an x of 400, which is equally near both edges, also returns -spriteWidth. An x at or
        // beyond 0 or the width is returned unchanged.
        final float width = context.cameraWidth;
        if (startX > 0f && startX < width) {
            return width - startX < startX ? width : -spriteWidth();
        }
        return startX;
    }

    /**
     * Limits y to [minY, maxY]. Values already inside are kept.
     */
    private float clampHeight(final float startY) {
        float upperBound = maxY;
        float lowerBound = minY;
        float endY = startY;

        if (endY < lowerBound) {
            endY = lowerBound;
        } else if (endY > upperBound) {
            endY = upperBound;
        }
        return endY;
    }

    /**
     * Halves context.spriteScaleAt for the ball sprite.
     */
    private float scaleToScreen(float value) {
        return context.spriteScaleAt(sprite, value) * RATIO_05;
    }

    /**
     * A batting side gets 0.2 with a caught-and-bowled and 0.6 without, and any other side gets 0.1.
     */
    private float getFlightTime(final PlayerState state) {
        return state.isBatting() ? state.hasCaughtAndBowled() ? RATIO_02 : RATIO_06 : RATIO_01;
    }

    /**
     * Returns true for run-outs, for stumpings, and for no-run deliveries with a missed stumping
     * or overthrows. onDeliveryStart uses it for both throw values.
     */
    private boolean isRunOutOrStumped(final PlayerState state) {
        switch (state.getOutcome()) {
            case RUNOUT :
            case STUMPED :
                return true;
            case NORUN :
                if (state.hasFielderAction()) {
                    switch (state.getFieldingAction()) {
                        case MISSEDSTUMPING :
                        case OVERTHROWS :
                            return true;
                    }
                }
                break;
        }
        return false;
    }

    private Vector2 getBallPosition(final PlayerState state) {
        float endX = state.getBatX();
        float endY = state.getBatY();

        if (state.getBallContact() == BallContact.BATSMAN) {
            endX = state.getBodyX();
            endY = state.getBodyY();
        }
        return new Vector2(endX, endY);
    }

    /**
     * For example, spanOffset -20 and startOffset 5 give -nextInt(20) + 5, which is -14 to 5, and
     * left-handers get that result negated. The int cast of the absolute spanOffset must be at
     * least 1 for nextInt.
     */
    private float getSpinOffset(final PlayerState state) {
        final BallContact contact = state.getBallContact();
        final int offsetCoeff = contact.spanOffset < 0 ? -1 : 1;
        final int handCoeff = state.getStriker(true).battingHand != BattingHand.LEFT ? 1 : -1;
        final int s = Math.abs((int) contact.spanOffset);
        final float startOffset = contact.startOffset;
        return (offsetCoeff * random.nextInt(s) + startOffset) * handCoeff;
    }

    /**
     * Checks the last ball position with a margin of 0.75 of a sprite size past each edge.
     */
    private boolean isOriginOnScreen() {
        return isOnScreen(endX, endY, 0.75f);
    }

    private boolean isDismissal(final PlayerState state) {
        return state.getOutcome().isDismissal || state.isNoRunDismissal();
    }

    /**
     * Reads the bowler from context.selectBowler(true), not from the state the builders receive.
     */
    private BowlingFocus getBowlingFocus() {
        return context.selectBowler(true).bowlingType;
    }

    /**
     * Returns rotatedAngle of 55 with the path's first and last points. attachTracks uses it as
     * the replay rotation amount.
     */
    public float getPathLength(final Path path) {
        final int delta = path.getSize() - 1;
        final float[] x = path.getCoordinatesX();
        final float[] y = path.getCoordinatesY();
        return rotatedAngle(55f, x[0], y[0], x[delta], y[delta]);
    }

    /**
     * Unlike isOffScreen, both edges here extend outward by the same scaled margin.
     */
    private boolean isOnScreen(float x, float y, float ratio) {
        float screenX = scene.getCamera().getWidth();
        float screenY = scene.getCamera().getHeight();
        return x > -scaledWidth(ratio) && x < screenX + scaledWidth(ratio)
                && y > -scaledHeight(ratio) && y < scaledHeight(ratio) + screenY;
    }

    @Override
    protected String getSheetName() {
        return "ball_spinning_in_air";
    }

    /**
     * Fills the state's timing fields from its outcome. wicketHitTime is called with true for the
     * front end, then false for the back end.
     */
    @Override
    public void onDeliveryStart(final PlayerState state) {
        state.flightTime = getFlightTime(state);
        // throwDuration is 0.55 for run-outs, stumpings, and no-run missed stumpings or overthrows, and
        // 0 for everything else.
        state.throwDuration = isRunOutOrStumped(state) ? THROW_DURATION : ZERO_RATIO;
        // throwDelay is only set when the run-out style outcome is not itself a dismissal.
        // addDismissalPath uses it as an extra delay.
        state.throwDelay = isRunOutOrStumped(state)
                && !state.getOutcome().isDismissal ? RATIO_01 : ZERO_RATIO;
        // farWicketTime holds the front-end time and nearWicketTime the back-end time, both from
        // wicketHitTime.
        state.farWicketTime = wicketHitTime(state, true);
        state.nearWicketTime = wicketHitTime(state, false);
    }

    @Override
    public float computeDuration(final PlayerState state) {
        float duration = ZERO_RATIO;

        // A detached sprite returns 0 and adds nothing.
        if (isAttached()) {
            // The chain is a field, so without this the previous delivery's segments would be
            // built again.
            sequence.clear();
            switch (state.getBallContact()) {
                case BAT :
                    addBatHit(state, sequence);
                    addShotPath(state, sequence);
                    addDismissalPath(state, sequence);
                    break;
                case BATSMAN :
                    addInterceptPath(state, sequence);
                    addShotPath(state, sequence);
                    addDismissalPath(state, sequence);
                    break;
                // Pads deliveries get only the intercept path, with no shot or throw.
                case BATSMAN_PADS :
                    addInterceptPath(state, sequence);
                    break;
                case STUMPS :
                    addStumpsPath(state, sequence);
                    break;
                case WICKET_KEEPER :
                    addKeeperPath(state, sequence);
                    break;
                case WIDE :
                case BYE :
                    addWidePath(state, sequence);
                    break;
                // Any other contact gets the bat hit and the shot, without the dismissal path.
                default:
                    addBatHit(state, sequence);
                    addShotPath(state, sequence);
                    break;
            }

            IEntityModifier modifier = null;
            // Each non-empty build registers a new modifier on the sprite, and the returned
            // duration is that modifier's.
            if (!sequence.isEmpty()) {
                modifier = sequence.build();
                sprite.registerEntityModifier(modifier);
            }
            duration = modifier == null ? duration : modifier.getDuration();
        }
        return duration;
    }

    /**
     * The spinning and keeper sprites switch to the on-fire variant in replays when the AI is in
     * control.
     */
    public String getSpinningSprite(final PlayerState state) {
        return state.isReplayActive() && state.isAiControlled()
                ? "ball_spinning_in_air_on_fire" : "ball_spinning_in_air";
    }

    public String getBounceSequence(final PlayerState state) {
        return state.isReplayActive() && state.isAiControlled()
                ? BALL_BOUNCE_REBOUND_ON_FIRE_SEQUENCE : BALL_BOUNCE_REBOUND_SEQUENCE;
    }

    public String getKeeperSprite(final PlayerState state) {
        return state.isReplayActive() && state.isAiControlled()
                ? "ball_spinning_in_air_on_fire" : "ball_spinning_in_air";
    }

    /**
     * The stumps sprite and the ground sequence switch to the on-fire variant in replays when the
     * user is in control.
     */
    public String getStumpsSprite(final PlayerState state) {
        return state.isReplayActive() && state.isUserControlled()
                ? "ball_spinning_in_air_on_fire" : "ball_spinning_in_air";
    }

    public String getGroundSequence(final PlayerState state) {
        return state.isReplayActive() && state.isUserControlled()
                ? GROUND_BALL_ON_FIRE_SEQUENCE : GROUND_BALL_SEQUENCE;
    }
}
