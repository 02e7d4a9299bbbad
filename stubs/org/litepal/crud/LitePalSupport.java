/*
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served): a model saves, updates and
 * deletes its own row; save() fills the model's id.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        long id = getId();
        if (id > 0) {
            return update(id) > 0;
        }
        id = LitePal.table(getClass()).insert(LitePal.tableName(getClass()), "id", values());
        if (id == -1) {
            return false;
        }
        try {
            // The model must declare a public long id, which LitePal models need not.
            getClass().getField("id").setLong(this, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Writes the fields that hold a value into the row with that id. */
    public int update(long id) {
        return LitePal.update(getClass(), values(), id);
    }

    public int delete() {
        return LitePal.delete(getClass(), getId());
    }

    private long getId() {
        try {
            return getClass().getField("id").getLong(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                // Only null is skipped, so 0 and false are written; LitePal's update skips default
                // values unless setToDefault names them.
                if (field.getName().equals("id") || value == null) {
                    continue;
                }
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
