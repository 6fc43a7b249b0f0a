// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** {@link DatabaseStatement} over an Android {@link SQLiteStatement}. */
public class AndroidDatabaseStatement implements DatabaseStatement {

    private final SQLiteStatement statement;

    public AndroidDatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindString(int index, String s) {
        statement.bindString(index, s);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
        statement.close();
    }
}
