/*
 * LinkOpener and the host interfaces route their short messages through this.
 */
package listeners;

/** The activity that shows short messages. */
public interface SnackbarHost {

    void showSnackbar(String message);
}
