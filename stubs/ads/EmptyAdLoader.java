package ads;

/** Stand-in for the ads SDK's loader that loads nothing (R8-named). */
public final class EmptyAdLoader implements AppOpenLoader {
}
