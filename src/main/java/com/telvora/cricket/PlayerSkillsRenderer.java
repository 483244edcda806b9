/*
 * Fills a player's skill views with labelled rating bars. Each skill value is read as a percentage
 * from 0 to 100 and converted to stars from the bar's own star count. The hide methods collapse
 * one skill block found inside player_skills_layout. Every lookup tolerates a missing view, so
 * layouts that lack some skill views are skipped rather than failing.
 */
package com.telvora.cricket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.Player;

public class PlayerSkillsRenderer {
	private static boolean loaded = false;
	
	/**
	 * Stars are the value divided by the percent each star covers. For example, a 5-star bar gives
	 * 100 / 5 = 20 per star, so a value of 70 becomes 70 / 20 = 3.5 stars.
	 */
	private void setSkillRating(View skillView, String text, float ratingValue) {
		if (skillView != null) {
			TextView skillNameText = (TextView) skillView.findViewById(ViewIds.skill_name_text);
			if (skillNameText != null) {
				skillNameText.setText(text);
			}
			RatingBar ratingBar = (RatingBar) skillView.findViewById(ViewIds.skill_ratingbar);
			if (ratingBar != null) {
				float pctPerRatingBarDiv = 100.0f/ratingBar.getNumStars();
				float numRatingBarStars = ratingValue/pctPerRatingBarDiv;
				ratingBar.setRating(numRatingBarStars);
			}
		}
	}
	
	/**
	 * Looks the view up only inside player_skills_layout; if that layout or the view is missing,
	 * nothing happens.
	 */
	private void hideSkillView(ViewGroup root, int skillViewId) {
		View skillsLayout = root.findViewById(ViewIds.player_skills_layout);
		if (skillsLayout != null) {
			View skillView = skillsLayout.findViewById(skillViewId);
			if (skillView != null) {
				skillView.setVisibility(View.GONE);
			}
		}
	}
	
	public void hideBattingSkills(ViewGroup root) {
		hideSkillView(root, ViewIds.player_batting_skills);
	}
	
	public void hideBowlingSkills(ViewGroup root) {
		hideSkillView(root, ViewIds.player_bowling_skills);
	}
	

	public void hideBattingSkillsText(ViewGroup root) {
		hideSkillView(root, ViewIds.batting_skills_text);
	}
	
	
	public void hideBowlingSkillsText(ViewGroup root) {
		hideSkillView(root, ViewIds.bowling_skills_text);
	}
	
	public void showPlayerSkills(ViewGroup root, Player player, League league) {
		league.getSkills();
		
		View battingSkills = root.findViewById(ViewIds.player_batting_skills);
		View bowlingSkills = root.findViewById(ViewIds.player_bowling_skills);
		// Batting and bowling blocks are filled independently, so a layout with only one of them
		// still gets that one.
		if (battingSkills != null || bowlingSkills != null) {
			if (battingSkills != null) {
				View battingAverageRating = battingSkills.findViewById(ViewIds.batting_average_skill_rating);			
				setSkillRating(battingAverageRating, "Average", player.skills.batsmanAveragePercentile);
				View runsPerOverRating = battingSkills.findViewById(ViewIds.batting_runs_per_over_skill_rating);
				setSkillRating(runsPerOverRating, "Runs/Over", player.skills.batsmanRunRatePercentile);
			}
			
			if (bowlingSkills != null) {
				View bowlingEconomyRating = bowlingSkills.findViewById(ViewIds.bowling_economy_skill_rating);
				float economy = player.skills.bowlerEconomyPercentile;
				// An economy value outside 0 to 100 is replaced by 5, which on a 5-star bar shows
				// as 5 / 20 = 0.25 stars.
				float economyRating = (economy > 100.0 || economy < 0) ? 5 : economy;
				
				setSkillRating(bowlingEconomyRating, "Economy", economyRating);
				// The strike-rate bar is fed bowlerAveragePercentile. Only values above 100 are
				// replaced by 5; values below 0 pass through.
				float strikeRate = player.skills.bowlerAveragePercentile;
				View bowlingStrikeRateRating = bowlingSkills.findViewById(ViewIds.bowling_strike_rate_skill_rating);
				float strikeRateRating = strikeRate > 100.0 ? 5 : strikeRate;
				setSkillRating(bowlingStrikeRateRating, "Strike Rate", strikeRateRating);
			}
		}
	}
}
