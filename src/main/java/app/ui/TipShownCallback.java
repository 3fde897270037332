/*
 * Runs when the sheet opened for the note tip closes: bumps the shared counter, stores it as
 * "tip", then unhooks itself.
 */
package app.ui;

/** Counts the note tip as seen once the sheet it opened closes, so it is not shown again. */
public final class TipShownCallback implements Runnable {
    public final MaterialFragment fragment;
    /**
     * One-element array shared with the creator, so the creator sees the increment.
     */
    public final int[] tip;

    public TipShownCallback(MaterialFragment fragment, int[] tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    @Override
    public final void run() {
        tip[0]++;
        fragment.database.getCacheHelper().getPreferences().putIntSetting(tip[0], "tip");
        fragment.bottomSheetController.tipCallback = null;
    }
}
