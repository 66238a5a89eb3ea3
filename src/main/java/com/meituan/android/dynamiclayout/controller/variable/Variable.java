package com.meituan.android.dynamiclayout.controller.variable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A resolved value. valid turns false when any part of the expression it came from could not be
 * resolved; mode 0 marks literal text with nothing substituted.
 */
public final class Variable {
    public static ChangeQuickRedirect quickRedirect;
    public Object value;
    public boolean valid = true;
    public int mode;

    public Variable(Object value) {
        this(value, 0);
    }

    public Variable(Object value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    public final String asString() {
        return value != null ? String.valueOf(value) : null;
    }

    public final String getValue() {
        return asString();
    }

    public final int asInt(int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = asString();
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public final String toString() {
        return asString();
    }
}
