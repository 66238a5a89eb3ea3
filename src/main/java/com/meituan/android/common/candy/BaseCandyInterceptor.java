/*
 * Holds the CandyVersion and white-list filter that interceptor subclasses read. The constructor
 * starts at Ver1_0 with no filter, and setVersion ignores null, so a null argument never clears
 * the version.
 */
package com.meituan.android.common.candy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseCandyInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IWhiteListFilter filter;
    protected CandyVersion version;

    public BaseCandyInterceptor() {
        Object[] objArr = new Object[0];
        // If PatchProxy dispatches this constructor, the defaults below are skipped and both
        // fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd5611e3316f9bd40bf95a4ce2eff72b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd5611e3316f9bd40bf95a4ce2eff72b");
            return;
        }
        this.version = CandyVersion.Ver1_0;
        this.filter = null;
    }

    /**
     * Returns the version now in effect, so passing null just reports the current one.
     */
    public CandyVersion setVersion(CandyVersion candyVersion) {
        if (candyVersion != null) {
            this.version = candyVersion;
        }
        return this.version;
    }

    public void setWhiteListFilter(IWhiteListFilter iWhiteListFilter) {
        this.filter = iWhiteListFilter;
    }
}
