/*
 * Adds to snackbar, menu and speech access one call that refreshes a category row's three flags.
 */
package listeners;

/** What the main and article screens need from the activity. */
public interface ActivityListener extends SnackbarHost, MenuHelperHost, SpeechHost {

    void updateCategoryItem(int position, boolean viewed, boolean favourite, boolean hasNote);
}
