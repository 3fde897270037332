/*
 * The sync job calls refreshList on the main thread once both tables are applied.
 */
package listeners;

/** The activity whose main list is reloaded after a sync. */
public interface ContentHost {

    void refreshList();
}
