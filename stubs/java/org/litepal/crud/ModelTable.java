/* Part of the stand-in for LitePal (org.litepal), which no registry here serves: maps model classes to
 * tables of the SQLite database "lsxwork.db". One table per class (its simple name), an "id" row-id column,
 * and one column per non-static, non-transient field of type String, int or long (or their boxes; other
 * fields are not stored). A numeric field named "id" is the row id itself. Values always go
 * to SQLite as parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ModelTable {
    private static SQLiteOpenHelper helper;

    private ModelTable() {
    }

    /** Called by LitePal.initialize: (re)opens the database of this context's application. */
    public static synchronized void open(Context context) {
        if (helper != null) {
            helper.close();
        }
        // The file name and version 1 are fixed here, and onUpgrade does nothing. LitePal instead
        // takes the database name and version from assets/litepal.xml, creates the tables of the
        // mapped classes listed there, and alters tables when the version rises.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "lsxwork.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Each model's table is made when it is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the table of this class created if it is not there yet. */
    private static synchronized SQLiteDatabase db(Class<?> model) {
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(model.getSimpleName())
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(model).values()) {
            create.append(", ").append(quote(f.getName())).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(create.append(")").toString());
        return db;
    }

    public static <T> List<T> query(Class<T> model, String selection, String[] args) {
        Map<String, Field> columns = columns(model);
        Field idField = idField(model);
        List<T> rows = new ArrayList<>();
        Cursor c = db(model).query(quote(model.getSimpleName()), null, selection, args, null, null, "id");
        try {
            while (c.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                for (Field f : columns.values()) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                long id = c.getLong(c.getColumnIndex("id"));
                if (row instanceof LitePalSupport) {
                    ((LitePalSupport) row).baseObjId = id;
                }
                if (idField != null) {
                    setIdField(idField, row, id);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + model.getName(), e);
        } finally {
            c.close();
        }
        return rows;
    }

    static List<Long> ids(Class<?> model, String selection, String[] args) {
        List<Long> ids = new ArrayList<>();
        Cursor c = db(model).query(quote(model.getSimpleName()), new String[]{"id"}, selection, args, null, null, "id");
        while (c.moveToNext()) {
            ids.add(c.getLong(0));
        }
        c.close();
        return ids;
    }

    static boolean save(LitePalSupport model) {
        ContentValues values = values(model, false);
        long id = rowId(model);
        if (id > 0) {
            values.put("id", id);
        }
        long newId = db(model.getClass()).insertWithOnConflict(quote(model.getClass().getSimpleName()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (newId == -1) {
            return false;
        }
        setRowId(model, newId);
        return true;
    }

    static int update(LitePalSupport model, long id) {
        ContentValues values = values(model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db(model.getClass()).update(quote(model.getClass().getSimpleName()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    static void setRowId(LitePalSupport model, long id) {
        model.baseObjId = id;
        Field idField = idField(model.getClass());
        if (idField != null) {
            setIdField(idField, model, id);
        }
    }

    private static long rowId(LitePalSupport model) {
        if (model.baseObjId > 0) {
            return model.baseObjId;
        }
        Field idField = idField(model.getClass());
        try {
            Object v = idField == null ? null : idField.get(model);
            return v == null ? 0 : ((Number) v).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Column values; when onlySet, null and 0 values are left out (they leave the stored value as it is). */
    private static ContentValues values(Object model, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass()).values()) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    if (!onlySet) {
                        values.putNull(name);
                    }
                } else if (v instanceof Number) {
                    if (!onlySet || ((Number) v).longValue() != 0) {
                        values.put(name, ((Number) v).longValue());
                    }
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) return c.getString(i);
        if (type == int.class || type == Integer.class) return c.getInt(i);
        return c.getLong(i);
    }

    private static boolean integral(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    /** Stored fields by lower-case name, the class's own before its superclasses'; the "id" field is not among them. */
    private static Map<String, Field> columns(Class<?> model) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Class<?> k = model; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                String key = f.getName().toLowerCase(Locale.ROOT);
                // A field called "id" of any type would clash with the row-id column: it is not a column.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || !(f.getType() == String.class || integral(f.getType()))
                        || key.equals("id") || columns.containsKey(key)) {
                    // Fields of other types, such as boolean, float, double or Date, reach this
                    // skip and are never stored. LitePal maps those types to columns as well.
                    continue;
                }
                f.setAccessible(true);
                columns.put(key, f);
            }
        }
        return columns;
    }

    /** The model's int/long field named "id", if it has one: it holds the row id. */
    private static Field idField(Class<?> model) {
        for (Class<?> k = model; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers()) && integral(f.getType())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void setIdField(Field idField, Object model, long id) {
        try {
            Class<?> t = idField.getType();
            idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
