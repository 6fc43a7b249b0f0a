// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One database file, named by the {@link Database} annotation of its class. Tables are created when their adapter
 * is first used ({@code CREATE TABLE IF NOT EXISTS}).
 */
public class DatabaseDefinition {

    private final Class<?> databaseClass;
    private final String databaseName;
    private final SQLiteOpenHelper openHelper;
    private final Set<String> createdTables = ConcurrentHashMap.newKeySet();
    private ExecutorService transactionQueue;
    private AndroidDatabase writableDatabase;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        this.databaseClass = databaseClass;
        Database database = databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(databaseClass + " is not annotated with @Database");
        }
        this.databaseName = database.name();
        openHelper = new SQLiteOpenHelper(context, getDatabaseFileName(), null, database.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            writableDatabase = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return writableDatabase;
    }

    /**
     * Runs the adapter's creation query until it has once succeeded for the table. No lock is held while it runs
     * (the query only creates a missing table), so it waits only for the database itself.
     */
    void ensureTable(String tableName, String creationQuery) {
        if (!createdTables.contains(tableName)) {
            getWritableDatabase().execSQL(creationQuery);
            createdTables.add(tableName);
        }
    }

    /** Runs the work in one transaction on the calling thread; an exception rolls it back and is rethrown. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public synchronized ExecutorService getTransactionQueue() {
        if (transactionQueue == null) {
            transactionQueue = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "DBFlow Transaction Queue");
                thread.setDaemon(true);
                return thread;
            });
        }
        return transactionQueue;
    }

    synchronized void destroy() {
        if (transactionQueue != null) {
            transactionQueue.shutdown();
            transactionQueue = null;
        }
        openHelper.close();
        writableDatabase = null;
        createdTables.clear();
    }
}
