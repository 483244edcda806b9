/*
 * Walks a duck across the field after a delivery that dismisses, or nearly dismisses, a batsman
 * still on 0. computeDuration resolves a DuckOutcome from the delivery and the innings scores,
 * then builds a chain of delays and path walks. It registers the built modifier on the sprite and
 * returns its length so the caller knows how long the duck takes. getDelay reuses the same chain
 * to walk a duck still on screen off the right edge, starting from the end point stored by the
 * last storePathEnd call. Both methods clear the shared chain before rebuilding it.
 */
package com.telvora.cricket.game;

import com.telvora.config.ColorMap;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.ui.scene.FloatTuple;
import com.telvora.ui.scene.ModifierChain;
import com.telvora.ui.scene.TextureUtils;
import com.telvora.ui.scene.TrackPair;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;

public class DuckEntity extends InningsSprite
{
    /**
     * Shared by both builders and cleared before each use, so only one built animation comes from
     * it at a time.
     */
    private final ModifierChain animationSequence;

    public DuckEntity(final GameScene context, final int pFrameID, 
            final ColorMap... pPalette) {
        super("special", context, TextureUtils.getTextureFormat());
        this.animationSequence = new ModifierChain();
        // The sprite starts hidden; the frame id and palette pick its region in "extras".
        this.createSpriteWithRegionAtHidden("extras", 50, pFrameID, pPalette);
    }

    /**
     * The result is a vertical position: the chosen line minus the sprite height at that line's
     * scale. For example, a batsman-end catch that is not caught-and-bowled gives 575 -
     * scaledHeight(1.3).
     */
    private float computeDismissalX(final PlayerState delivery, final DuckOutcome dismissal) {
        float destinationY;
        // Batsman end: caught other than caught-and-bowled, or stumped, puts the duck on 575. Non-striker end:
        // only stumped puts it on 390.
        final boolean scale = (dismissal.isBatsmanEnd) 
                ? ((delivery.getOutcome() == OutcomeType.CAUGHT && !delivery.isCaughtAndBowledOut()) || delivery.getOutcome() == OutcomeType.STUMPED)
                : (delivery.getOutcome() == OutcomeType.STUMPED);
        float spriteScale;
        // The duck stands on one of two lines, scaled for its distance from the camera
        if (dismissal.isBatsmanEnd) {
            destinationY = (scale ? 575.0f : 390.0f);
            spriteScale = (scale ? 1.3f : 1.1f);
        }
        else {
            destinationY = (scale ? 390.0f : 575.0f);
            spriteScale = (scale ? 1.1f : 1.3f);
        }
        return destinationY - this.scaledHeight(spriteScale);
    }

    private void buildDismissalAnimation(final PlayerState delivery, final ModifierChain sequence,
            final DuckOutcome dismissal) {
        // NONE adds nothing, so the caller sees an empty chain and returns 0.
        if (!dismissal.isActive) {
            return;
        }
        final float bowlerTimer = delivery.getAppealStartTime();
        // Delays of 0.05 s or less are skipped rather than added as near-empty modifiers.
        if (bowlerTimer > 0.05f) {
            sequence.add(this.createDelayModifier(bowlerTimer));
        }
        // One sprite width left of zero, so the walk begins fully off-screen.
        final float startX = -this.spriteWidth();
        final float destinationY = this.computeDismissalX(delivery, dismissal);
        // The walk-in stops farther in at the batsman end (0.2 scaled width) than at the
        // non-striker end (0.1).
        final float boundaryWalkX = (dismissal.isBatsmanEnd) ? this.scaledWidth(0.2f) : this.scaledWidth(0.1f);
        final float screenYStart = this.toScreenX(destinationY - this.spriteHeight());
        final float screenYEnd = this.toScreenX(destinationY - this.spriteHeight());
        final PathModifier.Path entrancePath = new PathModifier.Path(2).to(startX, destinationY).to(boundaryWalkX, destinationY);
        final FloatTuple entranceTracks = new FloatTuple(screenYStart, screenYEnd);
        TrackPair entranceSheets = new TrackPair("duck_walking_right", "duck_standing_still_right");
        entranceSheets.setVisible(true, false);
        // Records the end point that buildDefaultAnimation later starts from.
        this.storePathEnd(entrancePath);
        sequence.add(this.createPathAction(0.5f, entrancePath, entranceTracks, entranceSheets));
        // The 0.5 s of the entrance walk is taken off the wait. For example, a signal time of 2.0
        // gives a 1.5 s wait.
        final float outcomeTimer = delivery.getAppealAndSignalTime() - 0.5f;
        if (outcomeTimer > 0.05f) {
            sequence.add(this.createDelayModifier(outcomeTimer));
        }
        if (dismissal.isOut) {
            // A playable out delivery leaves the duck standing where it stopped; no exit is added.
            if (!delivery.isPlayable()) {
                final float exitX = this.context.cameraWidth + this.spriteWidth();
                // nextInt(40) - 20 spans -20..19, and the sign flips at the non-striker end, so
                // exits there drift the other way.
                final float exitY = destinationY + (this.random.nextInt(40) - 20) * (dismissal.isBatsmanEnd ? 1 : -1);
                // nextInt(100) - 50 over 100 spans -0.5..0.49, so the exit takes between 1.25 and
                // 2.24 s.
                final float exitDuration = 1.75f + (this.random.nextInt(100) - 50) / 100.0f;
                final float exitTargetY = this.toScreenX(exitY - this.spriteHeight());
                final PathModifier.Path exitPath = new PathModifier.Path(2).to(boundaryWalkX, destinationY).to(exitX, exitY);
                final FloatTuple exitTracks = new FloatTuple(screenYStart, exitTargetY);
                this.storePathEnd(exitPath);
                sequence.add(this.createPathLoop(exitDuration, exitPath, exitTracks, "duck_walking_right",false));
            }
        }
        else {
            // A not-out duck retraces the entrance and ends off-screen at startX, again over 0.5
            // s.
            final PathModifier.Path returnPath = new PathModifier.Path(2).to(boundaryWalkX, destinationY).to(startX, destinationY);
            final FloatTuple returnTracks = new FloatTuple(screenYEnd, screenYStart);
            TrackPair returnSheets = new TrackPair("duck_walking_right", false);
            // The right-walking sheet is flipped horizontally because this walk goes leftward.
            returnSheets.setHorizontalFlips(true, false);
            this.storePathEnd(returnPath);
            sequence.add(this.createPathAction(0.5f, returnPath, returnTracks, returnSheets));
        }
    }
    
