// Stand-in for xUtils 2's WhereBuilder (the library is not served by any registry): builds a WHERE clause
// from (column, operator, value) terms joined by AND; every value is bound as a '?' parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    WhereBuilder() {
    }

    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.and(column, op, value);
        return builder;
    }

    public WhereBuilder and(String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(column).append('"');
        if (value == null && "=".equals(op)) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(value);
        }
        return this;
    }

    WhereBuilder and(WhereBuilder other) {
        if (other.sql.length() > 0) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append('(').append(other.sql).append(')');
            args.addAll(other.args);
        }
        return this;
    }

    /** The clause without the WHERE keyword; empty when no term was added. */
    public String toSql() {
        return sql.toString();
    }

    public Object[] getArgs() {
        return args.toArray();
    }
}
