package listeners;

/** Told when neither the other app nor the store can be opened. */
public interface WordsSource extends SnackbarHost {
}
