// Stands in for AndEngine GLES1 (no audio): a loaded sound that plays silently.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;

	Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	public void play() {
	}

	public void release() {
	}
}
