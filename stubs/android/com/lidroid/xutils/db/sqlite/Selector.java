// Stand-in for xUtils 2's Selector (the library is not served by any registry): a SELECT over one entity's
// table with AND-joined conditions, ORDER BY and LIMIT. Typed by the entity so that DbUtils.findFirst
// returns it. Chained where(..) calls add conditions (AND), as and(..) does.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector<T> {
    private final Class<T> entityType;
    private final WhereBuilder where = new WhereBuilder();
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = -1;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public Selector<T> where(String column, String op, Object value) {
        return and(column, op, value);
    }

    public Selector<T> and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder builder) {
        where.and(builder);
        return this;
    }

    public Selector<T> orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector<T> orderBy(String column, boolean desc) {
        orderBy.add('"' + column + '"' + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The SELECT statement on the given table, with the condition values as bind arguments. */
    public SqlInfo toSqlInfo(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        Object[] args = new Object[0];
        if (where.toSql().length() > 0) {
            sql.append(" WHERE ").append(where.toSql());
            args = where.getArgs();
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(orderBy.get(i));
            }
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return new SqlInfo(sql.toString(), args);
    }
}
