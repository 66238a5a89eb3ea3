/*
 * Collects log text in one private StringBuilder and offers it both as a CharSequence and as an
 * Appendable, so it can be passed to code expecting either. Every method first asks the Robust
 * PatchProxy whether a replacement is registered for its key on the static changeQuickRedirect; if
 * so, the dispatched result is returned instead of the local body. The append methods return this
 * so calls chain. appendResourceName turns an Android resource id into readable
 * "package:type/entry" text and falls back to the raw number.
 */
package com.sankuai.shangou.stone.util.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;

@SuppressLint("LogUsage")
public final class LogBuilder implements Serializable, Appendable, CharSequence {

    /**
     * Shared by all instances; together with each method's key it decides whether a call is
     * redirected through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sole storage for the text; length, charAt, subSequence and toString all read it, so they
     * reflect every append made so far.
     */
    @NonNull
    private StringBuilder builder;

    public LogBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "211cbbe8a8d06e956c3a388a89b0ecef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "211cbbe8a8d06e956c3a388a89b0ecef");
        } else {
            this.builder = new StringBuilder();
        }
    }

    public LogBuilder(@Nullable String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "c4082cf3902c3e94adf268e6634eb46b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "c4082cf3902c3e94adf268e6634eb46b");
        } else {
            // Null is mapped to empty text because constructing a StringBuilder from a null String
            // throws NullPointerException.
            this.builder = new StringBuilder(str == null ? "" : str);
        }
    }

    @Override
    public final int length() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6a2d188220f33f50d13201dece7e244", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6a2d188220f33f50d13201dece7e244")).intValue() : this.builder.length();
    }

    @Override
    public final char charAt(int i) {
        // Indexes outside 0 to length()-1 throw from StringBuilder.charAt.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "e55e679fd764dc6c07e265d0c280922f", 4611686018427387904L) ? ((Character) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "e55e679fd764dc6c07e265d0c280922f")).charValue() : this.builder.charAt(i);
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // StringBuilder returns a new String here, so the result does not change with later
        // appends.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "a4c235320379e528246df8c9c888b930", 4611686018427387904L) ? (CharSequence) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "a4c235320379e528246df8c9c888b930") : this.builder.subSequence(i, i2);
    }

    @Override
    public final Appendable append(char c) throws IOException {
        // Routed through appendChar so both entry points share one redirect key and one body.
        return appendChar(c);
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "fbc08e1f1f06cd1b359beddd7544fd5f", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "fbc08e1f1f06cd1b359beddd7544fd5f");
        }
        // StringBuilder appends a null sequence as the four characters "null".
        this.builder.append(charSequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        if (PatchProxy.isSupport(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "0bd060d57db22d25ba973e4931056ec9", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "0bd060d57db22d25ba973e4931056ec9");
        }
        // Appends characters from index i up to but excluding i2; bounds outside the sequence
        // throw IndexOutOfBoundsException.
        this.builder.append(charSequence, i, i2);
        return this;
    }

    public final LogBuilder appendChar(char c) {
        if (PatchProxy.isSupport(new Object[]{Character.valueOf(c)}, this, changeQuickRedirect, false, "515c873a3aa6bb58dcbb47dcfbd1278f", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{Character.valueOf(c)}, this, changeQuickRedirect, false, "515c873a3aa6bb58dcbb47dcfbd1278f");
        }
        this.builder.append(c);
        return this;
    }

    public final LogBuilder appendString(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "110177f7d0fa253731a1ce60a78da403", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "110177f7d0fa253731a1ce60a78da403");
        }
        // As with append(CharSequence), a null string adds the text "null".
        this.builder.append(str);
        return this;
    }

    public final LogBuilder appendResourceName(Context context, @IdRes int i) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, false, "abd71f02a10c2de2824c5d1f8dd69df9", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, false, "abd71f02a10c2de2824c5d1f8dd69df9");
        }
        // Ids whose top byte is zero carry no package and are not looked up; these ids, a null
        // context and missing Resources all fall through to the numeric fallback below.
        if (context != null && i >>> 24 != 0) {
            Resources resources = context.getResources();
            if (resources != null) {
                try {
                    // the top byte of a resource id identifies its package
                    switch (-16777216 & i) {
                        // 0x01000000 is the framework package byte, written as "android" without a
                        // lookup.
                        case 16777216:
                            appendString("android");
                            break;
                        // 0x7f000000 is the application's own package byte, shortened to "app"; an
                        // id such as 0x7f0a0012 therefore starts with "app".
                        case 2130706432:
                            appendString("app");
                            break;
                        default:
                            // Any other package byte asks Resources for the real package name.
                            appendString(resources.getResourcePackageName(i));
                            break;
                    }
                    // Completes "package:type/entry"; an id resource named title under the app
                    // byte gives "app:id/title".
                    appendString(":").appendString(resources.getResourceTypeName(i)).appendString("/").appendString(resources.getResourceEntryName(i));
                    return this;
                } catch (Resources.NotFoundException e) {
                    // A name missing from the resource table is only logged, and execution
                    // continues to the decimal fallback.
                    LogUtil2.logException(e);
                }
            }
        }
        // This fallback path has its own redirect key, separate from the one checked on entry.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "9c973884031d62dd0c3c095f8b78ac3a", 4611686018427387904L)) {
            return (LogBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "9c973884031d62dd0c3c095f8b78ac3a");
        }
        // Appends the id in decimal; 0x7f0a0012 is 2130706432 + 655360 + 18, so it appears as
        // 2131361810.
        this.builder.append(i);
        return this;
    }

    @Override
    @NonNull
    public final String toString() {
        // Returns a String copy of the text, which later appends do not alter.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5522ba3c3336ae36bb5fbf916928b7da", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5522ba3c3336ae36bb5fbf916928b7da") : this.builder.toString();
    }
}
