package com.meituan.passport.clickaction;

/**
 * One request parameter: a fixed value, or a provider read each time the value is asked for
 * until the parameter is frozen (then the value read last stays).
 */
public final class ClickActionHelper<T> {
    private T value;
    private ClickAction2<T> provider;

    private ClickActionHelper(T value, ClickAction2<T> provider) {
        this.value = value;
        this.provider = provider;
    }

    public static <T> ClickActionHelper<T> wrap(T value) {
        return new ClickActionHelper<>(value, null);
    }

    public static <T> ClickActionHelper<T> wrap(ClickAction2<T> provider) {
        return new ClickActionHelper<>(null, provider);
    }

    public T getValue() {
        if (provider != null) {
            value = provider.getParam();
        }
        return value;
    }

    /** Reads the provider once more and keeps that value from now on. */
    public void freeze() {
        getValue();
        provider = null;
    }

    public void clear() {
        value = null;
    }
}
