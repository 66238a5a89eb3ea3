// Stand-in for the cube block framework (pga), obfuscated name b: a signal of a page's core. a(value)
// sends a value to every subscriber (action.b), in the order they subscribed, and keeps it as the
// latest.
package com.meituan.android.cube.pga.common;

import java.util.ArrayList;
import java.util.List;

public class b<T> {
    private final List<com.meituan.android.cube.pga.action.b<T>> subscribers = new ArrayList<>();
    protected T latest;

    public void subscribe(com.meituan.android.cube.pga.action.b<T> subscriber) {
        if (subscriber != null) {
            subscribers.add(subscriber);
        }
    }

    public void a(T value) {
        latest = value;
        for (com.meituan.android.cube.pga.action.b<T> subscriber : new ArrayList<>(subscribers)) {
            subscriber.a(value);
        }
    }

    /** The value last sent, with its holder's field value. */
    public Latest<T> getLatest() {
        return new Latest<>(latest);
    }

    /** What getLatest gives: the value, under both names the blocks read it by. */
    public static final class Latest<T> {
        public final T value;
        public final T b;

        public Latest(T value) {
            this.value = value;
            this.b = value;
        }
    }
}
