/*
 * Relays data changes from the wrapped adapter to its SectionedListAdapter. A change re-enables it
 * only when the wrapped data is non-empty, and invalidation disables it; while disabled, getCount
 * returns 0.
 */
package com.telvora.ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

	final SectionedListAdapter owner;

	AdapterDataObserver(SectionedListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.enabled = !owner.wrapped.isEmpty();
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		owner.enabled = false;
		owner.notifyDataSetInvalidated();
	}

}
