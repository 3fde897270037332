package app.internal;

/** Stand-in for the Play services ads event dispatcher that the helpers hold; nothing is sent. */
public final class Dispatcher {
}
