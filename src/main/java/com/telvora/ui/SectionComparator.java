/*
 * Orders sections by ascending sourcePosition, returning -1, 0 or 1; setSections depends on this
 * order to compute header positions. The raw Comparator is bridged by casting both arguments to
 * Section.
 */
package com.telvora.ui;

import java.util.Comparator;

class SectionComparator implements Comparator {

	final SectionedListAdapter owner;

	SectionComparator(SectionedListAdapter owner) {
		this.owner = owner;
	}

	public int compareSections(Section section, Section anotherSection) {
		return section.sourcePosition == anotherSection.sourcePosition ? 0
				: section.sourcePosition < anotherSection.sourcePosition ? -1 : 1;
	}

	public int compare(Object object, Object anotherObject) {
		return compareSections((Section) object, (Section) anotherObject);
	}

}
