/*
 * Adds statement execution. The same SQLiteStatement is held both as the superclass's program, for
 * binds and close, and as statement, for executeInsert and executeUpdateDelete.
 */
package app.data;

import android.database.sqlite.SQLiteStatement;

import sqlite.Statement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements Statement {
    public final SQLiteStatement statement;

    @Override
    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long executeInsert() {
        return statement.executeInsert();
    }
}
