// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them (some minified), storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure.database;

/** A compiled statement; positions are 1-based. {@code f} is the name the generated adapters call bindString by. */
public interface DatabaseStatement {

    void bindString(int index, String s);

    default void f(int index, String s) {
        bindString(index, s);
    }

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
