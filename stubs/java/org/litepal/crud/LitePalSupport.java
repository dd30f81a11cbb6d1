/* Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry here serves: only the members
 * the app calls. A subclass is stored as one row of the table named after it (see ModelTable). */
package org.litepal.crud;

import java.util.List;

public class LitePalSupport {

    /** Row id once stored or read (0 before). Transient: JSON bodies and Serializable copies leave it out. */
    transient long baseObjId;

    /**
     * Stores all fields. A new object gets a new row; an object that has a row id (from an earlier save, a
     * read, or a numeric "id" field set by the app) replaces that row.
     */
    public boolean save() {
        return ModelTable.save(this);
    }

    /**
     * Without conditions: save(). With conditions (a where clause with '?' and its values): updates the
     * matching rows with the fields that are set, or saves a new row when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        List<Long> ids = ModelTable.ids(getClass(), conditions[0], args);
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            ModelTable.update(this, id);
        }
        ModelTable.setRowId(this, ids.get(0));
        return true;
    }

    /** Writes the fields that are set (not null, not 0/false) into the row with this id; returns the rows changed. */
    public int update(long id) {
        // LitePal offers setToDefault(...) to write a field back to 0, false or null; this stub
        // has no such call.
        return ModelTable.update(this, id);
    }
}
