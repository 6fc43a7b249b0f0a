// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them (some minified), storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** Entry to queries. Minified names the app calls: {@code a()} = delete, {@code c()} = select, {@code d()} = selectCountOf. */
public class SQLite {

    protected SQLite() {
    }

    public static Select select() {
        return new Select("SELECT *");
    }

    public static Select c() {
        return select();
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    public static Select d() {
        return selectCountOf();
    }

    public static Delete delete() {
        return new Delete();
    }

    public static Delete a() {
        return delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }
}
