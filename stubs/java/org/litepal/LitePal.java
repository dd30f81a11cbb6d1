/* Stand-in for LitePal (org.litepal), which no registry here serves: only the members the app calls.
 * Rows are stored in Android's SQLite (see org.litepal.crud.ModelTable). */
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelTable;

import java.util.List;

public class LitePal {

    /** Opens the database "lsxwork.db" of this context's application; call it once, in Application.onCreate. */
    public static void initialize(Context context) {
        // The database name is fixed in this stub; LitePal reads the name and the version from
        // assets/litepal.xml.
        ModelTable.open(context);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = ModelTable.query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows, in the order they were stored. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.query(modelClass, null, null);
    }

    /** conditions[0] is the where clause with '?' placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
