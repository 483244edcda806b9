/*
 * A list header. sourcePosition is the wrapped-adapter index it precedes, and position is its
 * index in the combined list, which setSections assigns.
 */
package com.telvora.ui;

public class Section {
	int sourcePosition;
	int position;
	CharSequence title;
	
	public Section(int sourcePosition, CharSequence title) {
		this.sourcePosition = sourcePosition;
		this.title = title;
	}
	
	public CharSequence getTitle(){
		return title;
	}
}
