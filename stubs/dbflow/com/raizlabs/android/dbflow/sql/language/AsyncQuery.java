// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

/** Runs a query on its database's transaction queue. */
public class AsyncQuery<T> {

    private final BaseModelQueriable<T> queriable;

    AsyncQuery(BaseModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public void execute() {
        queriable.getAdapter().getDatabaseDefinition()
                .beginTransactionAsync(queriable::execute)
                .execute();
    }
}
