package com.telvora.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnivariateAnalyzer {

    private static final double NO_VALUE = -1.0;
    private final List<Double> values = new ArrayList<Double>();
    private final boolean higherValueBetter;
    private final Comparator comparator;
    private boolean sorted = false;
    private double best = NO_VALUE;
    private double worst = NO_VALUE;
    private double average = NO_VALUE;
    private double median = NO_VALUE;

    public UnivariateAnalyzer(boolean higherValueBetter) {

        this.higherValueBetter = higherValueBetter;

        // the comparator is final and can only be set once - therefore we have to create it here
        this.comparator = higherValueBetter ? new DescendingComparator(this) : new AscendingComparator(this);
    }

    private int findIndex(double value) {

        // find the location of the value - values must be sorted

        int index = this.values.indexOf(value);

        if (index < 0) {

            // find where to insert the value - values must be sorted to find index

            final int size = this.values.size();

            // find the index of the value immediately preceding the value that we're looking for
            index = 0;

            for (int i = 0; i < size; i++) {

                // find the appropriate value based on whether lower or higher values are better

                boolean stopAtHigherValue = this.higherValueBetter && value > this.values.get(i);

                if (stopAtHigherValue) {

                    break;
                }

                if (!this.higherValueBetter && value < this.values.get(i)) {

                    break;
                }

                index = i;
            }
        }

        return index;
    }

    private void sortValues() {

        if (!this.sorted) {

            Collections.sort(this.values, this.comparator);
            this.sorted = true;
        }
    }

    public void addValue(double value) {

        this.values.add(value);

        // destroy the sort order if adding new values

        if (this.sorted) {

            // ensure all start over if modified

            this.best = NO_VALUE;
            this.worst = NO_VALUE;
            this.average = NO_VALUE;
            this.median = NO_VALUE;
            this.sorted = false;
        }
    }

    public boolean isHigherBetter() {

        return this.higherValueBetter;
    }

    public double getBest() {

        double best;

        if (this.values.isEmpty()) {

            best = 0.0;

        } else {

            if (this.best == NO_VALUE) {

                this.sortValues();
                this.best = this.values.get(0);
            }

            best = this.best;
        }

        return best;
    }

    public int getRank(double value) {

        // return is 0 to 100

        int percentRank = 0;

        if (!this.values.isEmpty()) {

            this.sortValues();

            final int size = this.values.size();
            final int index = findIndex(value);

            percentRank = ((this.values.size() - (index + 1)) * 100) / Math.max(size - 1, 1);
        }

        return percentRank;
    }

    public double getWorst() {

        double worst;

        if (this.values.isEmpty()) {

            worst = 0.0;

        } else {

            if (this.worst == NO_VALUE) {

                this.sortValues();
                this.worst = this.values.get(this.values.size() - 1);
            }

            worst = this.worst;
        }

        return worst;
    }

    public double getAverage() {

        double average = 0.0;

        if (!this.values.isEmpty()) {

            if (this.average == NO_VALUE) {

                this.sortValues();

                double sum = 0.0;

                for (Double value : this.values) {

                    sum += value;
                }

                this.average = sum / this.values.size();
            }

            average = this.average;
        }

        return average;
    }

    public double getMedian() {

        double median;

        if (this.values.isEmpty()) {

            median = 0.0;

        } else {

            if (this.median == NO_VALUE) {

                this.sortValues();

                // assumes sorted
                final int size = this.values.size();

                final int idx = (int) Math.floor(size / 2.0);

                // special case - one value only - there is no average to calculate
                // special case - odd number of values - there is a single median index
                boolean singleValueOrOddAmount = size == 1 || size % 2 != 0;

                // default case - average the two keys surrounding the middle of the collection

                this.median = singleValueOrOddAmount ? this.values.get(idx) : (this.values.get(idx - 1) + this.values
                        .get(idx)) / 2.0;
            }

            median = this.median;
        }

        return median;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("UnivariateAnalyzer [");
        sb.append("isHigherValueBetter()=" + this.isHigherBetter());
        sb.append(", getBest()=" + this.getBest());
        sb.append(", getWorst()=" + this.getWorst());
        sb.append(", getAverage()=" + this.getAverage());
        sb.append(", getMedian()=" + this.getMedian());
        sb.append("]");

        return sb.toString();
    }
}
