package com.meituan.android.paycommon.lib.settings;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The pay server a developer build talks to: its current value and the servers to choose from,
 * each with a label.
 */
public final class UrlSetting {

    public static ChangeQuickRedirect patchRedirect;

    public final String name;
    public String value;
    private final String[] labels;
    private final String[] values;

    public UrlSetting(String name, String value, String[] labels, String[] values) {
        this.name = name;
        this.value = value;
        this.labels = labels;
        this.values = values;
    }

    /** The labels to show, or the servers they stand for, in the same order. */
    public String[] getOptions(boolean label) {
        return (label ? labels : values).clone();
    }
}