    /**
     * Walks from where the last path ended straight off the right edge at the same y.
     */
    private void buildDefaultAnimation(final ModifierChain sequence) {
        final float exitX = this.context.cameraWidth + this.spriteWidth();
        final float startY = this.endY;
        final float exitDuration = 1.75f + (this.random.nextInt(100) - 50) / 100.0f;
        final PathModifier.Path exitPath = new PathModifier.Path(2).to(this.endX, this.endY).to(exitX, startY);
        final float exitTargetY = this.toScreenX(startY - this.spriteHeight());
        // A single value is enough because the walk keeps the same y.
        final FloatTuple exitTracks = new FloatTuple(exitTargetY);
        this.storePathEnd(exitPath);
        sequence.add(this.createPathLoop(exitDuration, exitPath, exitTracks, "duck_walking_right",false));
    }
    
    /**
     * A dismissal duck takes precedence: the fielding cases run only while the result is still
     * NONE.
     */
    private DuckOutcome resolveOutcome(final PlayerState delivery) {
        // A batsman still on 0 counts as clear. The duck may appear only at a clear end.
        final boolean clearStriker = this.context.getInnings().getPlayerStats(delivery.getStriker()).battingScore == 0;
        final boolean clearWideEnd = this.context.getInnings().getPlayerStats(delivery.getNonStriker()).battingScore == 0;
        DuckOutcome dismissal = DuckOutcome.NONE;
        if (delivery.getOutcome().isDismissal) {
            if (delivery.isStrikerOut() && clearStriker) {
                dismissal = DuckOutcome.OUT_BATSMAN;
            }
            // Checked after the striker, so if both ends qualify, the non-striker end wins.
            if (delivery.isNonStrikerOut() && clearWideEnd) {
                dismissal = DuckOutcome.OUT_NON_STRIKER;
            }
        }
        if (dismissal == DuckOutcome.NONE && delivery.hasFielderAction()) {
            switch (delivery.getFieldingAction()) {
                case MISSEDSTUMPING:
                case OVERTHROWS:
                    // Even deliveries place the duck at the batsman end and odd ones at the
                    // non-striker end, each only when that batsman is on 0.
                    if (delivery.isEvenDelivery() && clearStriker) {
                        dismissal = DuckOutcome.NOT_OUT_BATSMAN;
                    }
                    if (delivery.isOddDelivery() && clearWideEnd) {
                        dismissal = DuckOutcome.NOT_OUT_NON_STRIKER;
                    }
                    break;
                case LBWAPPEAL:
                    // An LBW appeal concerns only the striker, so the non-striker's score is never
                    // consulted here.
                    if (clearStriker) {
                        dismissal = DuckOutcome.NOT_OUT_BATSMAN;
                    }
                    break;
                default:
                    break;
            }
        }
        return dismissal;
    }

    private float toScreenX(final float value) {
        // Path actions get their screen tracks from this value, after the sprite height is taken
        // off and the scene's scaleAt is applied.
        return this.context.scaleAt(value - this.spriteHeight());
    }

    private boolean isSpriteOnScreen() {
        return this.isOnScreen(this.sprite.getX(), this.sprite.getY());
    }

    @Override
    protected String getSheetName() {
        return "duck_walking_right";
    }
    
    @Override
    public float computeDuration(final PlayerState delivery) {
        IEntityModifier animation;
        final DuckOutcome dismissal = this.resolveOutcome(delivery);
        animation = null;
        if (this.isAttached() && dismissal.isActive) {
            this.animationSequence.clear();
            this.buildDismissalAnimation(delivery, this.animationSequence, dismissal);
            if (!this.animationSequence.isEmpty()) {
                animation = this.animationSequence.build();
                this.sprite.registerEntityModifier(animation);
            }
        }
        return (animation == null) ? 0.0f : animation.getDuration();
    }
    
    @Override
    public float getDelay() {
        IEntityModifier animation;
        animation = null;
        if (this.isAttached() && this.isSpriteOnScreen()) {
            this.animationSequence.clear();
            this.buildDefaultAnimation(this.animationSequence);
            if (!this.animationSequence.isEmpty()) {
                animation = this.animationSequence.build();
                this.sprite.registerEntityModifier(animation);
            }
        }
        return (animation == null) ? 0.0f : animation.getDuration();
    }
}
