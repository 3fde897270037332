package app.ads;

/** Stand-in for the ads SDK's listener interface that ListenerSet implements (R8-named). */
public interface Listener {
}
