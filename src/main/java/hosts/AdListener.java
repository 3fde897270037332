/*
 * Callback pair for an interstitial's load: one for success, one for failure.
 */
package hosts;

/** Told whether an interstitial ad has loaded. */
public interface AdListener {

    void onLoaded();

    void onFailed();
}
