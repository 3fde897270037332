package adsinternal;

/** Stand-in for the ads SDK's one-argument action interface (R8-named). */
public interface ItemAction {

    void apply(Object item);
}
