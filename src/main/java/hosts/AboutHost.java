package hosts;

import listeners.SnackbarHost;

/** What the about screen needs from the activity. */
public interface AboutHost extends SnackbarHost {
}
