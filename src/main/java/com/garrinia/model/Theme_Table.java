/*
 * Maps Theme to the Theme table keyed by name. bindToInsertValues writes name, url and the updated
 * flag, loadFromCursor reads them back, and getPrimaryConditionClause matches on name alone. With
 * REPLACE on insert and update, storing a theme under a name already present overwrites its url
 * and flag, so there is at most one row per name.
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
 * Table adapter for Theme; one row per theme name.
 */
public final class Theme_Table extends ModelAdapter<Theme> {
    public static final Property<String> name = new Property<String>(Theme.class, "name");
    public static final Property<String> url = new Property<String>(Theme.class, "url");
    public static final Property<Boolean> updated = new Property<Boolean>(Theme.class, "updated");
    /**
     * Order matches the creation query and the order used by bindToInsertValues.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name, url, updated};

    public Theme_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Theme> getModelClass() {
        return Theme.class;
    }

    @Override
    public final String getTableName() {
        return "`Theme`";
    }

    @Override
    public final Theme newInstance() {
        return new Theme();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Accepts the column name with or without backticks; a name other than name, url or
        // updated throws IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`name`":
                return name;
            case "`url`":
                return url;
            case "`updated`":
                return updated;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Theme model) {
        values.put("`name`", model.name);
        values.put("`url`", model.url);
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, and a
        // stored 1 reads back as true.
        values.put("`updated`", model.updated ? 1 : 0);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Theme model) {
        model.name = cursor.getStringOrDefault("name");
        model.url = cursor.getStringOrDefault("url");
        // A NULL name or url reads back as null and a NULL flag as false.
        model.updated = cursor.getBooleanOrDefault("updated");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Theme model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only the name identifies the row, so a change of url updates the existing theme rather
        // than adding one.
        clause.and(name.eq(model.name));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Theme`(`name` TEXT, `url` TEXT, `updated` INTEGER, PRIMARY KEY(`name`))";
    }
}
