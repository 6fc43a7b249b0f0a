/*
 * Maps DeliveryPassProductFamily to its table keyed by productFamilyId, holding the first product
 * id, the title and the price. bindToInsertValues and loadFromCursor move these four fields
 * between model and row; the picture list is not a column here and is stored through
 * DeliveryPassImageUrl instead. Inserts and updates replace on conflict, so saving a family id
 * already stored overwrites its row.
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
 * Table adapter for DeliveryPassProductFamily; one row per delivery pass on sale.
 */
public final class DeliveryPassProductFamily_Table extends ModelAdapter<DeliveryPassProductFamily> {
    public static final Property<Integer> productFamilyId = new Property<Integer>(DeliveryPassProductFamily.class, "productFamilyId");
    public static final Property<Integer> productId = new Property<Integer>(DeliveryPassProductFamily.class, "productId");
    public static final Property<String> title = new Property<String>(DeliveryPassProductFamily.class, "title");
    public static final Property<Float> price = new Property<Float>(DeliveryPassProductFamily.class, "price");
    /**
     * Lists the four stored columns in the order of the creation query; imageUrls has no property.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{productFamilyId, productId, title, price};

    public DeliveryPassProductFamily_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DeliveryPassProductFamily> getModelClass() {
        return DeliveryPassProductFamily.class;
    }

    @Override
    public final String getTableName() {
        return "`DeliveryPassProductFamily`";
    }

    @Override
    public final DeliveryPassProductFamily newInstance() {
        return new DeliveryPassProductFamily();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare or backticked names both match; any other name, imageUrls included, throws
        // IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`productFamilyId`":
                return productFamilyId;
            case "`productId`":
                return productId;
            case "`title`":
                return title;
            case "`price`":
                return price;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DeliveryPassProductFamily model) {
        values.put("`productFamilyId`", model.productFamilyId);
        values.put("`productId`", model.productId);
        values.put("`title`", model.title);
        // The float price goes into a REAL column and is read back as a float by loadFromCursor.
        values.put("`price`", model.price);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DeliveryPassProductFamily model) {
        model.productFamilyId = cursor.getIntOrDefault("productFamilyId");
        model.productId = cursor.getIntOrDefault("productId");
        model.title = cursor.getStringOrDefault("title");
        // A NULL price reads back as the explicit 0f default; NULL ids read as 0 and a NULL title
        // as null.
        model.price = cursor.getFloatOrDefault("price", 0f);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DeliveryPassProductFamily model) {
        OperatorGroup clause = OperatorGroup.clause();
        // productId is not part of the key, so a family whose first product changes keeps the same
        // row.
        clause.and(productFamilyId.eq(model.productFamilyId));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // A repeated productFamilyId replaces the old row, title and price included.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DeliveryPassProductFamily`(`productFamilyId` INTEGER, `productId` INTEGER, `title` TEXT, `price` REAL, PRIMARY KEY(`productFamilyId`))";
    }
}
