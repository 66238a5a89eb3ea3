/*
 * Provides string helpers for the cache: hashHex turns a key into a lowercase hex digest used as a
 * file name, and asString converts any object to text. asString dispatches by type. It drains
 * InputStreams and Readers through a 4096-char copy loop, and it joins arrays and collections with
 * an empty separator, recursing into asString for each element. Null becomes an empty string and
 * anything else uses toString. Read failures surface as RuntimeException instead of a checked
 * IOException.
 */
package com.sankuai.waimai.business.page.home.filecache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StringUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first element is always appended even if blank, and each later one is skipped when its
     * text trims to empty, e.g. separator "," over ["a", " ", "b"] gives "a,b" while [" ", "b"]
     * gives " ,b".
     */
    private static <T> String join(String separator, Collection<T> objects) {
        Object[] objArr = {separator, objects};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (objects == null || objects.isEmpty()) {
            return "";
        } else {
            Iterator<T> iterator = objects.iterator();
            StringBuilder builder = new StringBuilder(asString(iterator.next()));
            while (iterator.hasNext()) {
                T object = iterator.next();
                Object[] objArr2 = {object};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "")).booleanValue() : asString(object).trim().length() != 0) {
                    builder.append(separator);
                    builder.append(asString(object));
                }
            }
            return builder.toString();
        }
    }

    private static <T> String join(String separator, T... objects) {
        Object[] objArr = {separator, objects};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        // Arrays.asList wraps the array so the collection overload does the joining.
        return join(separator, Arrays.asList(objects));
    }

    private static String readStream(InputStream input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        StringWriter writer = new StringWriter();
        // InputStreamReader decodes with the platform default charset; the stream is read to its
        // end but not closed.
        copyChars(new InputStreamReader(input), writer);
        return writer.toString();
    }

    private static String readReader(Reader input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        StringWriter writer = new StringWriter();
        copyChars(input, writer);
        return writer.toString();
    }

    private static int copyChars(Reader input, Writer output) {
        Object[] objArr = {input, output};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).intValue();
        }
        long count = copyCharCount(input, output);
        // Counts above Integer.MAX_VALUE (2147483647) are reported as -1 instead of wrapping to a
        // negative int.
        return count > 2147483647L ? -1 : (int) count;
    }

    private static long copyCharCount(Reader input, Writer output) throws RuntimeException {
        Object[] objArr = {input, output};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).longValue();
        }
        try {
            char[] buffer = new char[4096];
            long count = 0;
            while (true) {
                int n = input.read(buffer);
                // Only -1 ends the loop; a 0-char read just continues, unlike the byte copy in
                // DiskFileCache.
                if (-1 == n) {
                    return count;
                }
                output.write(buffer, 0, n);
                count += (long) n;
            }
        } catch (IOException e) {
            // Wrapping keeps the method free of checked exceptions, so asString callers see
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static String asString(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        // Null maps to the empty string.
        return asStringOr(object, "");
    }

    private static String asStringOr(Object object, String defaultString) {
        Object[] objArr = {object, defaultString};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        } else if (object == null) {
            return defaultString;
        } else {
            // Streams and readers are consumed, so converting one drains it; arrays and
            // collections are joined element by element with no separator.
            if (object instanceof InputStream) {
                return readStream((InputStream) object);
            }
            if (object instanceof Reader) {
                return readReader((Reader) object);
            }
            if (object instanceof Object[]) {
                return join("", (Object[]) object);
            }
            if (object instanceof Collection) {
                return join("", (Collection) object);
            }
            return object.toString();
        }
    }

    public static String hashHex(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        try {
            // The key is encoded as UTF-8 before hashing; a failed algorithm lookup, a failed
            // encoding or a null str all end in RuntimeException.
            byte[] digest = MessageDigest.getInstance("").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // toHexString sign-extends negative bytes, so each value is cut or padded to two
                // digits: -1 gives "ffffffff" then "ff", 10 gives "a" then "0a", and 127 stays
                // "7f".
                String hex = Integer.toHexString(b);
                if (hex.length() == 1) {
                    builder.append('0');
                    builder.append(hex.charAt(hex.length() - 1));
                } else {
                    builder.append(hex.substring(hex.length() - 2));
                }
            }
            return builder.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
