/*
 * Orders Double values smallest first using Double.compare and returns -1, 0 or 1.
 * UnivariateAnalyzer sorts with it when lower values are better, so index 0 then holds the
 * smallest value.
 */
package com.telvora.serialization;

import java.util.Comparator;

class AscendingComparator implements Comparator {

    final UnivariateAnalyzer analyzer;

    AscendingComparator(UnivariateAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public int compareAscending(Double a, Double b) {
        
        final int descending = -1;
        final int ascending = -descending;
        
        return Double.compare(a.doubleValue(), b.doubleValue()) >= 0 ? (Double.compare(a.doubleValue(), b.doubleValue()) == 0 ? 0 : ascending) : descending;
    }

    public int compare(Object obj1, Object obj2) {
        return compareAscending((Double) obj1, (Double) obj2);
    }
}
