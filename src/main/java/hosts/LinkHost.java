package hosts;

import listeners.SnackbarHost;

/** Told when no app can open a link. */
public interface LinkHost extends SnackbarHost {
}
