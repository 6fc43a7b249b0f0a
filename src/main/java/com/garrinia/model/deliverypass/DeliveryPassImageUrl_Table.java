/*
 * Maps DeliveryPassImageUrl to its table with a two-column key of productFamilyId and url.
 * bindToInsertValues and loadFromCursor copy both fields, getPrimaryConditionClause joins both
 * equalities with AND, and inserts replace on conflict, so each family keeps a given URL at most
 * once.
 */
package com.garrinia.model.deliverypass;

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
 * Table adapter for DeliveryPassImageUrl; one row per picture of a delivery pass.
 */
public final class DeliveryPassImageUrl_Table extends ModelAdapter<DeliveryPassImageUrl> {
    public static final Property<Integer> productFamilyId = new Property<Integer>(DeliveryPassImageUrl.class, "productFamilyId");
    public static final Property<String> url = new Property<String>(DeliveryPassImageUrl.class, "url");
    /**
     * Order matches the creation query: family id first, then url.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{productFamilyId, url};

    public DeliveryPassImageUrl_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DeliveryPassImageUrl> getModelClass() {
        return DeliveryPassImageUrl.class;
    }

    @Override
    public final String getTableName() {
        return "`DeliveryPassImageUrl`";
    }

    @Override
    public final DeliveryPassImageUrl newInstance() {
        return new DeliveryPassImageUrl();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Either column name may be passed bare or in backticks; any other name throws
        // IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`productFamilyId`":
                return productFamilyId;
            case "`url`":
                return url;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DeliveryPassImageUrl model) {
        values.put("`productFamilyId`", model.productFamilyId);
        values.put("`url`", model.url);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DeliveryPassImageUrl model) {
        model.productFamilyId = cursor.getIntOrDefault("productFamilyId");
        // A NULL family id reads back as 0 and a NULL url as null.
        model.url = cursor.getStringOrDefault("url");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DeliveryPassImageUrl model) {
        // Both key columns must match: for family 7 and URL u the clause is productFamilyId = 7
        // AND url = u, so other pictures of family 7 are untouched by an update or delete of this
        // one.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(productFamilyId.eq(model.productFamilyId));
        clause.and(url.eq(model.url));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Inserting the same family and URL again overwrites the row rather than failing on the
        // composite key.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DeliveryPassImageUrl`(`productFamilyId` INTEGER, `url` TEXT, PRIMARY KEY(`productFamilyId`, `url`))";
    }
}
