/*
 * Wraps placeholder text with value, extra and index slots, index starting at -1.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import android.text.TextUtils;

public final class Placeholder {
    public Object value;
    public Object extra;
    public String text;
    public int index = -1;

    public Placeholder(String text) {
        this.text = text;
    }

    /**
     * Exact match only, e.g. name price matches just {price}.
     */
    public final boolean matchesVariable(String name) {
        return TextUtils.equals(text, "{" + name + "}");
    }
}
