// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** {@code SELECT ...}. */
public class Select {

    final String head;

    Select(String head) {
        this.head = head;
    }

    boolean isCount() {
        return head.startsWith("SELECT COUNT");
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(head, isCount(), false, table);
    }
}
