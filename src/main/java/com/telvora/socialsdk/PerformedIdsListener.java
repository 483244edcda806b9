/*
 * Keeps PostHistory.performedIds in step with SharedPreferences by reloading the set from the
 * owner's preferences whenever the posted-ids key changes; other keys are ignored.
 */
package com.telvora.socialsdk;

import android.content.SharedPreferences;

import java.util.HashSet;

class PerformedIdsListener implements
SharedPreferences.OnSharedPreferenceChangeListener {

PostHistory owner;
PerformedIdsListener(PostHistory owner){
this.owner = owner;
}

@Override
public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
	if(key.equals(ProviderUris.POSTED_IDS_PREF_KEY)){
		owner.performedIds  = SocialUtils.getSet(owner.getPreferences(), key, new HashSet());
	}
	
}
}
