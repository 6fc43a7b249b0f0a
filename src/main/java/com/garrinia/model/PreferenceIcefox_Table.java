/*
 * Maps PreferenceIcefox key-value pairs to the `PreferenceIcefox` table for DBFlow. It binds both
 * TEXT columns into ContentValues and reads them back from a cursor, with the key alone
 * identifying a row.
 */
package com.garrinia.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table adapter for PreferenceIcefox; the key is the primary key, so saving a key again replaces its value.
 */
public final class PreferenceIcefox_Table extends ModelAdapter<PreferenceIcefox> {
    public static final Property<String> key = new Property<String>(PreferenceIcefox.class, "key");
    public static final Property<String> value = new Property<String>(PreferenceIcefox.class, "value");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key, value};

    public PreferenceIcefox_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PreferenceIcefox> getModelClass() {
        return PreferenceIcefox.class;
    }

    @Override
    public final String getTableName() {
        return "`PreferenceIcefox`";
    }

    @Override
    public final PreferenceIcefox newInstance() {
        return new PreferenceIcefox();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded lets "key" and "`key`" both match. Any name other than the two columns
        // throws IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`key`":
                return key;
            case "`value`":
                return value;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PreferenceIcefox model) {
        values.put("`key`", model.key);
        values.put("`value`", model.value);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PreferenceIcefox model) {
        // getStringOrDefault yields null for a NULL or missing column, so a value saved as null
        // reads back as null.
        model.key = cursor.getStringOrDefault("key");
        model.value = cursor.getStringOrDefault("value");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PreferenceIcefox model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is matched exactly with SQLite's default binary comparison, so keys that differ
        // only in case are separate rows.
        clause.and(key.eq(model.key));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Example: saving ("a", "x") and then ("a", "y") leaves one row, holding "y".
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates use the same REPLACE rule as inserts, so both paths overwrite the stored value
        // for a clashing key.
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PreferenceIcefox`(`key` TEXT, `value` TEXT, PRIMARY KEY(`key`))";
    }
}
