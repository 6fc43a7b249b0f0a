// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Runs a query on the database of its table. */
public abstract class BaseModelQueriable<T> {

    private final Class<T> modelClass;

    BaseModelQueriable(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    ModelAdapter<T> getAdapter() {
        return FlowManager.getModelAdapter(modelClass);
    }

    abstract From<T> getFrom();

    abstract String buildQuery(List<Object> args);

    public String getQuery() {
        return buildQuery(new ArrayList<>());
    }

    private DatabaseWrapper database() {
        return getAdapter().getDatabaseDefinition().getWritableDatabase();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private FlowCursor query(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        return database.rawQuery(sql, toStrings(args));
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper database) {
        ModelAdapter<T> adapter = getAdapter();
        try (FlowCursor cursor = query(database)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper database) {
        ModelAdapter<T> adapter = getAdapter();
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** Runs the statement (a DELETE removes the rows) and returns nothing. */
    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        if (getFrom().delete) {
            database.execSQL(sql, args.toArray());
        } else {
            query(database).close();
        }
    }

    /** The number of rows the query matches. */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        // When the statement is not already a COUNT select, this stub wraps it so that the result
        // is the number of matching rows. DBFlow itself reads the long in the first column of the
        // first row of the query as given.
        if (!getFrom().count) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        try (FlowCursor cursor = database.rawQuery(sql, toStrings(args))) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
