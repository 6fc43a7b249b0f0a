// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The table adapter a {@code <Model>_Table} class extends: it names the table and its columns, writes a model to
 * {@link ContentValues} and reads it back from a cursor. Inserts, updates and deletes go through the values and the
 * primary condition; the statement binders are kept for adapters that bind statements themselves.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
    }

    public void bindToUpdateStatement(DatabaseStatement statement, T model) {
    }

    public void bindToDeleteStatement(DatabaseStatement statement, T model) {
    }

    public String getCompiledStatementQuery() {
        return null;
    }

    public String getUpdateStatementQuery() {
        return null;
    }

    public String getDeleteStatementQuery() {
        return null;
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.NONE;
    }

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.NONE;
    }

    /** Sets the row id an insert got on an autoincrement primary key. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public boolean hasAutoIncrement(T model) {
        return false;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    private String primaryWhere(T model, List<Object> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    public boolean exists(T model, DatabaseWrapper wrapper) {
        if (hasAutoIncrement(model)) {
            return false;
        }
        return SQLite.selectCountOf().from(getModelClass()).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public long insert(T model) {
        return insert(model, database());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        long id = wrapper.insertWithOnConflict(getTableName(), null, values,
                getInsertOnConflictAction().getSQLiteConflictAlgorithm());
        if (id > -1) {
            updateAutoIncrement(model, id);
        }
        return id;
    }

    public boolean update(T model) {
        return update(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        return wrapper.updateWithOnConflict(getTableName(), values, where, toStrings(args),
                getUpdateOnConflictAction().getSQLiteConflictAlgorithm()) > 0;
    }

    /** Updates the stored row, or inserts the model when no row has its primary key. */
    public boolean save(T model) {
        return save(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            return update(model, wrapper);
        }
        return insert(model, wrapper) > -1;
    }

    public boolean delete(T model) {
        return delete(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        return wrapper.delete(getTableName(), where, toStrings(args)) > 0;
    }

    /** Reloads the model's fields from its stored row. */
    public void load(T model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        try (FlowCursor cursor = wrapper.rawQuery("SELECT * FROM " + getTableName() + " WHERE " + where, toStrings(args))) {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        }
    }
}
