/*
 * Holds the three SQLite side-file suffixes: rollback journal, shared memory and write-ahead log.
 */
package app.work;

import androidx.work.Logger;

public final class WorkDatabasePaths
{
    static {
        Logger.tagWithPrefix("WrkDbPathHelper");
        SQLITE_SUFFIXES = new String[] { "-journal", "-shm", "-wal" };
    }
    
    public static final String[] SQLITE_SUFFIXES;
}
