// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** Entry to queries. */
public class SQLite {

    protected SQLite() {
    }

    public static Select select() {
        return new Select("SELECT *");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }
}
