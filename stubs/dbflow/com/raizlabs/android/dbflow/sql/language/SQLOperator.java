// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE clause; it writes its SQL with ? placeholders and adds the values to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
