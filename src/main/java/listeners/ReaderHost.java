package listeners;

/** What the settings screen needs from the activity. */
public interface ReaderHost extends MenuHelperHost, SnackbarHost, SpeechHost {
}
