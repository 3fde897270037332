package sqlite;

import java.io.Closeable;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteProgram under another name: the real one also asks
 * for clearBindings(), which its implementer here lacks. Indexes are 1-based.
 */
public interface Program extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    @Override
    void close();
}
