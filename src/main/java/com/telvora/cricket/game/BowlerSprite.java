/*
 * Drives the bowler sprite through each delivery. onDeliveryStart writes the bowling style,
 * length, ball contact, release point and appeal timing into the shared PlayerState.
 * computeDuration then picks an animation script from the outcome and fielding action, queues
 * run-up, stance, appeal, celebration and walk modifiers into animationQueue, registers the built
 * chain on the sprite and returns its length. getDuration and getDelay register their own
 * walk-away and exit modifiers. Every geometry getter picks a fast or a spin constant through
 * isFastBowler, which reads the bowler that activeBowler selects, so that flag must be set before
 * any path is built.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.BowlingFocus;
import com.telvora.cricket.match.Innings;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.Handedness;
import com.telvora.config.ColorMap;
import com.telvora.ui.scene.FloatTuple;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.TrackPair;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

public class BowlerSprite extends InningsSprite {
    /**
     * Passed as the first argument to createBezierLoop for the walk back to the mark, where the
     * run-up passes its run-up time. It is also the scaledWidth fraction that places the middle
     * point of the walk-in path.
     */
    private static final float WALK_OFFSET = 0.85f; // when walking
    /**
     * Added to the built chain's duration in computeDuration. The reported result therefore ends
     * 0.45 s before the bowler's animation finishes.
     */
    private static final float RESULT_DELAY_OFFSET = -0.45f;
    /**
     * Stride scales handed to the walk builders through getStrideScale. Right-handed bowlers get
     * 1.45 and left-handed bowlers get 1.05.
     */
    private static final float STRIDE_SCALE_FAST = 1.05f;
    private static final float STRIDE_SCALE_SPIN = 1.45f;

    private static final String SOUND_PLANTS_FOOT = "bowlerplantsfoot.mp3";
    private static final String SOUND_APPEAL = "bowlerappeal.mp3";

    /**
     * Reused for every delivery. computeDuration clears it first, so steps queued for one ball
     * never leak into the next. The queue helpers take it as a parameter that shadows this field,
     * and computeDuration passes this field in.
     */
    private final ModifierChain animationQueue = new ModifierChain();

    /**
     * Chooses which bowler context.selectBowler returns for every style and handedness lookup.
     * onDeliveryStart and getDuration set it to true. queueFollowUpAnimations clears it, and so
     * does getDuration at the end of an over.
     */
    private boolean activeBowler = true;

    /**
     * The sprite starts hidden. Named frame timings and composite sequences are registered before
     * any modifier refers to them by name.
     */
    public BowlerSprite(String region, GameScene context, int sheetResId, ColorMap... colors) {
        super("bowler", context, TextureUtils.getTextureFormat());
        createSpriteWithRegionAtHidden(region, 125, sheetResId, colors);
        defineSequence(ANIM_RUNUP_BOWL, "bowler_runup", "bowler_bowl");
        setFrameDuration("bowler_post_bowl_stance", 1, 250);
        setFrameDuration("bowler_post_bowl_stance", 2, 750);
        setFrameDuration("bowler_post_bowl_stance_subsequent", 0, 250);
        setFrameDuration("bowler_post_bowl_stance_subsequent", 1, 750);
        // The post-bowl stance plays the first stance track once and then the subsequent track
        // four times.
        defineSequence(ANIM_POST_BOWL_STANCE, "bowler_post_bowl_stance", "bowler_post_bowl_stance_subsequent",
                "bowler_post_bowl_stance_subsequent", "bowler_post_bowl_stance_subsequent",
                "bowler_post_bowl_stance_subsequent");
        setFrameDuration("bowler_appeal", 4, 250);
        setFrameDuration("bowler_celebrate_out", 0, 250);
        setFrameDuration("bowler_celebrate_out", 2, 600);
        // The fast idle repeats its track three times and holds frame 0 for 4000.
        defineSequence(ANIM_IDLE_FAST, "bowler_active_idle_fast", "bowler_active_idle_fast", "bowler_active_idle_fast");
        setFrameDuration(ANIM_IDLE_FAST, 0, 4000);
        setFrameDuration("bowler_active_idle_spin", 0, 3000);
        setFrameDuration("bowler_active_idle_spin", 1, 250);


        // The fast release sits scaledWidth(0.9f) left of the camera centre, while the spin
        // release sits only scaledWidth(0.10f) left of it.
        fastReleaseX = this.context.cameraCenterX - scaledWidth(0.9f);
        // The fast and spin release Y come from the same expression, so only X differs between the
        // two release points.
        fastReleaseY = 575.0f - scaleHeightBy(1.01f, 1.30f);

        spinReleaseX = this.context.cameraCenterX - scaledWidth(0.10f);
        spinReleaseY = 575.0f - scaleHeightBy(1.01f, 1.30f);

        // walkBackOffset is subtracted from the release Y only by the short no-ball run-up. The
        // start X offsets and end Y offsets turn a release point into a run-up origin in
        // getOriginX and getOriginY.
        walkBackOffset = scaledHeight(0.08f);
        fastStartOffsetX = scaledWidth(-0.30f);
        fastEndOffsetY = scaledHeight(1.5f);
        spinStartOffsetX = scaledWidth(-0.60f);
        spinEndOffsetY = scaledHeight(1.25f);

        // Both origin scales are measured from fastReleaseY. That matches spinReleaseY, which is built
        // from the same expression.
        fastOriginScale = this.context.spriteScaleAt(sprite, fastReleaseY + fastEndOffsetY);
        spinOriginScale = this.context.spriteScaleAt(sprite, fastReleaseY + spinEndOffsetY);
        lateralOffset = scaledWidth(0.05f);
        heightOffset = halfScaledWidthOf(0.05f);
        catchOffsetX = halfWidth();
        catchOffsetY = 0f;

        // Both timings fall back to 0.5 when the named parameter is absent. The appeal adds
        // another 0.5 s, so the default appealDuration is 1.0 s.
        caughtDuration = floatParamOr("bowler_caught_and_bowled", 0.5f);
        appealDuration = floatParamOr("bowler_appeal", 0.5f) + 0.5f;

        // Both sound names are loaded here because the run-up and appeal tracks below refer to
        // them.
        loadSounds(SOUND_PLANTS_FOOT, SOUND_APPEAL);
    }

    /**
     * Walks the bowler back from the release point to the run-up origin. It reverses the run-up
     * path and its three scales, taking the release scale, the mid scale and then the origin
     * scale. queueFollowUpAnimations uses it for a ball that is neither standard nor playable.
     */
    private IEntityModifier createWalkingTowardsModifier(final PlayerState state, boolean subsequent) {
        float midX = (getOriginX() + getReleaseX()) / 2;
        float midY = (getOriginY() + getReleaseY()) / 2;
        final Path path = new Path(3)
                .to(getReleaseX(), getReleaseY())
                .to(midX, midY)
                .to(getOriginX(), getOriginY());
        FloatTuple scaleTuple = new FloatTuple(context.spriteScaleAt(sprite, getReleaseY()),
                context.spriteScaleAt(sprite, midY), getOriginScale());

        storePathEnd(path);

        return createBezierLoop(WALK_OFFSET, path, scaleTuple, "bowler_walking_towards", subsequent);
    }

    /**
     * Runs from the origin through the midpoint to the release point over state.getRunUpTime().
     * Scales are sampled at each of the three points, so the sprite grows or shrinks with depth.
     * The primary track starts hidden.
     */
    private IEntityModifier createRunUpModifier(final PlayerState state, boolean subsequent, String initialAnim,
                                                String endAnim) {
        float midX = (getOriginX() + getReleaseX()) / 2;
        float midY = (getOriginY() + getReleaseY()) / 2;
        final Path path = new Path(3)
                .to(getOriginX(), getOriginY())
                .to(midX, midY)
                .to(getReleaseX(), getReleaseY());
        TrackPair anim = new TrackPair(ANIM_RUNUP_BOWL, subsequent, initialAnim, endAnim);
        anim.getPrimary().setVisible(false);

        FloatTuple scaleTuple = new FloatTuple(
                getOriginScale(),
                context.spriteScaleAt(sprite, midY),
                context.spriteScaleAt(sprite, getReleaseY()));

        storePathEnd(path);

        return createBezierAction(state.getRunUpTime(), path, scaleTuple, anim);
    }

    /**
     * Brings the new bowler in from context.paddedWidth along a curve that ends at the run-up
     * origin. For example, with halfWidth 50, an int scaledWidth(0.1f) of 20 and quarterWidth 25,
     * maxY is 565 and minY falls between 521 and 540. The second flip flag follows the bowler's
     * arm.
     */
    private IEntityModifier createWalkingLeftModifier(boolean subsequent) {
        float maxY = 615.0f - halfWidth();
        float minY = maxY - (random.nextInt((int) scaledWidth(0.1f)) + quarterWidth());

        float x = getOriginX() + scaledWidth(WALK_OFFSET);
        float startScale = context.spriteScaleAt(sprite, minY);
        float finalScale = context.spriteScaleAt(sprite, maxY);

        Path path = new Path(3)
                .to(context.paddedWidth, minY)
                .to(x, maxY)
                .to(getOriginX(), getOriginY());

        FloatTuple scaleTuple = new FloatTuple(startScale, finalScale, getOriginScale());

        TrackPair tracks = new TrackPair("bowler_walking_left", subsequent);
        tracks.setHorizontalFlips(false, isLeftHanded());

        storePathEnd(path);

        return createBezierAction(getStrideScale(), path, scaleTuple, tracks);
    }

    /**
     * The default script: run-up, stance held for getSignalEndAfterRelease, a celebration only on
     * a dismissal, then the follow-up walk. computeDuration uses it whenever nothing else was
     * queued.
     */
    private void queueWicketAnimations(final PlayerState state, ModifierChain animationQueue) {
        animationQueue.add(createRunUpModifier(state, false, defaultName, SOUND_PLANTS_FOOT));

        float batDuration = state.getSignalEndAfterRelease();
        animationQueue.add(delayEvent(batDuration, ANIM_POST_BOWL_STANCE));

        if (state.getOutcome().isDismissal) {
            queueCelebrateAnimation(state, animationQueue);
            queueFollowUpAnimations(state, animationQueue);
        } else {
            queueFollowUpAnimations(state, animationQueue);
        }
    }

    /**
     * Unlike the default script, the stance length comes from the caller, and an appeal is always
     * queued before the optional celebration.
     */
    private void queueStumpedAnimations(PlayerState state, ModifierChain animationQueue, float stumpedDuration) {
        animationQueue.add(createRunUpModifier(state, false, defaultName, SOUND_PLANTS_FOOT));

        animationQueue.add(delayEvent(stumpedDuration, ANIM_POST_BOWL_STANCE));
        queueAppealAnimation(state, animationQueue);
        if (state.getOutcome().isDismissal) {
            queueCelebrateAnimation(state, animationQueue);
            queueFollowUpAnimations(state, animationQueue);
        } else {
            queueFollowUpAnimations(state, animationQueue);
        }
    }

    /**
     * Same as the full run-up except that the end Y is raised by walkBackOffset. For example, a
     * release Y of 400 with an offset of 20 ends the run at Y 380, and the last scale is sampled
     * at 380.
     */
    private IEntityModifier createShortRunUpModifier(PlayerState state, boolean subsequent, String initialAnim,
                                                     String endAnim) {
        float midX = (getOriginX() + getReleaseX()) / 2;
        float midY = (getOriginY() + getReleaseY()) / 2;
        final Path path = new Path(3)
                .to(getOriginX(), getOriginY())
                .to(midX, midY)
                .to(getReleaseX(), getReleaseY() - walkBackOffset);
        TrackPair anim = new TrackPair(ANIM_RUNUP_BOWL, subsequent, initialAnim, endAnim);
        anim.getPrimary().setVisible(false);

        FloatTuple scaleTuple = new FloatTuple(
                getOriginScale(),
                context.spriteScaleAt(sprite, midY),
                context.spriteScaleAt(sprite, getReleaseY() - walkBackOffset));

        storePathEnd(path);

        return createBezierAction(state.getRunUpTime(), path, scaleTuple, anim);
    }

    /**
     * A no-ball gets the short run-up with defaultName at both ends, the stance, and the follow-up
     * walk. There is no appeal or celebration.
     */
    private void queueNoBallAnimations(final PlayerState state, ModifierChain animationQueue) {
        animationQueue.add(createShortRunUpModifier(state, false, defaultName, defaultName));

        float batDuration = state.getSignalEndAfterRelease();
        animationQueue.add(delayEvent(batDuration, ANIM_POST_BOWL_STANCE));

        queueFollowUpAnimations(state, animationQueue);
    }

    /**
     * The celebration is queued unconditionally, without checking isDismissal. computeDuration
     * calls this for BOWLED.
     */
    private void queueLbwAnimations(final PlayerState state, ModifierChain animationQueue) {
        animationQueue.add(createRunUpModifier(state, false, defaultName, SOUND_PLANTS_FOOT));
        animationQueue.add(delayEvent(state.getShotTime(), ANIM_POST_BOWL_STANCE));

        queueCelebrateAnimation(state, animationQueue);
        queueFollowUpAnimations(state, animationQueue);
    }

    /**
     * Holds the stance for getCatchStanceTime, plays the caught-and-bowled track after
     * getCaughtAndBowledTime and pauses 0.2 s. It then celebrates on a dismissal or pauses 0.15 s
     * otherwise.
     */
    private void queueCaughtAndBowledAnimations(PlayerState state, ModifierChain animationQueue) {
        animationQueue.add(createRunUpModifier(state, false, defaultName, SOUND_PLANTS_FOOT));
        animationQueue.add(delayEvent(state.getCatchStanceTime(), ANIM_POST_BOWL_STANCE));

        TrackPair anim = new TrackPair("bowler_caught_and_bowled");
        anim.getPrimary().setVisible(false);
        animationQueue.add(delayThen(state.getCaughtAndBowledTime(), anim));
        animationQueue.add(createDelayModifier(0.2f));

        if (state.getOutcome().isDismissal) {
            anim = new TrackPair("bowler_celebrate_out");
            anim.getPrimary().setVisible(false);
            // The celebration waits longer on a standard ball. For example, with param 0.5, umpire signal
            // 0.3 and run duration 0.2, the wait is 1.0 s. Otherwise the wait is only the 0.5 s
            // default or the configured param.
            float primary = floatParamOr("bowler_celebrate_out", 0.5f) + (state.isStandardBall()
                    ? state.getUmpireSignalTime() + state.getRunDuration() : 0f);
            animationQueue.add(delayThen(primary, anim));
        } else {
            animationQueue.add(createDelayModifier(0.15f));
        }
        queueFollowUpAnimations(state, animationQueue);
    }

    /**
     * A LENGTH bowling focus forces a full toss for pace and a long hop for spin. Otherwise one of
     * two lengths is picked at random for that style.
     */
    private BowlLength chooseDeliveryLength(final PlayerState state) {
        boolean abnormalRelease = state.getBowler().bowlingType == BowlingFocus.LENGTH;
        if (isFastBowler()) {
            return abnormalRelease
                ? BowlLength.FULL_TOSS
                : pickRandom(new BowlLength[]{BowlLength.FULL_LENGTH, BowlLength.GOOD_LENGTH});
        } else {
            return abnormalRelease
                ? BowlLength.LONG_HOP
                : pickRandom(new BowlLength[]{BowlLength.SHORT_OF_A_LENGTH, BowlLength.GOOD_LENGTH});
        }
    }

    private void queueAppealAnimation(PlayerState state, ModifierChain animationQueue) {
        // appealTime is filled by getAppealTime in onDeliveryStart, so the appeal waits for that
        // plus 85% of the umpire signal. For example, 1.0 + 0.4 × 0.85 = 1.34 s.
        float appealDelay = state.appealTime + state.getUmpireSignalTime() * 0.85f;
        TrackPair anim = new TrackPair("bowler_appeal", false, SOUND_APPEAL, defaultName);
        anim.getPrimary().setVisible(false);
        animationQueue.add(delayThen(appealDelay, anim));
    }

    /**
     * Maps the outcome to what the ball reaches. Any outcome not listed keeps the BAT default.
     * NORUN is refined by the fielding action, and by isAbnormalRelease when that action is
     * unlisted or absent.
     */
    private BallContact resolveTargetType(final PlayerState state) {
        BallContact target = BallContact.BAT;
        switch (state.getOutcome()) {
            case LBW:
                target = BallContact.BATSMAN_PADS;
                break;
            case BOWLED:
                target = BallContact.STUMPS;
                break;
            case HITWICKET:
                target = BallContact.WICKET_KEEPER;
                break;
            case CAUGHT:
            case STUMPED:
            case RUNOUT:
                // fall-through
            case ONE:
            case TWO:
            case THREE:
            case FOUR:
            case SIX:
                target = BallContact.BAT;
                break;
            case LEGBYE:
                target = BallContact.BATSMAN_PADS;
                break;
            case WIDE:
                target = BallContact.WIDE;
                break;
            case BYE:
                target = BallContact.BYE;
                break;
            case NOBALL:
                target = BallContact.WICKET_KEEPER;
                break;
            case NORUN:
                if (state.hasFielderAction()) {
                    switch (state.getFieldingAction()) {
                        case SWINGANDMISS:
                            target = BallContact.WICKET_KEEPER;
                            break;
                        case ABORTEDRUN:
                        case OUTSIDEEDGE:
                        case MISSEDCATCH:
                        case OVERTHROWS:
                        case MISSEDCAUGHTANDBOWLED:
                        case MISSEDSTUMPING:
                        case LOFTEDSHOT:
                            target = BallContact.BAT;
                            break;
                        case LBWAPPEAL:
                            target = BallContact.BATSMAN_PADS;
                            break;
                        default:
                            target = state.isAbnormalRelease() ? BallContact.WICKET_KEEPER
                                : BallContact.BAT;
                            break;
                    }
                } else if (state.isAbnormalRelease()) {
                    target = BallContact.WICKET_KEEPER;
                } else {
                    target = BallContact.BAT;
                }
                break;
        }
        return target;
    }

    /**
     * The wait before celebrating is the bowler_celebrate_out parameter, or 0.5 s when it is
     * missing.
     */
    private void queueCelebrateAnimation(PlayerState state, ModifierChain animationQueue) {
        TrackPair anim = new TrackPair("bowler_celebrate_out");
        anim.getPrimary().setVisible(false);
        animationQueue.add(delayThen(floatParamOr("bowler_celebrate_out", 0.5f), anim));
    }

    /**
     * For a standard ball, it pauses 0.15 s, walks off and queues the next bowler walking in. A
     * non-standard, unplayable ball instead walks the same bowler back to the mark. Any other ball
     * adds nothing.
     */
    private void queueFollowUpAnimations(PlayerState state, ModifierChain animationQueue) {
        if (state.isStandardBall()) {
            animationQueue.add(createDelayModifier(0.15f));
            animationQueue.add(createExitModifier());
            // This must be set before createWalkingLeftModifier is built. Every handedness and
            // bowling-type lookup there reads selectBowler(activeBowler). The exit modifier
            // built just above still used the previous value.
            activeBowler = false;
            animationQueue.add(createWalkingLeftModifier(true));
        } else if (!state.isPlayable()) {
            animationQueue.add(createWalkingTowardsModifier(state, true));
        }
    }

    /**
     * Because && binds tighter than || and ?: is lowest, the roll applies to a missed
     * caught-and-bowled or to any CAUGHT outcome. It succeeds only when random.nextInt(5) returns
     * 1, and every other case returns false.
     */
    private boolean rollRandomCelebration(final PlayerState state) {
        return state.hasFielderAction()
                && state.getFieldingAction() == SecondaryOutcomeType.MISSEDCAUGHTANDBOWLED
                || state.getOutcome() == OutcomeType.CAUGHT
                ? 1 == random.nextInt(5) : false;
    }

    /**
     * Set once in the constructor. Each fast and spin pair is chosen at use time by isFastBowler,
     * so changing activeBowler changes which value each getter returns.
     */
    private final float fastReleaseX;
    private final float fastReleaseY;
    private final float spinReleaseX;
    private final float spinReleaseY;
    private final float walkBackOffset;
    private final float fastStartOffsetX;
    private final float fastEndOffsetY;
    private final float spinStartOffsetX;
    private final float spinEndOffsetY;
    private final float fastOriginScale;
    private final float spinOriginScale;
    private final float lateralOffset;
    private final float heightOffset;
    private final float catchOffsetX;
    private final float catchOffsetY;
    private final float caughtDuration;
    private final float appealDuration;

    /**
     * Names of composite sequences built in the constructor, as opposed to tracks loaded from the
     * sheet.
     */
    private static final String ANIM_RUNUP_BOWL = "bowler_runup_bowl_sequence";
    private static final String ANIM_IDLE_FAST = "custom_bowler_active_idle_fast";
    private static final String ANIM_POST_BOWL_STANCE = "custom_bowler_post_bowl_stance";

    private final float idleSpeed = 0.2f;

    /**
     * The four pace styles listed count as fast. Any other style takes the spin geometry and the
     * spin idle sheet.
     */
    private boolean isFastBowler() {
        switch (context.selectBowler(activeBowler).bowlingStyle) {
            case FAST:
            case FAST_MEDIUM:
            case MEDIUM_FAST:
            case MEDIUM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Any arm other than LEFT counts as right-handed here, which keeps it the exact negation of
     * isLeftHanded.
     */
    private boolean isRightHanded() {
        return context.selectBowler(activeBowler).bowlingArm != Handedness.LEFT;
    }

    private boolean isLeftHanded() {
        return context.selectBowler(activeBowler).bowlingArm == Handedness.LEFT;
    }

    @Override
    protected String getSheetName() {
        return isFastBowler() ? ANIM_IDLE_FAST : "bowler_active_idle_spin";
    }

    private float getStrideScale() {
        return isRightHanded() ? STRIDE_SCALE_SPIN : STRIDE_SCALE_FAST;
    }

    /**
     * The start offset is mirrored by arm. For example, with a release X of 400 and a start offset
     * of -30, a right-handed origin is 370 and a left-handed origin is 430.
     */
    private float getOriginX() {
        return isFastBowler()
                ? getReleaseX() + (isRightHanded() ? 1 : -1) * fastStartOffsetX
                : getReleaseX() + (isRightHanded() ? 1 : -1) * spinStartOffsetX;
    }

    /**
     * The origin lies below the release point by the style's end offset, so the run-up moves up
     * the screen.
     */
    private float getOriginY() {
        return isFastBowler() ? getReleaseY() + fastEndOffsetY : getReleaseY() + spinEndOffsetY;
    }

    private float getOriginScale() {
        return isFastBowler() ? fastOriginScale : spinOriginScale;
    }

    private float getReleaseX() {
        return isFastBowler() ? fastReleaseX : spinReleaseX;
    }

    private float getReleaseY() {
        return isFastBowler() ? fastReleaseY : spinReleaseY;
    }

    private float getLateralOffset() {
        return lateralOffset;
    }

    private float getHeightOffset() {
        return heightOffset;
    }

    /**
     * The catch point is mirrored to the bowler's other side for left-handed bowlers. The Y offset
     * is always 0.
     */
    private float getCatchOffsetX() {
        return isRightHanded() ? catchOffsetX : -catchOffsetX;
    }

    private float getCatchOffsetY() {
        return catchOffsetY;
    }

    /**
     * Both branches start at endX, endY and finish at context.paddedWidth, 575. A left-handed
     * bowler walks a straight two-point path. A right-handed bowler curves through a point offset
     * by 5 plus random.nextInt(30), and which formula is used depends on whether endY is at most
     * 615.
     */
    private IEntityModifier createExitModifier() {
        if (isLeftHanded()) {
            final Path path = new Path(2).to(endX, endY).to(context.paddedWidth, 575.0f);
            FloatTuple scaleTuple = new FloatTuple(context.spriteScaleAt(sprite, endY),
                    context.spriteScaleAt(sprite, 575.0f));
            TrackPair tracks = new TrackPair("bowler_walking_left", false);
            tracks.setHorizontalFlips(true, isLeftHanded());

            storePathEnd(path);

            return createPathAction(getStrideScale(), path, scaleTuple, tracks);
        } else {
            int randomOffset = 5 + random.nextInt(30);
            float midX = midpoint(context.paddedWidth, endX);
            float topY = endY <= 615.0f
                    ? randomOffset + (615.0f - spriteWidth())
                    : midpoint(575.0f, endY) - halfWidth() - randomOffset;

            final Path path = new Path(3)
                    .to(endX, endY)
                    .to(midX, topY)
                    .to(context.paddedWidth, 575.0f);

            FloatTuple scaleTuple = new FloatTuple(context.spriteScaleAt(sprite, endY),
                    context.spriteScaleAt(sprite, 575.0f));
            TrackPair tracks = new TrackPair("bowler_walking_left", false);
            tracks.setHorizontalFlips(true, isLeftHanded());

            storePathEnd(path);

            return createBezierAction(getStrideScale(), path, scaleTuple, tracks);
        }
    }

    @Override
    public void onDeliveryStart(final PlayerState state) {
        // This resets the flag that queueFollowUpAnimations or getDuration may have cleared. That
        // way, the style, length, release point and handedness below are all resolved with
        // selectBowler(true).
        activeBowler = true;
        // isFastBowler must resolve to the current bowler here, because the release point written
        // below comes from the same style choice.
        state.bowlingStyle = isFastBowler() ? BowlingStyle.FAST : BowlingStyle.SPIN;
        state.bowlLength = chooseDeliveryLength(state);
        state.ballContact = resolveTargetType(state);
        state.releaseX = getReleaseX();
        state.releaseY = getReleaseY();
        state.lateralOffset = getLateralOffset();
        state.heightOffset = getHeightOffset();
        // queueAppealAnimation later reads this field, so it must be filled before computeDuration
        // runs.
        state.appealTime = getAppealTime(state);
        // The caught-and-bowled fields are written only when the roll succeeds. Otherwise they are
        // left untouched.
        if (rollRandomCelebration(state)) {
            state.caughtAndBowledTime = caughtDuration;
            state.catcherX = getReleaseX();
            state.catcherY = getReleaseY();
            state.catchOffsetX = getCatchOffsetX();
            state.catchOffsetY = getCatchOffsetY();
        }
    }

    @Override
    public void onDeliveryEnd(final PlayerState state) {
        // Clears the LENGTH focus that chooseDeliveryLength reads, so a forced full toss or long
        // hop does not carry into later deliveries.
        state.getBowler().bowlingType = BowlingFocus.NORMAL;
    }

    /**
     * Returns 0 without registering anything when the sprite is detached. Otherwise the walk-in is
     * registered and its length returned, with the bowler chosen by the over check below.
     */
    @Override
    public float getDuration() {
        if (!isAttached()) {
            return 0f;
        }

        activeBowler = true;

        // On the first ball (count 0), activeBowler stays true. After that it turns false only at
        // the end of an over. For example, count 12 gives 12 % 6 == 0, when the innings is not
        // finished, and a second innings is neither finished nor closing.
        if (!(context.getInnings().getCurrentTeamScore().getBallsFaced() == 0)) {
            // When the ball count is a multiple of six, the walk-in shows the other bowler. This
            // is overridden when the innings is over or when a second innings is over or complete.
            boolean wideEnd = (context.getInnings().getCurrentTeamScore().getBallsFaced() % 6) == 0;
            boolean teaBreak = context.getInnings().isInningsOver();
            boolean postBreak = (context.getInnings().getState().getCurrentInning()
                    == Innings.SECOND) && (context.getInnings().isInningsOver()
                    || context.getInnings().isComplete());
            activeBowler = !wideEnd || teaBreak || postBreak;
        }

        // The walk-in starts after a 1 s pause, so the returned duration is 1 plus the walk time.
        IEntityModifier walkAwayModifier = new SequenceEntityModifier(
                createDelayModifier(1f),
                createWalkingLeftModifier(true));

        sprite.registerEntityModifier(walkAwayModifier);

        return walkAwayModifier.getDuration();
    }

    /**
     * Returns 0 when the sprite is detached. Otherwise it rebuilds the delivery script from the
     * outcome, registers it on the sprite and reports its length.
     */
    @Override
    public float computeDuration(final PlayerState state) {
        if (!isAttached()) {
            return 0f;
        }

        animationQueue.clear();

        switch (state.getOutcome()) {
            case BOWLED:
                // For BOWLED, the stance is held for the shot time and then the bowler
                // celebrates, with no appeal.
                queueLbwAnimations(state, animationQueue);
                break;
            case LBW:
                queueStumpedAnimations(state, animationQueue, state.getShotTime());
                break;
            case CAUGHT:
                // Without a caught-and-bowled, nothing is queued here, and the fallback below supplies the
                // delivery.
                if (state.hasCaughtAndBowled()) {
                    queueCaughtAndBowledAnimations(state, animationQueue);
                }
                break;
            case NORUN:
                if (state.hasFielderAction()) {
                    switch (state.getFieldingAction()) {
                        case LBWAPPEAL:
                            queueStumpedAnimations(state, animationQueue, state.getShotTime());
                            break;
                        case MISSEDSTUMPING:
                        case OVERTHROWS:
                            // After a missed stumping or overthrows, the stance is held for the
                            // run end after contact plus 0.2 s before the appeal.
                            queueStumpedAnimations(state, animationQueue, state.getRunEndAfterContact() + 0.2f);
                            break;
                        case MISSEDCATCH:
                        case MISSEDCAUGHTANDBOWLED:
                            if (state.hasCaughtAndBowled()) {
                                queueCaughtAndBowledAnimations(state, animationQueue);
                            }
                            break;
                    }
                }
                break;
            case RUNOUT:
            case STUMPED:
                queueStumpedAnimations(state, animationQueue, state.getRunEndAfterContact() + 0.2f);
                break;
            case NOBALL:
                queueNoBallAnimations(state, animationQueue);
                break;
        }
        // This is the fallback for every outcome the switch left unqueued: CAUGHT without a caught-and-bowled,
        // NORUN without a handled fielding action, and all run-scoring, bye, wide and leg-bye
        // outcomes.
        if (animationQueue.isEmpty()) {
            queueWicketAnimations(state, animationQueue);
        }
        IEntityModifier modifier = null;
        if (!animationQueue.isEmpty()) {
            modifier = animationQueue.build();
            sprite.registerEntityModifier(modifier);
        }
        // For example, a 3.2 s chain reports 2.75 s.
        return modifier == null ? 0f : modifier.getDuration() + RESULT_DELAY_OFFSET;
    }

    /**
     * Builds and registers the walk-off on its own, outside the delivery chain, and returns how
     * long it lasts. It returns 0 when the sprite is detached.
     */
    @Override
    public float getDelay() {
        if (!isAttached()) {
            return 0f;
        }
        IEntityModifier modifier = createExitModifier();

        sprite.registerEntityModifier(modifier);

        return modifier.getDuration();
    }

    /**
     * Only LBW, STUMPED, RUNOUT, and NORUN with an LBW appeal, missed stumping or overthrows get
     * appealDuration. Every other case, including NORUN without a fielder action, gets 0.
     */
    public float getAppealTime(final PlayerState state) {
        switch (state.getOutcome()) {
            case LBW:
                return appealDuration;
            case STUMPED:
            case RUNOUT:
                return appealDuration;
            case NORUN:
                if (state.hasFielderAction()) {
                    switch (state.getFieldingAction()) {
                        case LBWAPPEAL:
                        case MISSEDSTUMPING:
                        case OVERTHROWS:
                            return appealDuration;
                    }
                }
        }
        return 0;
    }
}
