package adsinternal;

/**
 * Stand-in for the ads SDK's JavaScript engine manager (R8-named): under its lock, the load state
 * (0 once loaded), the current engine, and the reporter that load traces go to, if any.
 */
public final class JsEngineManager {
    public final Object lock = new Object();
    public int state;
    public JsEngine engine;
    public Reporter reporter;

    public interface Reporter {

        void report(Object event);
    }
}
