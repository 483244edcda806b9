// Stands in for AndEngine GLES1 (no audio): the engine's sound manager.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
