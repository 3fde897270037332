package app.json;

/** Stand-in for DivKit's JSON template, what a template provider hands out. */
public interface Result {
}
