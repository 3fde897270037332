package adsinternal;

/** Stand-in for the ads SDK's result of a JavaScript engine load (R8-named). */
public final class LoadedEngine {
}
