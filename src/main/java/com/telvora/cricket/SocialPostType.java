/*
 * Kinds of share image, each tied to the drawable resource that ShareImageFactory loads as the SVG
 * for that kind.
 */
package com.telvora.cricket;

import com.app.resources.DrawableRes;

enum SocialPostType {
	
	
	SUPPORT_GAME(DrawableRes.social_game),
	SUPPORT_TEAM(DrawableRes.social_team),
	SUPPORT_TEAM2(DrawableRes.social_team2),
	
	MATCH_RESULT_WON(DrawableRes.social_won),
	MATCH_RESULT_LOST(DrawableRes.social_lost),
	MATCH_RESULT_TIED(DrawableRes.social_tied),
	
	ACHIEVMENT_CUP(DrawableRes.social_cup);

	
	/**
	 * Holds the drawable resource id passed to SvgImage.
	 */
	public int titleResId;

	SocialPostType(int titleResId) {
		this.titleResId = titleResId;
	}
}
