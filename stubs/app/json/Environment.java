package app.json;

/** Stand-in for DivKit's parsing environment. */
public interface Environment {
}
