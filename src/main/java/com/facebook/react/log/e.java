package com.facebook.react.log;

/**
 * Holds the logger that hears the pages' render cost times (a); none until the app sets one.
 */
public final class e {

    private static final e INSTANCE = new e();

    public volatile b a;

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    public b b() {
        return a;
    }
}
