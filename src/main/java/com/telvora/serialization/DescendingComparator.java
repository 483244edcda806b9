/*
 * Orders Double values largest first: comparing 3 with 1 gives -1, so 3 sorts earlier.
 * UnivariateAnalyzer uses it when higher values are better.
 */
package com.telvora.serialization;

import java.util.Comparator;

class DescendingComparator implements Comparator {

    final UnivariateAnalyzer analyzer;

    DescendingComparator(UnivariateAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public int compareDescending(Double a, Double b) {

        final int descending = -1;
        final int ascending = -descending;
        
        return a.doubleValue() == b.doubleValue() ? 0 : a.doubleValue() > b.doubleValue() ? descending : ascending;
    }

    public int compare(Object obj1, Object obj2) {
        return compareDescending((Double) obj1, (Double) obj2);
    }
}
