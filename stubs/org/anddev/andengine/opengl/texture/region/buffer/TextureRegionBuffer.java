// Stands in for AndEngine GLES1 (no GL): a region's buffer, which counts as loaded to the hardware as soon as it exists.
package org.anddev.andengine.opengl.texture.region.buffer;

public class TextureRegionBuffer {
	public boolean isLoadedToHardware() {
		return true;
	}
}
