// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.annotation;

import android.database.sqlite.SQLiteDatabase;

/** What an insert or update does when it meets an existing row (SQLite's ON CONFLICT). */
public enum ConflictAction {
    NONE(SQLiteDatabase.CONFLICT_NONE),
    ROLLBACK(SQLiteDatabase.CONFLICT_ROLLBACK),
    ABORT(SQLiteDatabase.CONFLICT_ABORT),
    FAIL(SQLiteDatabase.CONFLICT_FAIL),
    IGNORE(SQLiteDatabase.CONFLICT_IGNORE),
    REPLACE(SQLiteDatabase.CONFLICT_REPLACE);

    private final int sqliteAlgorithm;

    ConflictAction(int sqliteAlgorithm) {
        this.sqliteAlgorithm = sqliteAlgorithm;
    }

    public int getSQLiteConflictAlgorithm() {
        return sqliteAlgorithm;
    }
}
