package com.sankuai.waimai.store.util;

/**
 * Which app the store runs in. This is the store's own app (the flash-buy app), the primary one:
 * its pages open at once rather than through another app's dispatch.
 */
public final class DeferredResolver {
    /**
     * Store links open their pages directly.
     */
    public static final boolean launchDirectly = true;
    /**
     * Links are handed to another app's dispatcher (not in this app).
     */
    public static final boolean dispatchEnabled = false;
    /**
     * The store runs inside another app whose pages it may not open (not in this app).
     */
    public static final boolean isActive = false;
    /**
     * The store's pages are drawn in the large-text style of the elder mode (not in this app).
     */
    public static final boolean largeMode = false;

    /**
     * A value that differs by the app the store runs in.
     */
    public interface Variants<T> {
        T primary();

        T secondary();

        T tertiary();
    }

    /**
     * A value made for the app the store runs in: produce in this app, fallback elsewhere.
     */
    public interface Producer<T> {
        T produce();

        T fallback();
    }

    private DeferredResolver() {
    }

    public static <T> T resolve(Variants<T> variants) {
        return variants.primary();
    }

    public static <T> T resolve(Producer<T> producer) {
        return producer.produce();
    }
}
