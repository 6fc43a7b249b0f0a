// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** Builds {@link Operator}s for {@link com.raizlabs.android.dbflow.sql.language.property.Property}. */
public final class Operators {

    private Operators() {
    }

    public static <T> Operator<T> of(String columnName, String operation, Object value) {
        return new Operator<>(columnName, operation, value, true);
    }

    public static <T> Operator<T> unary(String columnName, String operation) {
        return new Operator<>(columnName, operation, null, false);
    }
}
