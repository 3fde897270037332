package app.json;

/** Stand-in for DivKit's parsing error logger. */
public interface ErrorLogger {
}
