// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Operators;

/** A typed column; builds the conditions of a WHERE clause. */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getCursorKey() {
        return columnName;
    }

    /** The backquoted column name. */
    @Override
    public String toString() {
        return QueryBuilder.quote(columnName);
    }

    public Operator<T> eq(T value) {
        return Operators.of(toString(), "=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return Operators.of(toString(), "!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return Operators.of(toString(), ">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return Operators.of(toString(), ">=", value);
    }

    public Operator<T> lessThan(T value) {
        return Operators.of(toString(), "<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return Operators.of(toString(), "<=", value);
    }

    public Operator<T> like(String value) {
        return Operators.of(toString(), " LIKE ", value);
    }

    public Operator<T> isNull() {
        return Operators.unary(toString(), "IS NULL");
    }

    public Operator<T> isNotNull() {
        return Operators.unary(toString(), "IS NOT NULL");
    }
}
