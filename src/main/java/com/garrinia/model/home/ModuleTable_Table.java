/*
 * Maps ModuleTable objects to and from rows of the `ModuleTable` SQLite table through DBFlow's
 * model adapter. The static properties name the three columns for use in queries and conditions.
 * bindToInsertValues writes a model's fields as column values, loadFromCursor reads them back, and
 * getPrimaryConditionClause matches a row by id alone. Inserts and updates that meet an existing
 * id replace that row, so saving a module whose id is already stored overwrites it instead of
 * failing.
 */
package com.garrinia.model.home;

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
 * Table adapter for ModuleTable; one row per module of a home.
 */
public final class ModuleTable_Table extends ModelAdapter<ModuleTable> {
    public static final Property<Long> id = new Property<Long>(ModuleTable.class, "id");
    public static final Property<Long> homeId = new Property<Long>(ModuleTable.class, "homeId");
    public static final Property<Integer> template = new Property<Integer>(ModuleTable.class, "template");
    /**
     * Same order as the columns in the creation query: id, homeId, template.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, homeId, template};

    public ModuleTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ModuleTable> getModelClass() {
        return ModuleTable.class;
    }

    @Override
    public final String getTableName() {
        return "`ModuleTable`";
    }

    @Override
    public final ModuleTable newInstance() {
        return new ModuleTable();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Column names may arrive bare or backquoted; quoting first sends both "id" and "`id`" to
        // the same case, while a name from any other table reaches the default and throws.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`id`":
                return id;
            case "`homeId`":
                return homeId;
            case "`template`":
                return template;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModuleTable model) {
        values.put("`id`", model.id);
        values.put("`homeId`", model.homeId);
        values.put("`template`", model.template);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ModuleTable model) {
        // Reads by bare column name; the OrDefault getters give a default value instead of
        // throwing when the column is missing or null.
        model.id = cursor.getLongOrDefault("id");
        model.homeId = cursor.getLongOrDefault("homeId");
        model.template = cursor.getIntOrDefault("template");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ModuleTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id takes part, matching the single-column PRIMARY KEY, so two models with the same
        // id address the same row whatever their homeId or template.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, inserting an id that is already present removes the old row and writes the
        // new one in its place.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run when the table already exists; no column is NOT NULL, so the
        // only constraint is that id is unique.
        return "CREATE TABLE IF NOT EXISTS `ModuleTable`(`id` INTEGER, `homeId` INTEGER, `template` INTEGER, PRIMARY KEY(`id`))";
    }
}
