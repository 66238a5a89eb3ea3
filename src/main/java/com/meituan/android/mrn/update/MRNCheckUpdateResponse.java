/*
 * Holds a check-update reply: a status code, a message, and a body whose bundles list carries the
 * returned Bundle entries. @Keep stops code shrinking from removing or renaming these classes.
 */
package com.meituan.android.mrn.update;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MRNCheckUpdateResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    public Body body;

    @Keep
    public static class Body {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Bundle> bundles;
    }
}
