package adsinternal;

/** Stand-in for the ad SDK's internal result callback (an outside library under an R8 name). */
public interface ResultListener {

    void onResult(Object result);
}
