package events;

/** Stand-in for a library's end-of-event listener (R8-named). */
public interface EndListener {

    void onEnd();
}
