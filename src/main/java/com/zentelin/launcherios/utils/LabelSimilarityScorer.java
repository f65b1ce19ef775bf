/*
 * Scores an ItemApplication by the Jaro-Winkler similarity between its lowercased label and a
 * fixed query label. The score is negated, so an ascending sort puts the closest matches first.
 * Scores run from -1 for an exact match up to 0.
 */
package com.zentelin.launcherios.utils;

import com.zentelin.launcherios.data.model.ItemApplication;

import info.debatty.java.stringsimilarity.JaroWinkler;

import java.util.function.ToDoubleFunction;

public final class LabelSimilarityScorer implements ToDoubleFunction {
    public final JaroWinkler scorer;
    public final String label;

    public LabelSimilarityScorer(JaroWinkler jaroWinkler, String str) {
        this.scorer = jaroWinkler;
        this.label = str;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        String lowerCase = ((ItemApplication) obj).getLabel().toLowerCase();
        String lowerCase2 = this.label.toLowerCase();
        // Throws NullPointerException at this point if no scorer was given.
        this.scorer.getClass();
        return -this.scorer.similarity(lowerCase, lowerCase2);
    }
}
