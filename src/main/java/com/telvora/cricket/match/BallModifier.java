/*
 * Holds a named span of overs with two outcome layers and merges them into one combined
 * WeightedOutcomes on demand.
 */
package com.telvora.cricket.match;

/**
 * A named run of overs whose outcomes are a base layer plus an extra layer.
 */
public class BallModifier {
    public int totalOvers;
    public int startOver;
    public String name;

    private WeightedOutcomes combinedOutcomes = null;
    private WeightedOutcomes baseOutcomes = null;
    private WeightedOutcomes extraOutcomes = null;

    /**
     * Built once on the first call, base layer first and then extra; later setter calls don't
     * rebuild it. Returns null while neither layer is set.
     */
    public WeightedOutcomes combined() {
        if (combinedOutcomes == null && (baseOutcomes != null || extraOutcomes != null)) {
            combinedOutcomes = TypeListFactory.createWeightedOutcomes();
            combinedOutcomes.addOverlays(baseOutcomes);
            combinedOutcomes.addOverlays(extraOutcomes);
        }
        return combinedOutcomes;
    }

    public void setBaseOutcomes(WeightedOutcomes l) {
        baseOutcomes = l;
    }

    public void setExtraOutcomes(WeightedOutcomes l) {
        extraOutcomes = l;
    }
}
