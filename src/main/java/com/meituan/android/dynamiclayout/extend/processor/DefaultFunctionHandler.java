/*
 * Evaluates named helper functions over expression arguments and returns each result as a String,
 * or null when the name or arguments do not fit. The shared INSTANCE can serve all callers, and
 * each public method first offers its call to an installed Robust patch, running its own body only
 * when no patch applies.
 */
package com.meituan.android.dynamiclayout.extend.processor;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.utils.TimeSpanFormat;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public final class DefaultFunctionHandler implements ExpressionProcessor {
    public static final DefaultFunctionHandler INSTANCE = new DefaultFunctionHandler();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor to a fixed-size list of two names, while evaluate does its own
     * matching by string comparison.
     */
    private List<String> functionNames;

    public DefaultFunctionHandler() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust hotfix: delegate to a patch if one is installed
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "790fc2aa9a2eb7c823ee8e593ca2ec0e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "790fc2aa9a2eb7c823ee8e593ca2ec0e");
        } else {
            this.functionNames = Arrays.asList("array_length", "date_format");
        }
    }

    @Override
    public final String evaluate(String functionName, Object... args) {
        Object[] patchArgs = {functionName, args};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "c311e02be7cd1ffbf762e2d6c44d4cfe", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "c311e02be7cd1ffbf762e2d6c44d4cfe");
        }
        if (!TextUtils.isEmpty(functionName)) {
            int functionIndex = -1;
            // The hash check picks a branch and equals confirms it, so a name that only shares a
            // hash with a known one leaves the index at -1 and yields null.
            int hashCode = functionName.hashCode();
            if (hashCode != -1481236596) {
                if (hashCode != 444660762) {
                    if (hashCode == 970106280 && functionName.equals("date_format")) {
                        functionIndex = 1;
                    }
                } else if (functionName.equals("time_span_format")) {
                    functionIndex = 2;
                }
            } else if (functionName.equals("array_length")) {
                functionIndex = 0;
            }
            switch (functionIndex) {
                case 0:
                    // Counts the elements of a JSONArray first argument, so a three-element array
                    // gives "3"; any other first argument falls through to null.
                    if (args != null && args.length > 0 && (args[0] instanceof JSONArray)) {
                        return String.valueOf(((JSONArray) args[0]).length());
                    }
                    break;
                case 1:
                    if (args != null && args.length == 2) {
                        // Exactly two arguments are required, and the pattern must be a String or
                        // this cast throws ClassCastException.
                        String pattern = (String) args[0];
                        Object value = args[1];
                        // Numbers are truncated to long; other values go through their String form
                        // to ValueParser with 0 as the fallback, so a null value is parsed as the
                        // text "null".
                        long timestamp = value instanceof Number ? ((Number) value).longValue() : ValueParser.parseLongOrDefault(String.valueOf(value), 0L);
                        // SimpleDateFormat.format accepts a Number as epoch milliseconds, and a
                        // fresh formatter per call keeps its mutable state unshared.
                        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(timestamp));
                    }
                    break;
                case 2:
                    if (args != null && args.length == 2) {
                        String pattern = (String) args[0];
                        Object value = args[1];
                        long timeSpan = value instanceof Number ? ((Number) value).longValue() : ValueParser.parseLongOrDefault(String.valueOf(value), 0L);
                        // Uses the same argument rules as date_format, handing the long to a
                        // TimeSpanFormat built from the pattern.
                        return new TimeSpanFormat(pattern).format2(timeSpan);
                    }
                    break;
            }
        }
        // Reached for an empty or unknown name, or for arguments that did not match their
        // function.
        return null;
    }

    @Override
    public final String getPrefix() {
        return "fn";
    }
}
