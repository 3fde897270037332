package adsinternal;

/** Stand-in for the ads SDK's lock object (R8-named): a plain monitor. */
public final class SyncLock {
}
