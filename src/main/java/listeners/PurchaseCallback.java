/*
 * Two argument-less callbacks, one for each answer of the dialog.
 */
package listeners;

/** The premium dialog's two answers: buy, or manage the subscription. */
public interface PurchaseCallback {

    void onSuccess();

    void cancel();
}
