/*
 * Tracks one match power-up from the inning it starts in. Each trigger call counts a ball,
 * measures how long the power-up has lasted in balls, overs or innings depending on the event's
 * venue, and adds the event's outcome overlays while it stays within the event's tally.
 * isAvailable previews the next ball without changing state. State round-trips through JSON by
 * event sequence id and inning ordinal.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerUp implements JsonHolder {
	private static final String POWER_UP_ID_KEY =  "powerUpId";
	private static final String START_INNING_KEY = "startInning";
	private static final String DURATION_COUNT_KEY = "durationCount";
	private static final String BALL_COUNT_KEY = "ballCount";
	private static final String ACTIVE_KEY = "active";
	
	/**
	 * Shared by all instances and bumped by every constructor, including the JSON one, so a serial
	 * is never restored from saved state.
	 */
	private static int nextSerial = 0;
	
	private MatchEvent type;
	private Innings startInning;
	// Unique per instance, so equal-looking power-ups are still told apart
	private int serial = nextSerial++;
	
	private int durationCount = 0;
	private int ballCount = 0;
	
	private boolean active = true;
	
	public PowerUp(MatchEvent type, Innings startInning) {
		this.type = type;
		this.startInning = startInning;
	}

	public PowerUp(JSONObject json) throws JSONException {
		setJson(json);
	}
	
	// Advances the power-up by one ball and counts its duration in balls, overs or innings
	private void update(Innings currentInning) {	
		ballCount++;
		
		switch (type.getVenue()) {
		case BALL: 
			// Ball and over power-ups are active only while play is in the inning they started in.
			active = startInning == currentInning ? true : false;
			durationCount = ballCount;
			break;
		case OVER: 
			active = startInning == currentInning ? true : false;
			// Counts completed overs: the 6th, 12th, 18th ball each add one, so after 12 balls the
			// count is 2.
			durationCount += ballCount >= 6 && ballCount % 6 == 0 ? 1 : 0;
			break;
		case INNING:
			// Nothing is counted while still in the start inning, and each later ball adds one.
			durationCount += startInning == currentInning ? 0 : 1;
			break;
		}
	}

	public MatchEvent getType() {
		return type;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		type = CricketApplication.getGameData().getChallengeById(json.getInt(POWER_UP_ID_KEY));
		// The inning is stored by enum ordinal, so reordering Innings would misread saved
		// power-ups.
		startInning = Innings.values()[json.getInt(START_INNING_KEY)];
		durationCount = json.getInt(DURATION_COUNT_KEY);
		ballCount = json.getInt(BALL_COUNT_KEY);
		active = json.getBoolean(ACTIVE_KEY);
	}

	public boolean isAvailable(Innings currentInning) {
		boolean isActive = active;
		// Works on local copies that mirror update for the next ball. For example, after 5 balls
		// of an over power-up the preview sees ball 6 and counts one more over.
		int ballCount = this.ballCount + 1;
		int durationCount = this.durationCount;
		switch(type.getVenue()) {
		case BALL:
			isActive = startInning == currentInning ? true : false;
			durationCount = ballCount;
			break;
		case OVER:
			isActive = startInning == currentInning ? true : false;
			durationCount += ballCount >= 6 && ballCount % 6 == 0 ? 1 : 0;
			break;
		case INNING:
			durationCount += startInning != currentInning ? 1 : 0;
			break;
		}
		return isActive && durationCount <= type.getTally();
	}

	public boolean trigger(Innings currentInning, WeightedOutcomes outcomes) {
		// Counting comes before the check, so the ball that pushes durationCount past the tally
		// adds no overlays.
		update(currentInning);
		if(isActive()) {
			outcomes.addOverlays(type.getOutcomes());
		}
		return isActive();
	}

	public boolean isActive() {
		// The tally is inclusive: with tally 1 the power-up stays active while durationCount is 0
		// or 1.
		return active && durationCount <= type.getTally();
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(POWER_UP_ID_KEY, type.getSequence());
		json.put(START_INNING_KEY, startInning.ordinal());
		json.put(DURATION_COUNT_KEY, durationCount);
		json.put(BALL_COUNT_KEY, ballCount);
		json.put(ACTIVE_KEY, active);
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode both use active, serial and type.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PowerUp other = (PowerUp) obj;
		if (active != other.active)
			return false;
		if (serial != other.serial)
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (active ? 1231 : 1237);
		result = prime * result + serial;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}
}
