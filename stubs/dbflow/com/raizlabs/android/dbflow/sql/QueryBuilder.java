// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql;

/** Quoting helpers for table and column names. */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    /** Backquotes a name unless it already is; null stays null. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return quote(name);
        }
        return name;
    }

    public static String stripQuotes(String name) {
        if (name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
