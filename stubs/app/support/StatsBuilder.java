package app.support;

import java.util.ArrayList;

/**
 * Stand-in for an ads SDK internal histogram builder (the SDK can't be had): its labels, values and
 * weights.
 */
public class StatsBuilder {
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<Double> values = new ArrayList<>();
    public final ArrayList<Double> weights = new ArrayList<>();
}
