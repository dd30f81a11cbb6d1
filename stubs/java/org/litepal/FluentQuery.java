/* Stand-in for LitePal's FluentQuery (org.litepal), which no registry here serves: only the members the app calls. */
package org.litepal;

import org.litepal.crud.ModelTable;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Rows matching the where clause; its values go to SQLite as parameters. */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.query(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
