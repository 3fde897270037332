package app.work.spec;

/**
 * Stand-in for WorkManager's WorkGenerationalId, read here as fields (the real one has getters): a
 * work spec id and its generation, equal by value.
 */
public final class CompatInfo {
    public final String workSpecId;
    public final int generation;

    public CompatInfo(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompatInfo && ((CompatInfo) other).workSpecId.equals(workSpecId)
                && ((CompatInfo) other).generation == generation;
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}
