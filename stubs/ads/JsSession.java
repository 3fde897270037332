package ads;

/** Stand-in for the ads SDK's JavaScript session type (R8-named). */
public interface JsSession {
}
