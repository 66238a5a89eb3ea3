package com.meituan.passport.base.argument;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The arguments of one page (key: its class), kept by its host so that they outlive the page; an
 * argument the page lacks is looked up among the host's own.
 */
public final class ArgumentBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String key;
    public ArgumentBundle bundle = new ArgumentBundle();
    public ArgumentHost host;
    public boolean restored;

    public ArgumentBinder(String key) {
        this.key = key;
    }

    public boolean isBound() {
        return host != null;
    }

    public <T> T get(String name) {
        if (bundle.values.containsKey(name)) {
            return (T) bundle.values.get(name);
        }
        return host != null && !key.equals(name) ? host.<T>getArgument(name) : null;
    }

    public void put(String name, Object value) {
        bundle.values.put(name, value);
    }

    public void remove(String name) {
        bundle.values.remove(name);
    }

    public boolean contains(String name) {
        return bundle.values.containsKey(name) || (host != null && !key.equals(name) && host.hasArgument(name));
    }
}
