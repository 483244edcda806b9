/*
 * Holds camera-derived sizes and fixed layout numbers for the game scene, and reads the players
 * from a match engine's position charts. The constructor copies the camera measures once, so they
 * do not follow later camera changes. scaleAt maps a position to a scale factor along a straight
 * line. The select methods use a flag to pick between the active and the next position chart.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Player;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class GameLayoutConfig {
	
	private final MatchEngine innings;
	private final Engine engine;
	/**
	 * Set in the constructor from the camera: paddedWidth is the width plus 10, and shiftedCenterX
	 * is the center X plus 100.
	 */
	public final float cameraWidth, cameraHalfWidth, cameraHeight, cameraHalfHeight, paddedWidth, shiftedCenterX, cameraCenterX; 
	/**
	 * Reference position and per-unit slope used by scaleAt.
	 */
	public final float referenceWidth = 390.0f; 
	public final float perPixelScale = 0.0010810806f;
	
	public final float unitScale = 1.0f;

	public final float scaleBumpA = 260.0f;
	public final float smallScale = 0.45f;
	public final float scaleBumpB = 800.0f;
	public final float largeScale = 1.6f;
	public final float spacingWide = 28.0f;
	public final float anchorTop = 170.0f;
	public final float centerOffset = 85.0f;
	public final float topRowY = 392.0f;
	public final int frameCount = 294;
	public final int rowSpacing = 140;
	public final float lowerY = 375.0f;
	public final float bumpScale = 1.05f;
	public final float midY = 150.0f;
	public final float bottomY = 315.0f;
	public final float baseScale = 1.1f;
	public final float farX = 575.0f;
	public final float nearX = 115.0f;
	public final float highY = 385.0f;
	public final float pulseScale = 1.3f;
	public final float wideX = 615.0f;
	public final float hoverScale = 1.3f;
	public final float rightX = 500.0f;
	public final float originY = 0.0f;
	public final float offsetY = 250.0f;
	public final float originX = 0.0f;
	public final float minY = 185.0f;
	public final float zoomScale = 1.2222222f;
	public final float farY = 475.0f;
	public final float pivotX = 147.0f;
	public final float midX = 340.0f;
	public final float tiltScale = 1.165f;
	
	public GameLayoutConfig(MatchEngine innings, Engine engine) {
		this.innings = innings;
		this.engine = engine;
		this.cameraWidth = engine.getCamera().getWidth();
		this.cameraHalfWidth = cameraWidth/2;
		this.cameraHeight = engine.getCamera().getHeight();
		this.cameraHalfHeight = cameraHeight/2;
		this.paddedWidth = cameraWidth + 10;
		this.shiftedCenterX = engine.getCamera().getCenterX() + 100;
		this.cameraCenterX = engine.getCamera().getCenterX();
	}
	
	/**
	 * Linear, with no clamping: baseScale 1.1 at top == 390, changing by about 0.00108 per unit.
	 * E.g. top 490 gives 1.1 + 100 * 0.0010810806 ≈ 1.208, and top 0 gives about 0.678.
	 */
	public float scaleAt(float top) {
		float offset = referenceWidth;
		float sensitivity = perPixelScale;
		return baseScale + (top - offset) * sensitivity;
	}
	
	/**
	 * Scales at margin plus the sprite's height; e.g. margin 300 with a sprite height of 90 is
	 * scaled at position 390, giving 1.1.
	 */
	public float spriteScaleAt(AnimatedSprite sprite, float margin) {
		float path = margin + sprite.getHeight();
		return scaleAt(path);
	}
	
	

	/**
	 * true reads the active position chart and false the next one.
	 * The bowler, striker and non-striker are read from that chart.
	 */
	public Player selectBowler(boolean active) {
		if(active == true) {
			return activeBowler();
		}
		return nextBowler();
	}

	public Engine getEngine() {
		return engine;
	}
	
	/**
	 * Same chart choice as selectBowler, for the batsman on strike.
	 */
	public Player selectStriker(boolean active) {
		if(active == true) {
			return activeStriker();
		}
		return nextStriker();
	}
	
	public Camera getCamera() {
		return engine.getCamera();
	}

	public MatchEngine getInnings() {
		return innings;
	}

	/**
	 * Same chart choice, for the batsman at the non-striker's end.
	 */
	public Player selectNonStriker(boolean active) {
		if(active == true) {
			return activeNonStriker();
		}
		return nextNonStriker();
	}

	/**
	 * Each of these accessors reads the chart from the match engine on every call, so the results
	 * follow the innings as it moves on.
	 */
	public Player activeBowler() {
		return getInnings().getActivePositionChart().bowler;
	}

	public Player nextBowler() {
		return getInnings().getNextPositionChart().bowler;
	}

	public Player activeStriker() {
		return getInnings().getActivePositionChart().batsman;
	}

	public Player nextStriker() {
		return getInnings().getNextPositionChart().batsman;
	}

	public Player activeNonStriker() {
		return getInnings().getActivePositionChart().nonStriker;
	}

	public Player nextNonStriker() {
		return getInnings().getNextPositionChart().nonStriker;
	}
	

}
