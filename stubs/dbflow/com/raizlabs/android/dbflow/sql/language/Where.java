// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** {@code ... WHERE conditions [LIMIT n]}. */
public class Where<T> extends BaseModelQueriable<T> {

    private final From<T> from;
    private final OperatorGroup group = OperatorGroup.clause();
    private int limit = -1;

    Where(From<T> from, SQLOperator... conditions) {
        super(from.getModelClass());
        this.from = from;
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    @Override
    From<T> getFrom() {
        return from;
    }

    @Override
    String buildQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(from.buildQuery(args));
        if (group.size() > 0) {
            query.append(" WHERE ");
            group.appendConditions(query, args);
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }
}
