package app.listener;

import listeners.MenuHelperHost;
import listeners.SnackbarHost;

/** What the statistics screen needs from the activity. */
public interface StatisticHost extends MenuHelperHost, SnackbarHost {
}
