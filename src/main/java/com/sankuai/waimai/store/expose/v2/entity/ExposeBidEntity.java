/*
 * Models an exposure record for a bid key tied to an item view, and can tell a listener when
 * extras are attached. Every constructor and method first asks the Robust patch proxy whether a
 * patch handles the call; if one does, the patched code runs and the local body is skipped. The
 * constructor that takes only a view uses a placeholder bid key and adds a marker extra. putExtras
 * hands the extras to the parent, then fires the callback, and release clears the callback after
 * the parent releases.
 */
package com.sankuai.waimai.store.expose.v2.entity;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class ExposeBidEntity extends ExposeEntity {
    // Robust hotfix hook: when a patch is installed, calls are dispatched to it instead
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Optional listener, null by default, run after each putExtras call; release sets it back to
     * null.
     */
    public ExposeCallback callback;

    public interface ExposeCallback {
        void onExpose();
    }

    public ExposeBidEntity(String bidKey, View itemView) {
        super(bidKey, itemView);
        Object[] objArr = {bidKey, itemView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6337709aa40437531715035920e6eda", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6337709aa40437531715035920e6eda");
            return;
        }
    }

    public ExposeBidEntity(View itemView) {
        // Without a bid key, the literal "empty_bid" is passed up as the key.
        super("empty_bid", itemView);
        Object[] objArr = {itemView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dd68b4fb04d038aebb70a274856e9f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dd68b4fb04d038aebb70a274856e9f9");
            return;
        }
        // Marker extra for the placeholder case; it is not added when a patch handled the
        // constructor above.
        putExtra("EMPTY_KEY", "EMPTY_KEY");
    }

    public ExposeBidEntity(String position, String viewKey, View viewReference, String bidKey) {
        super(position, viewKey, viewReference, bidKey);
        Object[] objArr = {position, viewKey, viewReference, bidKey};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e798018610f4f388726aa7e275e479e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e798018610f4f388726aa7e275e479e7");
            return;
        }
    }

    @Override
    public void putExtras(@NonNull Map<String, Object> extras) {
        Object[] objArr = {extras};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a4becff368500040726e113ecb9b701", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a4becff368500040726e113ecb9b701");
            return;
        }
        super.putExtras(extras);
        // Runs only after the parent has taken the extras, and is skipped when no callback is set.
        if (this.callback != null) {
            this.callback.onExpose();
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f53bdbd4dd1d9fdea80eebdf46b0f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f53bdbd4dd1d9fdea80eebdf46b0f6f");
            return;
        }
        super.release();
        // A released entity no longer calls the listener on later putExtras calls.
        this.callback = null;
    }
}
