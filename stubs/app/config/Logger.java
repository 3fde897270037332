package app.config;

/** Stand-in for the Play services ads logger a provider hands out. */
public interface Logger {
}
