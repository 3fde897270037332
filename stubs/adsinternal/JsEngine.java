package adsinternal;

import ads.EventHandler;

/** Stand-in for the ads SDK's JavaScript engine (R8-named); engines are not rebuilt. */
public interface JsEngine {

    void removeHandler(String event, EventHandler handler);

    void markDestroyable();
}
