/*
 * Gives the package a shared UTF-8 Charset and a bounds check for ranges inside a buffer of known
 * size.
 */
package com.meituan.android.diskcache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;

public final class Util {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Checks that offset and byteCount lie within size
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if (PatchProxy.isSupport(new Object[]{new Long(size), new Long(offset), new Long(byteCount)}, null, changeQuickRedirect, true, "908554f0feb14b016861e67c21c2d498", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(size), new Long(offset), new Long(byteCount)}, null, changeQuickRedirect, true, "908554f0feb14b016861e67c21c2d498");
            return;
        }
        // OR-ing offset and byteCount is negative when either is, and size minus offset avoids
        // overflow in offset plus byteCount; for size 10, offset 4 and byteCount 7, 6 is less than
        // 7, so it throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format(
                    "size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
