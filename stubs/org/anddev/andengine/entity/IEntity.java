// Stands in for AndEngine GLES1: what the modifiers and their listeners see of an entity.
package org.anddev.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setScale(float pScale);

	boolean detachSelf();
}
