/*
 * Maps SubscribableBrand to the one-column SubscribableBrand table. The static properties name the
 * column for queries, bindToInsertValues and loadFromCursor move the id between model and row, and
 * getPrimaryConditionClause picks the row for updates, deletes and existence checks. Because
 * operationId is the whole key and inserts replace on conflict, saving the same sale twice leaves
 * one row.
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
 * Table adapter for SubscribableBrand; one row per subscribed sale.
 */
public final class SubscribableBrand_Table extends ModelAdapter<SubscribableBrand> {
    /**
     * Typed column handle used to build queries; for example operationId.eq(42) selects the row of
     * sale 42.
     */
    public static final Property<Integer> operationId = new Property<Integer>(SubscribableBrand.class, "operationId");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{operationId};

    public SubscribableBrand_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SubscribableBrand> getModelClass() {
        return SubscribableBrand.class;
    }

    @Override
    public final String getTableName() {
        return "`SubscribableBrand`";
    }

    @Override
    public final SubscribableBrand newInstance() {
        return new SubscribableBrand();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks when needed, so both operationId and `operationId` reach
        // the same case; any other name throws.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`operationId`":
                return operationId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SubscribableBrand model) {
        values.put("`operationId`", model.operationId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SubscribableBrand model) {
        // A NULL column reads back as 0 rather than failing.
        model.operationId = cursor.getIntOrDefault("operationId");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SubscribableBrand model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(operationId.eq(model.operationId));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE makes a second insert of an existing operationId overwrite the row instead of
        // raising a constraint error.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SubscribableBrand`(`operationId` INTEGER, PRIMARY KEY(`operationId`))";
    }
}
