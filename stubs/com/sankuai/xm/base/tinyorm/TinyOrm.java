// Stand-in for the maker's chat SDK (not served): a small object-relational mapper. A class marked @Entity is stored
// in the named table, one column per field (its own and its superclasses', static and transient
// fields left out), named after the field or its @Property.
package com.sankuai.xm.base.tinyorm;

import android.content.ContentValues;
import android.database.Cursor;

import com.sankuai.xm.base.db.DBConnection;
import com.sankuai.xm.base.db.Database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TinyOrm {
    private static final TinyOrm instance = new TinyOrm();
    private final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();

    public static TinyOrm getInstance() {
        return instance;
    }

    private List<Field> fields(Class<?> type) {
        List<Field> fields = fieldCache.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fieldCache.put(type, fields);
        }
        return fields;
    }

    private static String column(Field field) {
        Property property = field.getAnnotation(Property.class);
        return property != null ? property.name() : field.getName();
    }

    private static Entity entity(Class<?> type) {
        Entity entity = type.getAnnotation(Entity.class);
        if (entity == null) {
            throw new IllegalArgumentException(type.getName() + " is not an entity");
        }
        return entity;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    public final void createTable(Database db, Class<?> type) {
        Entity entity = entity(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(entity.name()).append(" (");
        for (Field field : fields(type)) {
            sql.append(column(field)).append(' ').append(sqlType(field.getType())).append(", ");
        }
        sql.append("PRIMARY KEY (").append(String.join(", ", entity.key())).append("))");
        db.execSQL(sql.toString());
    }

    private ContentValues toValues(Object object, String[] columns) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(object.getClass())) {
            String name = column(field);
            if (columns != null && columns.length > 0 && !contains(columns, name)) {
                continue;
            }
            Object value = field.get(object);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Number) {
                if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static boolean contains(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The where clause matching the object's key columns, and its arguments.
     */
    private String keyWhere(Object object, List<String> args) throws IllegalAccessException {
        StringBuilder where = new StringBuilder();
        for (String key : entity(object.getClass()).key()) {
            for (Field field : fields(object.getClass())) {
                if (column(field).equals(key)) {
                    if (where.length() > 0) {
                        where.append(" AND ");
                    }
                    where.append(key).append("=?");
                    Object value = field.get(object);
                    args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
                }
            }
        }
        return where.toString();
    }

    /**
     * The new row id, or -1 when the row could not be inserted (for example a duplicate key).
     */
    public final long insert(DBConnection connection, Object object) {
        try {
            return connection.insert(entity(object.getClass()).name(), toValues(object, null));
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Inserts the row, replacing a row with the same key.
     */
    public final long insertOrReplace(DBConnection connection, Object object) {
        try {
            return connection.replace(entity(object.getClass()).name(), toValues(object, null));
        } catch (IllegalAccessException e) {
            return -1L;
        }
    }

    public final long save(DBConnection connection, Object object) {
        return insertOrReplace(connection, object);
    }

    /**
     * Writes the given columns (every column when none are given) of the row with the object's key
     * and puts the stored row into the holder. Returns the number of rows changed.
     */
    public final <T> int update(DBConnection connection, T object, String[] columns, ResultHolder<T> holder) {
        try {
            List<String> args = new ArrayList<>();
            String where = keyWhere(object, args);
            String table = entity(object.getClass()).name();
            String[] whereArgs = args.toArray(new String[0]);
            int rows = connection.update(table, toValues(object, columns), where, whereArgs);
            if (rows > 0 && holder != null) {
                Cursor cursor = connection.query(table, null, where, whereArgs, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        holder.value = (T) fromCursor(object.getClass(), cursor);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return rows;
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    /**
     * The object of the cursor's current row; columns the cursor lacks keep their defaults.
     */
    public final <T> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            T object = type.newInstance();
            for (Field field : fields(type)) {
                int index = cursor.getColumnIndex(column(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(object, cursor.getString(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(object, cursor.getLong(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(object, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(object, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(object, cursor.getInt(index) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(object, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(object, cursor.getFloat(index));
                } else if (t == byte[].class) {
                    field.set(object, cursor.getBlob(index));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }
}
