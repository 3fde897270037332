package ads;

import adsinternal.JsEngine;

import java.util.HashSet;

/**
 * Stand-in for the ads SDK's JavaScript session (R8-named): its engine and the handlers registered
 * on it, as entries of event name and EventHandler.
 */
public final class JsSessionImpl implements JsSession {
    public final JsEngine engine;
    public final HashSet handlers = new HashSet();

    public JsSessionImpl(JsEngine engine) {
        this.engine = engine;
    }
}
