/*
 * Stand-in for LitePal (org.litepal), which no registry here serves: a small SQLite store of a
 * model's public fields, with only the calls this app makes.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens one database at initialize, which must come first, and creates each model's table on first
 * use with an autoincrement id and a column per field columns() picks; query() fills new models by
 * reflection. Unlike LitePal, which maps private fields too, only public fields count here.
 */
public class LitePal {
    private static final Set<Class<?>> created = new HashSet<>();
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        created.clear();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return order(null).find(modelClass);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return table(modelClass).update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The columns: every public, non-static, non-final field of a supported type. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : modelClass.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && sqlType(field.getType()) != null) {
                columns.add(field);
            }
        }
        return columns;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** Opens the table of the model, creating it the first time. */
    public static SQLiteDatabase table(Class<?> modelClass) {
        if (!created.add(modelClass)) {
            return database;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
        }
        // IF NOT EXISTS keeps an old table as it is, so fields added later get no column, unlike
        // LitePal, which alters tables when the version in litepal.xml rises.
        database.execSQL(sql.append(')').toString());
        return database;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == long.class || type == int.class || type == boolean.class) return "INTEGER";
        if (type == float.class || type == double.class) return "REAL";
        return null;
    }

    static <T> List<T> query(Class<T> modelClass, String orderBy) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, null, null, null, null, orderBy)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) field.set(model, cursor.getString(index));
                    else if (type == long.class) field.setLong(model, cursor.getLong(index));
                    else if (type == int.class) field.setInt(model, cursor.getInt(index));
                    else if (type == boolean.class) field.setBoolean(model, cursor.getInt(index) != 0);
                    else if (type == float.class) field.setFloat(model, cursor.getFloat(index));
                    else field.setDouble(model, cursor.getDouble(index));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }
}
