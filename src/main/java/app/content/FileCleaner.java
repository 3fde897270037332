/*
 * delete returns false when the path does not exist or cannot be removed; a directory is removed
 * only when empty.
 */
package app.content;

import java.io.File;

/** Removes files the app no longer uses. */
public final class FileCleaner {

    public final boolean delete(String path) {
        return new File(path).delete();
    }
}
