/*
 * Produces a trace id from a random UUID by XOR-ing its two 64-bit halves into one long. The id is
 * logged under the "M-TraceId" tag and returned as a decimal string.
 */
package com.meituan.android.legwork.net.util;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.UUID;

public final class TraceIdUtils {

    public TraceIdUtils() {

    }

    public static String generateTraceId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "49bde502637517f16401eb4e6fa0cfbc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "49bde502637517f16401eb4e6fa0cfbc");
        }

        UUID uuid = UUID.randomUUID();

        // Folding the 128 bits into one signed long means the id can be negative, so the string
        // may start with a minus sign.
        long traceId = uuid.getLeastSignificantBits() ^ uuid.getMostSignificantBits();

        LogUtils3.log("M-TraceId", "TraceId = " + Long.toString(traceId));
        return Long.toString(traceId);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
