/*
 * Models one player with identity, role, bowling style and arm, batting hand and skills, and
 * round-trips them through JSON. getJson writes each enum as its code and setJson reads it back
 * through that enum's fromCode. teamId, bowlingType and aggression are not written and keep their
 * defaults unless a constructor or caller sets them. Equality and hashing use only id, name and
 * role, so two copies with different skills or team still count as the same player.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * A player with role, bowling and batting traits and skills
 *
 */
public class Player implements JsonHolder {
	public static final int UNKNOWN_TEAM_ID = -1;
	/**
	 * Defaults to UNKNOWN_TEAM_ID (-1) when no constructor supplies a team.
	 */
	public transient int teamId = UNKNOWN_TEAM_ID;
	public transient com.telvora.cricket.match.BowlingFocus bowlingType = com.telvora.cricket.match.BowlingFocus.NORMAL;
	public transient com.telvora.cricket.match.Aggression aggression = com.telvora.cricket.match.Aggression.NORMAL;
	public int id;
	public String name;
	public com.telvora.cricket.match.PlayerRole role;
	public com.telvora.cricket.match.BowlingStyle bowlingStyle;
	public com.telvora.cricket.match.Handedness bowlingArm;
	public com.telvora.cricket.match.BattingHand battingHand;
	public com.telvora.cricket.match.PlayerSkills skills;

	/**
	 * Delegates with UNKNOWN_TEAM_ID as the team.
	 */
	public Player(int id, String name, com.telvora.cricket.match.PlayerRole role, com.telvora.cricket.match.BowlingStyle bowlingStyle, Handedness bowlingArm,
                  com.telvora.cricket.match.BattingHand battingHand, PlayerSkills skill) { this(UNKNOWN_TEAM_ID, id, name, role, bowlingStyle, bowlingArm, battingHand,skill); }
	public Player(int teamId, int id, String name, com.telvora.cricket.match.PlayerRole role, com.telvora.cricket.match.BowlingStyle bowlingStyle, Handedness bowlingArm,
                  com.telvora.cricket.match.BattingHand battingHand, com.telvora.cricket.match.PlayerSkills skill) {
		this.teamId = teamId;
		this.id = id;
		this.name = name;
		this.role = role;
		this.bowlingStyle = bowlingStyle;
		this.skills = skill;
		this.bowlingArm = bowlingArm;
		this.battingHand = battingHand;
	}
	/**
	 * Sets teamId before reading JSON, since setJson never touches it.
	 */
	public Player(int teamId, JSONObject json) throws JSONException { 
		this.teamId = teamId;
		setJson(json);
	}
	
	public Player(JSONObject json) throws JSONException {
		setJson(json);
	}
	
	/**
	 * Derived from bowlingStyle alone, ignoring the bowlingType field: FAST_MEDIUM, FAST,
	 * MEDIUM_FAST and MEDIUM give PACE and every other style gives LENGTH; a null bowlingStyle
	 * throws NullPointerException in the switch.
	 */
	public BowlingFocus getBowlingType() {
		BowlingFocus response = BowlingFocus.LENGTH;
		
		switch (this.bowlingStyle) {
		case FAST_MEDIUM: case FAST: case MEDIUM_FAST: case MEDIUM: response = BowlingFocus.PACE; break;
		}
		
		return response;
	}

	private static final String ID_KEY = "id";
	private static final String NAME_KEY = "name";
	private static final String SKILLS_KEY = "skills";
	private static final String ROLE_KEY = "role";
	private static final String STYLE_KEY = "style";
	private static final String ARM_KEY = "arm";
	private static final String HAND_KEY = "hand";
	/**
	 * All seven keys must be present or a JSONException is thrown. A code that fromCode does not
	 * recognise can leave the matching field null, as BattingHand.fromCode does for any unknown
	 * code.
	 */
	public void setJson(JSONObject json) throws JSONException {
		id = json.getInt(ID_KEY);
		name = json.getString(NAME_KEY);

		skills = new PlayerSkills(json.getJSONObject(SKILLS_KEY));
		role = com.telvora.cricket.match.PlayerRole.fromCode(json.getString(ROLE_KEY));
		bowlingStyle = com.telvora.cricket.match.BowlingStyle.fromCode(json.getString(STYLE_KEY));
		bowlingArm = com.telvora.cricket.match.Handedness.fromCode(json.getString(ARM_KEY));
		battingHand = BattingHand.fromCode(json.getString(HAND_KEY));
	}
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(ID_KEY, id);
		json.put(NAME_KEY, name);
		// Skills are written only when set; role, style, arm and hand must be non-null, since
		// their codes are read directly.
		if(skills != null){
			json.put(SKILLS_KEY, skills.getJson());
		}
		json.put(ROLE_KEY, role.code);
		json.put(STYLE_KEY, bowlingStyle.code);
		json.put(ARM_KEY, bowlingArm.code);
		json.put(HAND_KEY, battingHand.code);
		return json;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a Player.
		if (getClass() != obj.getClass())
			return false;
		Player other = (Player) obj;
		if (id != other.id)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (role != other.role)
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((role == null) ? 0 : role.hashCode());
		return result;
	}
	
	
	@Override
	public String toString() {
		return "Player [teamId=" + teamId + ", id=" + id + ", name=" + name
				+ ", skills=" + skills + ", role=" + role + ", bowlingStyle="
				+ bowlingStyle + ", bowlingArm=" + bowlingArm + ", battingHand="
				+ battingHand + "]";
	}
	
}
