// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's databases and the model adapters. A model class {@code M} annotated with {@link Table} is stored
 * through the adapter class {@code M_Table}, constructed with the {@link DatabaseDefinition} of its database.
 */
public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    private FlowManager() {
    }

    /** Opens the databases in this context's files; a new context closes the ones opened before. */
    public static synchronized void init(Context newContext) {
        Context appContext = newContext.getApplicationContext() != null ? newContext.getApplicationContext() : newContext;
        if (context != appContext) {
            destroy();
            context = appContext;
        }
    }

    public static synchronized void destroy() {
        for (DatabaseDefinition definition : databases.values()) {
            definition.destroy();
        }
        databases.clear();
        modelAdapters.clear();
        context = null;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. We recommend calling init() in your application class.");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            definition = new DatabaseDefinition(getContext(), databaseClass);
            databases.put(databaseClass, definition);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException("Model object: " + modelClass.getName() + " is not registered with a Database. Did you forget an annotation?");
        }
        return getDatabase(table.database());
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }

    /**
     * The adapter is made once under the class lock; its table is made outside it, so a transaction that holds
     * the database on another thread and asks for an adapter meanwhile is not kept waiting on that lock.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter;
        synchronized (FlowManager.class) {
            adapter = (ModelAdapter<T>) modelAdapters.get(modelClass);
            if (adapter == null) {
                DatabaseDefinition definition = getDatabaseForTable(modelClass);
                try {
                    Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
                    Constructor<?> constructor = adapterClass.getConstructor(DatabaseDefinition.class);
                    adapter = (ModelAdapter<T>) constructor.newInstance(definition);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot find ModelAdapter for " + modelClass.getName(), e);
                }
                modelAdapters.put(modelClass, adapter);
            }
        }
        adapter.getDatabaseDefinition().ensureTable(adapter.getTableName(), adapter.getCreationQuery());
        return adapter;
    }
}
