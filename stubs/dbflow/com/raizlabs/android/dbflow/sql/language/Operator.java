// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** {@code column operation value}; the value is bound as a parameter (a boolean as 1 or 0). */
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    Operator(String columnName, String operation, Object value, boolean hasValue) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value;
        this.hasValue = hasValue;
    }

    public String columnName() {
        return columnName;
    }

    public Object value() {
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName);
        if (!hasValue) {
            query.append(' ').append(operation);
        } else if (value == null && "=".equals(operation)) {
            query.append(" IS NULL");
        } else if (value == null && "!=".equals(operation)) {
            query.append(" IS NOT NULL");
        } else {
            query.append(operation).append('?');
            args.add(value instanceof Enum ? ((Enum<?>) value).name() : value);
        }
    }
}
