/*
 * Bridges AndEngine modifier callbacks to a sprite entity: each listener holds a TrackPair whose
 * primary track is applied when the modifier starts and whose secondary track is applied when it
 * finishes. Applying a track can flip the owner's sprite, play or loop one of its sequences, play
 * a sound and apply extra sprite modifiers. The owner's sprite is used directly, so it needs to
 * exist before the modifier starts.
 */
package com.telvora.ui.scene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.IModifier.IModifierListener;

public class SpriteListener implements IModifierListener {
	final AnimatedSpriteEntity owner;
	private TrackPair action = null;

	public SpriteListener(AnimatedSpriteEntity owner, TrackPair action) {
		this.owner = owner;
		this.action = action;
	}
	
	public SpriteListener(AnimatedSpriteEntity owner, String sequence) {
		this.owner = owner;
		this.action = new TrackPair(sequence);
	}
	
	public SpriteListener(AnimatedSpriteEntity owner, String sequenceStart, String sequenceEnd) {
		this.owner = owner;
		this.action = new TrackPair(sequenceStart, sequenceEnd);
	}
	
	public SpriteListener(AnimatedSpriteEntity owner, String sequenceStart, boolean useSheetAsName) {
		this.owner = owner;
		// The finishing track's text is the owner's sheet name, so that sequence plays when the
		// modifier ends.
		this.action = new TrackPair(sequenceStart, owner.getSheetName());
	}
	
	/**
	 * Steps run in this order: flips, animation, sound, then modifiers. A horizontalFlipMode or
	 * verticalFlipMode other than 0 or 1 clears the flip.
	 */
	private void applyEvent(Track track) {
		// 0 leaves the flip unchanged, 1 flips
		if (track.horizontalFlipMode != TrackPair.FLIP_UNSET) {
			owner.sprite.setFlippedHorizontal(track.horizontalFlipMode == TrackPair.FLIP_ON);
		}
		if (track.verticalFlipMode != TrackPair.FLIP_UNSET) {
			owner.sprite.setFlippedVertical(track.verticalFlipMode == TrackPair.FLIP_ON);
		}
		// A track with no text that asks for the sheet name gets it written into the track here.
		if (!track.hasText() && track.usesSheetName) {
			track.setText(owner.getSheetName());
		}
		if (track.hasText()) {
			// A visible track with a positive repeat count plays that many loops, so repeatCount 3
			// calls animateSequence(text, 3). Otherwise a visible track loops with -1, and a
			// hidden one gets 0 loops.
			if (track.visible && track.repeatCount > 0) {
				owner.animateSequence(track.text, track.repeatCount);
			} else {
				owner.animateSequenceLoop(track.text, track.visible);
			}
		}
		// The secondary text is the start or end sound set by addSequenceListener or
		// addLoopListener.
		if (track.hasSecondaryText()) {
			owner.playSound(track.secondaryText);
		}
		if (track.duration > 0) {
			owner.scaledWidth(track.duration);
		}
		if (track.hasModifiers()) {
			for (final SpriteModifier modifier : track.modifiers) {
				modifier.applyTo(owner.sprite);
			}
		}
	}

	public TrackPair getAction() {
		return action;
	}

	public void onStart(IModifier modifier, IEntity item) {
		applyEvent(action.getPrimary());
	}

	public void onFinish(IModifier modifier, IEntity item) {
		applyEvent(action.getSecondary());
	}

	@Override
	public void onModifierFinished(IModifier modifier, Object item) {
		// The modified item arrives as Object, and the cast needs it to be an IEntity.
		onFinish(modifier, (IEntity)item);
	}

	@Override
	public void onModifierStarted(IModifier modifier, Object item) {
		onStart(modifier, (IEntity)item);
	}
}
