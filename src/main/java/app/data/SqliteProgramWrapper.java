/*
 * Adapts an Android SQLiteProgram to the Program interface by forwarding each bind and close call
 * to the wrapped program. Only bindString and the constructor null-check through Kotlin's
 * Intrinsics, which names the parameter when it fails; bindBlob passes its array straight through.
 * Indices are passed as given, so they keep SQLite's 1-based numbering.
 */
package app.data;

import android.database.sqlite.SQLiteProgram;

import kotlin.jvm.internal.Intrinsics;

import sqlite.Program;

public class SqliteProgramWrapper implements Program {
    public final SQLiteProgram program;

    @Override
    public final void bindString(int index, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        program.bindString(index, value);
    }

    @Override
    public final void close() {
        program.close();
    }

    public SqliteProgramWrapper(SQLiteProgram delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        program = delegate;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }
}
