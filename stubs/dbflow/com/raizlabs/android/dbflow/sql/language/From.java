// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** {@code ... FROM table}. */
public class From<T> extends BaseModelQueriable<T> {

    final String head;
    final boolean count;
    final boolean delete;

    From(String head, boolean count, boolean delete, Class<T> table) {
        super(table);
        this.head = head;
        this.count = count;
        this.delete = delete;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    From<T> getFrom() {
        return this;
    }

    @Override
    String buildQuery(List<Object> args) {
        return head + " FROM " + getAdapter().getTableName();
    }
}
