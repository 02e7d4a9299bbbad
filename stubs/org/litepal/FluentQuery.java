/*
 * Stand-in for LitePal's FluentQuery (org.litepal, not served): the order(..).find(..) call.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, orderBy);
    }
}
