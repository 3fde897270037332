package runtime;

import ads.LayoutNotifier;

/** Stand-in for an ads SDK internal (the SDK can't be had): the app-wide components it shares. */
public final class AppComponents {
    public static final AppComponents instance = new AppComponents();

    public final LayoutNotifier layoutNotifier = new LayoutNotifier();
}
