package j2;

import listeners.SnackbarHost;

/** Told when neither the other app nor the store can be opened. */
public interface WordsSource extends SnackbarHost {
}
