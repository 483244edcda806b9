/*
 * Pairs each piece of art with its drawable resource and a flag that ResourceManager checks before
 * keeping the loaded SvgImage in its shared cache.
 */
package com.telvora.cricket;

import com.app.resources.DrawableRes;

public enum ArtType {
	TEAM_HOLDING_CUP(DrawableRes.holding_the_world_cup, true),
	PLAYER1(DrawableRes.player1, true),
	PLAYER2(DrawableRes.player2, true),
	PLAYERS(DrawableRes.players, true),
	LOGO(DrawableRes.logo, false);
	
	public int resourceId;
	public boolean cacheable;

	ArtType(int resourceId, boolean cacheable) {
		this.resourceId = resourceId;	
		this.cacheable = cacheable;
	}
}
