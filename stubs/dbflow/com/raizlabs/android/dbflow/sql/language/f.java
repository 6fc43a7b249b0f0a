// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them (some minified), storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** {@link Delete} under the minified name ProductDetailPresenter calls it by: {@code f.d(table)} = Delete.table. */
public final class f {

    private f() {
    }

    public static <T> void d(Class<T> table) {
        Delete.table(table);
    }
}
