/*
 * Holds the PrescriptionCallback to which this package's API callbacks forward their results; they
 * read its package-private listener field directly.
 */
package com.sankuai.waimai.store.im.doctor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrescriptionRequester {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by the constructor, and left null when a patch handles construction.
     * PrescriptionSaveCallback and StartSessionCallback.onSuccess skip their call when it is null.
     */
    PrescriptionCallback listener;

    public PrescriptionRequester(PrescriptionCallback prescriptionCallback) {
        Object[] objArr = {prescriptionCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.listener = prescriptionCallback;
        }
    }
}
