package adsinternal;

import com.google.common.collect.ImmutableMap;

/** Stand-in for the ads SDK's trace event builder (R8-named): a named event and its outcome. */
public final class TraceEvent {
    private final String name;
    private boolean success;

    public TraceEvent(String name) {
        this.name = name;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ImmutableMap<String, Object> build() {
        return ImmutableMap.of("event", name, "success", success);
    }
}
