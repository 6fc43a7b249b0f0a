/*
 * Maps MktOtherProduct objects to the single-column `MktOtherProduct` SQLite table through
 * DBFlow's ModelAdapter. It supplies the table's SQL text, binds the model's id into the prepared
 * insert, update and delete statements, and reads the id back from cursors. The static id property
 * is the table's only column and its primary key. getPrimaryConditionClause builds the id match
 * that exists() counts against. A null id is bound as an empty string in each bind method, and a
 * missing cursor value loads as an empty string.
 */
package com.garrinia.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MktOtherProduct_Table extends ModelAdapter<MktOtherProduct> {
    /**
     * The one column and primary key; getPrimaryConditionClause and getProperty both return or use
     * this same instance.
     */
    public static final Property<String> id;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        // One Property object is shared by the field and the array, so ALL_COLUMN_PROPERTIES[0]
        // and id are the same reference.
        Property<String> idProperty = new Property<>(MktOtherProduct.class, "id");
        id = idProperty;
        ALL_COLUMN_PROPERTIES = new IProperty[]{idProperty};
    }

    public MktOtherProduct_Table(DatabaseDefinition config) {
        super(config);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, MktOtherProduct mktOtherProduct) {
        contentValues.put("`id`", mktOtherProduct.getId() != null ? mktOtherProduct.getId() : "");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, MktOtherProduct mktOtherProduct, int i) {
        if (mktOtherProduct.getId() != null) {
            // Statement indices are 1-based and i is the caller's offset, so the id fills the
            // single ? of getCompiledStatementQuery at i + 1.
            databaseStatement.bindString(i + 1, mktOtherProduct.getId());
        } else {
            databaseStatement.bindString(i + 1, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MktOtherProduct mktOtherProduct) {
        // First the SET value, then the WHERE key
        if (mktOtherProduct.getId() != null) {
            databaseStatement.bindString(1, mktOtherProduct.getId());
        } else {
            databaseStatement.bindString(1, "");
        }
        // Index 1 fills `SET id=?` and index 2 fills `WHERE id=?` of getUpdateStatementQuery; both
        // get the same id, so the update finds the row by its key and leaves the key unchanged.
        if (mktOtherProduct.getId() != null) {
            databaseStatement.bindString(2, mktOtherProduct.getId());
        } else {
            databaseStatement.bindString(2, "");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MktOtherProduct mktOtherProduct) {
        if (mktOtherProduct.getId() != null) {
            // Fills the single ? of getDeleteStatementQuery; with a null id the statement targets
            // the row whose id is "".
            databaseStatement.bindString(1, mktOtherProduct.getId());
        } else {
            databaseStatement.bindString(1, "");
        }
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the INSERT OR REPLACE text of getCompiledStatementQuery, so inserting an
        // id that already exists overwrites that row instead of failing on the primary key.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Matches the UPDATE OR REPLACE text of getUpdateStatementQuery.
        return ConflictAction.REPLACE;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MktOtherProduct mktOtherProduct) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(mktOtherProduct.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" resolve to the id
        // property; any other name reaches the exception below.
        String s = QueryBuilder.quoteIfNeeded(str);
        s.getClass();
        if (s.equals("`id`")) {
            return id;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`MktOtherProduct`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MktOtherProduct` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `MktOtherProduct` SET `id`=? WHERE `id`=?";
    }

    @Override
    public final boolean exists(MktOtherProduct mktOtherProduct, DatabaseWrapper databaseWrapper) {
        // selectCountOf with hasData yields true when at least one row matches the primary-key
        // clause, so this answers whether this id is already stored.
        return SQLite.selectCountOf().from(MktOtherProduct.class).where(getPrimaryConditionClause(mktOtherProduct)).hasData(databaseWrapper);
    }

    @Override
    public final Class<MktOtherProduct> getModelClass() {
        return MktOtherProduct.class;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MktOtherProduct mktOtherProduct) {
        // Reads the column by its unquoted name; an absent or null value becomes "".
        mktOtherProduct.setId(cursor.getStringOrDefault("id", ""));
    }

    @Override
    public final MktOtherProduct newInstance() {
        return new MktOtherProduct();
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `MktOtherProduct`(`id` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `MktOtherProduct`(`id`) VALUES (?)";
    }
}
