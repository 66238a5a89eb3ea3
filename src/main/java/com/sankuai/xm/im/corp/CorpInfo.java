/*
 * Value pairing a corporation id with a name, built through a static factory, whose equality and
 * hash depend on the id alone.
 */
package com.sankuai.xm.im.corp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CorpInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so CorpManager can read the id and name directly when persisting.
     */
    int cid;
    String name;

    public static CorpInfo create(int cid, String name) {
        Object[] args = {new Integer(cid), name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1c0a02412ea4edc5985e1d0824fb8761", 6917529027641081856L)) {
            return (CorpInfo) PatchProxy.accessDispatch(args, null, redirect, true, "1c0a02412ea4edc5985e1d0824fb8761");
        }
        CorpInfo corpInfo = new CorpInfo();
        corpInfo.cid = cid;
        corpInfo.name = name;
        return corpInfo;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Object[] args = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "54517a8e442595f3b1d88f0a594d8747", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "54517a8e442595f3b1d88f0a594d8747")).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // The name is ignored: create(3, "A") equals create(3, "B").
            return this.cid == ((CorpInfo) obj).cid;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Returns cid so that equal objects hash alike, matching equals, which also ignores the
        // name.
        return this.cid;
    }
}
