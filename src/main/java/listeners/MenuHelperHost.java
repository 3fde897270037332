/*
 * Gives screens and the speech queue the menu helper, which also shows the player state.
 */
package listeners;

import app.input.CategoryPresenter;

/** The activity that holds the action bar's menu helper. */
public interface MenuHelperHost {

    CategoryPresenter getMenuHelper();
}
