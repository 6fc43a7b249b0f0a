// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure.database;

/** A compiled statement; positions are 1-based. */
public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindNull(int index);

    default void bindStringOrNull(int index, String s) {
        if (s != null) {
            bindString(index, s);
        } else {
            bindNull(index);
        }
    }

    long executeInsert();

    long executeUpdateDelete();

    void close();
}
