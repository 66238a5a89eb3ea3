// Stand-in for the maker's IDL runtime (Firefly, not served): the base of generated models. A
// model is written to a Parcel field by field, in the order of the fields' ids, and read back by
// its creator a.
package com.meituan.firefly.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.firefly.annotations.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class StructBase implements Parcelable {

    static List<java.lang.reflect.Field> fields(Class<?> type) {
        List<java.lang.reflect.Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != StructBase.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(Field.class) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        Collections.sort(list, new Comparator<java.lang.reflect.Field>() {
            @Override
            public int compare(java.lang.reflect.Field x, java.lang.reflect.Field y) {
                return x.getAnnotation(Field.class).b() - y.getAnnotation(Field.class).b();
            }
        });
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            for (java.lang.reflect.Field f : fields(getClass())) {
                dest.writeValue(f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads models of one class back from a Parcel. */
    public static class a<T extends StructBase> implements Parcelable.Creator<T> {

        private final Class<T> type;

        public a(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel source) {
            try {
                T model = type.newInstance();
                for (java.lang.reflect.Field f : fields(type)) {
                    f.set(model, source.readValue(type.getClassLoader()));
                }
                return model;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(type, size);
        }
    }
}
