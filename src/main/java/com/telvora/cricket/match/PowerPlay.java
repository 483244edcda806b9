/*
 * Tracks one power play of an innings: which of the format's power plays it points to, how many
 * balls it lasts and whether it is running or finished, with JSON save and load. addBall counts
 * deliveries and, on reaching the full length, marks it used, stops it and posts POWER_PLAY_ENDED
 * on the event bus. setInProgress starts or stops it from outside, and reset clears usage for
 * reuse while keeping the index and length.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class PowerPlay implements JsonHolder{

    private static final String powerPlayIndexKey = "powerPlayIndex";
    private static final String usedKey = "used";
    private static final String isInProgressKey = "isInProgress";
    private static final String ballCountKey = "ballCount";
    private static final String totalBallsKey = "totalBalls";

    private int index = -1;
    private boolean used;
    private boolean inProgress;
    private int ballCount = 0;
    private int totalBalls = 0;
    
    public PowerPlay(int index, int totalOvers) {
        this.index = index;
        // Six balls per over, so 2 overs gives 12 balls.
        this.totalBalls = totalOvers * 6;
	}

	public PowerPlay(JSONObject in) throws JSONException {
    	setJson(in);
    }
    
    public BallModifier currentPowerPlay(MatchFormat2 format) {
        LinkedList<BallModifier> powerPlays = format.getPowerPlays();

        BallModifier m = null;
        
        // The default index of -1, or any index past the end of the format's list, yields null.
        if (index >= 0 && index < powerPlays.size()) {
        	m = powerPlays.get(index);
        }
        return m;
    }

	@Override
	public void setJson(JSONObject in) throws JSONException {
		index = in.getInt(powerPlayIndexKey);
    	used = in.getBoolean(usedKey);
    	inProgress = in.getBoolean(isInProgressKey);
    	ballCount = in.getInt(ballCountKey);
    	totalBalls = in.getInt(totalBallsKey);
	}

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

	public boolean isUsed() {
		return used;
	}

	public void addBall() {
		ballCount++;
		// Fires only on the call that makes ballCount equal totalBalls; later calls keep counting
		// without firing again.
		if (ballCount == totalBalls) {
			used = true;
			inProgress = false;
			EventBus.getInstance().notify(EventType.POWER_PLAY_ENDED, this);
		}
	}

    public boolean isInProgress() {
        return inProgress;
    }

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject o = new JSONObject();
		
		o.put(powerPlayIndexKey, index);
		o.put(usedKey, used);
		o.put(isInProgressKey, inProgress);
		o.put(ballCountKey, ballCount);
		o.put(totalBallsKey, totalBalls);
		
		return o;
	}

    public int getBallCount() {
        return ballCount;
    }

    public void reset() {
        used = false;
        ballCount = 0;
        inProgress = false;
    }
}
