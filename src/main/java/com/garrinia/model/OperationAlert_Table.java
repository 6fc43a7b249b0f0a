/*
 * Maps OperationAlert objects to the `OperationAlert` table for DBFlow, using the pair of
 * operationAlertId and memberId as a composite primary key. Property constants name the three
 * columns, and bindToInsertValues and loadFromCursor move them between model and row. isBrandAlert
 * travels as INTEGER 0 or 1. A clash on either key column pair is resolved by replacing the row.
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
 * Table adapter for OperationAlert; one row per sale and member.
 */
public final class OperationAlert_Table extends ModelAdapter<OperationAlert> {
    public static final Property<Integer> operationAlertId = new Property<Integer>(OperationAlert.class, "operationAlertId");
    public static final Property<Integer> memberId = new Property<Integer>(OperationAlert.class, "memberId");
    public static final Property<Boolean> isBrandAlert = new Property<Boolean>(OperationAlert.class, "isBrandAlert");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{operationAlertId, memberId, isBrandAlert};

    public OperationAlert_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OperationAlert> getModelClass() {
        return OperationAlert.class;
    }

    @Override
    public final String getTableName() {
        return "`OperationAlert`";
    }

    @Override
    public final OperationAlert newInstance() {
        return new OperationAlert();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when missing, so both quoted and bare names match. Any
        // other name throws IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`operationAlertId`":
                return operationAlertId;
            case "`memberId`":
                return memberId;
            case "`isBrandAlert`":
                return isBrandAlert;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OperationAlert model) {
        values.put("`operationAlertId`", model.operationAlertId);
        values.put("`memberId`", model.memberId);
        values.put("`isBrandAlert`", model.isBrandAlert ? 1 : 0);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OperationAlert model) {
        model.operationAlertId = cursor.getIntOrDefault("operationAlertId");
        model.memberId = cursor.getIntOrDefault("memberId");
        // getBooleanOrDefault turns the stored 1 into true. A NULL or missing column gives false,
        // and missing ids read as 0.
        model.isBrandAlert = cursor.getBooleanOrDefault("isBrandAlert");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OperationAlert model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Both key columns are joined with AND, so the clause picks a single row: alert 12 of
        // member 345 is a different row from alert 12 of member 346.
        clause.and(operationAlertId.eq(model.operationAlertId));
        clause.and(memberId.eq(model.memberId));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, saving (12, 345, true) over an existing (12, 345, false) row overwrites
        // isBrandAlert instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // The PRIMARY KEY lists the same two columns that getPrimaryConditionClause matches, and
        // in the same order.
        return "CREATE TABLE IF NOT EXISTS `OperationAlert`(`operationAlertId` INTEGER, `memberId` INTEGER, `isBrandAlert` INTEGER, PRIMARY KEY(`operationAlertId`, `memberId`))";
    }
}
