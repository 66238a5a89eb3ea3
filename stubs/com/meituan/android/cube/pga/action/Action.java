// Stand-in for the cube block framework (pga): a channel between a page and its blocks. Blocks
// subscribe to events sent on it, or one block supplies its value, which others read.
package com.meituan.android.cube.pga.action;

import java.util.ArrayList;
import java.util.List;

public class Action<T> {
    /** Where getValue reads from; set by the block that owns the value. */
    public ActionSupplier<T> supplier;
    private final List<ActionCallback<T>> callbacks = new ArrayList<>();
    private T value;

    public Action() {
    }

    public Action(T initialValue) {
        this.value = initialValue;
    }

    public void subscribe(ActionCallback<T> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /** Keeps the value and hands it to every subscriber, in the order they subscribed. */
    public void trigger(T value) {
        this.value = value;
        for (ActionCallback<T> callback : new ArrayList<>(callbacks)) {
            callback.onAction(value);
        }
    }

    /** The names some blocks give trigger. */
    public void post(T value) {
        trigger(value);
    }

    public void dispatch(T value) {
        trigger(value);
    }

    /** An event without a value. */
    public void trigger() {
        trigger(null);
    }

    /** The supplier's value when one is set, otherwise the value last sent. */
    public T getValue() {
        return supplier != null ? supplier.get() : value;
    }

    public boolean hasSubscribers() {
        return !callbacks.isEmpty();
    }
}
