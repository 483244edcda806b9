/*
 * Wraps a ListAdapter and inserts header rows at given positions, mapping each combined-list
 * position back to the wrapped adapter. setSections sorts the sections and stores them in a
 * SparseArray keyed by combined position. The conversion methods walk that array in key order,
 * counting the headers before a position. Headers are disabled rows with one extra view type and
 * are inflated from headerLayoutRes as TextViews. The enabled flag, maintained by
 * AdapterDataObserver, makes the count 0 when the wrapped data is empty or invalidated.
 */
package com.telvora.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Arrays;

public class SectionedListAdapter extends BaseAdapter {

	boolean enabled = true;

	private SparseArray sectionHeaders = new SparseArray();
	private LayoutInflater inflater;
	ListAdapter wrapped;
	private int headerLayoutRes;

	public SectionedListAdapter(Context context, int headerLayoutRes, ListAdapter wrapped) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.headerLayoutRes = headerLayoutRes;
		this.wrapped = wrapped;
		this.wrapped.registerDataSetObserver(new AdapterDataObserver(this));
	}

	/**
	 * Counts the headers whose sourcePosition is at or before the wrapped index; with sections at
	 * source 0 and 3, wrapped index 3 maps to 5. The loop stops at the first later header, which
	 * relies on the sorted order from setSections.
	 */
	public int toCombinedPosition(int wrappedPosition) {
		int offset = 0;
		for (int i = 0; i < sectionHeaders.size(); i++) {
			if (((Section) sectionHeaders.valueAt(i)).sourcePosition <= wrappedPosition) {
				offset++;
			} else {
				break;
			}
		}
		return wrappedPosition + offset;
	}

	/**
	 * Returns -1 for a header. Otherwise it subtracts one for each header at or before the
	 * combined position; with headers at 0 and 4, combined position 5 maps to wrapped index 3.
	 */
	public int toWrappedPosition(int sectionedPosition) {
		if (isHeaderPosition(sectionedPosition)) {
			return -1;
		}
		int offset = 0;
		for (int i = 0; i < sectionHeaders.size(); i++) {
			if (((Section) sectionHeaders.valueAt(i)).position <= sectionedPosition) {
				offset--;
			} else {
				break;
			}
		}
		return sectionedPosition + offset;
	}

	/**
	 * Sorts the caller's array in place, so the SparseArray appends arrive in ascending key order.
	 */
	public void setSections(Section[] tempSections) {
		this.sectionHeaders.clear();
		Arrays.sort(tempSections, new SectionComparator(this));
		int offset = 0;
		for (Section section : tempSections) {
			// Position is sourcePosition plus the number of earlier headers, so sources 0 and 3
			// become positions 0 and 4.
			section.position = section.sourcePosition + offset++;
			this.sectionHeaders.append(section.position, section);
		}
		notifyDataSetChanged();
	}

	/**
	 * Headers are not selectable, so the list has to ask isEnabled for each row.
	 */
	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isHeaderPosition(int sectionedPosition) {
		return this.sectionHeaders.get(sectionedPosition) != null;
	}

	public int getCount() {
		return this.enabled ? this.wrapped.getCount() + this.sectionHeaders.size() : 0;
	}

	public Object getItem(int position) {
		return isHeaderPosition(position) ? this.sectionHeaders.get(position) : this.wrapped
				.getItem(toWrappedPosition(position));
	}

	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by header index (MAX_VALUE, MAX_VALUE - 1,
		// ...), so they collide only with wrapped ids that large.
		return isHeaderPosition(position) ? Integer.MAX_VALUE
				- this.sectionHeaders.indexOfKey(position) : this.wrapped
				.getItemId(toWrappedPosition(position));
	}

	public int getItemViewType(int position) {
		// Headers use the last view type, one past the wrapped adapter's types, matching the extra
		// type that getViewTypeCount adds.
		return isHeaderPosition(position) ? getViewTypeCount() - 1 : this.wrapped
				.getItemViewType(toWrappedPosition(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (isHeaderPosition(position)) {
			// A recycled view for a header position comes from the header view type, so the cast
			// holds as long as the header layout's root is a TextView.
			TextView headerView = (TextView) convertView;
			if (convertView == null) {
				headerView = (TextView) this.inflater.inflate(headerLayoutRes, parent, false);
			}
			headerView.setText(((Section) this.sectionHeaders.get(position)).title);
			view = headerView;
		} else {
			view = this.wrapped.getView(toWrappedPosition(position), convertView, parent);
		}
		return view;
	}

	public int getViewTypeCount() {
		return this.wrapped.getViewTypeCount() + 1;
	}

	public boolean hasStableIds() {
		return this.wrapped.hasStableIds();
	}

	public boolean isEmpty() {
		return this.wrapped.isEmpty();
	}

	public boolean isEnabled(int position) {
		return isHeaderPosition(position) ? false : this.wrapped.isEnabled(toWrappedPosition(position));
	}


}
