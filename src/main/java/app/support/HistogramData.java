/*
 * Copies a StatsBuilder's label, value and weight lists into fixed arrays and allocates one zero
 * count per value, with index starting at 0.
 */
package app.support;

import java.util.ArrayList;

public final class HistogramData {
    public final String[] labels;
    public final double[] values;
    public final double[] weights;
    public final int[] counts;
    public int index;

    public HistogramData(StatsBuilder builder) {
        // size comes from the values list, not the labels list, and also sets the length of
        // counts.
        int size = builder.values.size();
        this.labels = builder.labels.toArray(new String[size]);
        ArrayList valueList = builder.values;
        int valueCount = valueList.size();
        double[] valueArray = new double[valueCount];
        for (int i = 0; i < valueCount; i++) {
            // Each entry must be a non-null Double: null throws NullPointerException on unboxing,
            // another type ClassCastException.
            valueArray[i] = ((Double) valueList.get(i)).doubleValue();
        }
        this.values = valueArray;
        ArrayList weightList = builder.weights;
        int weightCount = weightList.size();
        double[] weightArray = new double[weightCount];
        for (int i = 0; i < weightCount; i++) {
            weightArray[i] = ((Double) weightList.get(i)).doubleValue();
        }
        this.weights = weightArray;
        this.counts = new int[size];
        this.index = 0;
    }
}
