/*
 * Maps Cart objects to and from the `Cart` SQLite table for DBFlow. The static Property constants
 * name each column for queries. bindToInsertValues copies a model's fields into ContentValues, and
 * loadFromCursor copies a row back into a model over the same six columns. The row is keyed by id
 * alone, so getPrimaryConditionClause builds the match on id, and both insert and update resolve a
 * key clash with REPLACE. The column set in the properties, both binding methods and
 * getCreationQuery has to stay in step; a column left out of one of them is not written or not
 * read.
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
 * Table adapter for Cart; one row, the member's current cart.
 */
public final class Cart_Table extends ModelAdapter<Cart> {
    public static final Property<Integer> id = new Property<Integer>(Cart.class, "id");
    public static final Property<Integer> originalOrderId = new Property<Integer>(Cart.class, "originalOrderId");
    public static final Property<Integer> nbProducts = new Property<Integer>(Cart.class, "nbProducts");
    public static final Property<Long> expirationCountDown = new Property<Long>(Cart.class, "expirationCountDown");
    public static final Property<Float> totalAmount = new Property<Float>(Cart.class, "totalAmount");
    public static final Property<Boolean> isMarketplace = new Property<Boolean>(Cart.class, "isMarketplace");
    /**
     * getAllColumnProperties returns this same array object. Its order matches the columns in the
     * CREATE statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, originalOrderId, nbProducts, expirationCountDown, totalAmount, isMarketplace};

    public Cart_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Cart> getModelClass() {
        return Cart.class;
    }

    @Override
    public final String getTableName() {
        return "`Cart`";
    }

    @Override
    public final Cart newInstance() {
        return new Cart();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded backticks a bare name and leaves an already quoted one as it is, so both
        // "id" and "`id`" reach the `id` case. Any other name, such as a column of another table,
        // throws IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`id`":
                return id;
            case "`originalOrderId`":
                return originalOrderId;
            case "`nbProducts`":
                return nbProducts;
            case "`expirationCountDown`":
                return expirationCountDown;
            case "`totalAmount`":
                return totalAmount;
            case "`isMarketplace`":
                return isMarketplace;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Cart model) {
        values.put("`id`", model.id);
        values.put("`originalOrderId`", model.originalOrderId);
        values.put("`nbProducts`", model.nbProducts);
        values.put("`expirationCountDown`", model.expirationCountDown);
        values.put("`totalAmount`", model.totalAmount);
        // The boolean is put as 1 or 0 because the column is INTEGER; getBooleanOrDefault turns it
        // back into a boolean.
        values.put("`isMarketplace`", model.isMarketplace ? 1 : 0);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Cart model) {
        // Each OrDefault getter yields 0, 0L or false when the column is NULL or absent from the
        // cursor, so a partial projection leaves those fields zeroed instead of throwing.
        model.id = cursor.getIntOrDefault("id");
        model.originalOrderId = cursor.getIntOrDefault("originalOrderId");
        model.nbProducts = cursor.getIntOrDefault("nbProducts");
        model.expirationCountDown = cursor.getLongOrDefault("expirationCountDown");
        // The amount is read from a REAL column as a float, with an explicit 0f default for NULL
        // or a missing column.
        model.totalAmount = cursor.getFloatOrDefault("totalAmount", 0f);
        model.isMarketplace = cursor.getBooleanOrDefault("isMarketplace");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Cart model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id is matched, so two Cart objects with the same id address the same row.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, SQLite deletes a clashing row and inserts the new one, so saving a cart
        // whose id already exists overwrites every column instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // expirationCountDown is a long kept in an INTEGER column, and isMarketplace holds the 0
        // or 1 written by bindToInsertValues.
        return "CREATE TABLE IF NOT EXISTS `Cart`(`id` INTEGER, `originalOrderId` INTEGER, `nbProducts` INTEGER, `expirationCountDown` INTEGER, `totalAmount` REAL, `isMarketplace` INTEGER, PRIMARY KEY(`id`))";
    }
}
