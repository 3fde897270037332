package adsinternal;

/** Stand-in for the ads SDK's releasable component (R8-named). */
public interface AdComponent {

    void release();
}
