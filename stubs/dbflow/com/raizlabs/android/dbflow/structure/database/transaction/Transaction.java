// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/** A transaction run off the calling thread, on the database's transaction queue (one thread, in order). */
public final class Transaction {

    private final DatabaseDefinition database;
    private final ITransaction transaction;

    Transaction(Builder builder) {
        this.database = builder.database;
        this.transaction = builder.transaction;
    }

    public void execute() {
        database.getTransactionQueue().execute(() -> database.executeTransaction(transaction));
    }

    /** Runs it on the calling thread. */
    public void executeSync() {
        database.executeTransaction(transaction);
    }

    public static final class Builder {
        final DatabaseDefinition database;
        final ITransaction transaction;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        public void execute() {
            build().execute();
        }
    }
}
