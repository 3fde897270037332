package adsinternal;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the ads SDK's JavaScript engine flags (R8-named); load reports start off. */
public final class EngineFlags {
    public static final AtomicReference<Object> reportLoads = new AtomicReference<>(Boolean.FALSE);
}
