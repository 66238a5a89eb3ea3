/*
 * Callback for the others section of HomeSendView on the send map page. The section is shown only
 * to logged-in users, and a selection triggers nothing here. Each result is reported under the
 * event id in moreId, as a click when isPublic is true and as a module view otherwise, both with
 * the map given at construction.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;

import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.ui.component.homesend.HomeSendView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SendMapFragment$9 implements HomeSendView.OthersCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;
    /**
     * Extra reporting values shared by both report calls in onResult.
     */
    public final Map map;

    public SendMapFragment$9(SendMapFragment sendMapFragment, Map map) {
        this.fragment = sendMapFragment;
        this.map = map;
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView.OthersCallback
    public final void onSelected(int index) {
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView.OthersCallback
    public final boolean isShown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8278f9c75823a347ba39385bb2a7f893", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8278f9c75823a347ba39385bb2a7f893")).booleanValue();
        }
        // Reads the current login state on each call rather than caching it.
        return LoginHelper.getInstance().isLogin();
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.HomeSendView.OthersCallback
    public final void onResult(boolean isPublic, String moreId) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(isPublic ? (byte) 1 : 0), moreId}, this, quickRedirect, false, "c6f0cb4fcfb99dcdd3459c1fe6e36696", 4611686018427387904L)) {
            // moreId serves as the event id, so a null or empty id reports nothing.
            if (!TextUtils.isEmpty(moreId)) {
                // For example, isPublic true with moreId "b_x" reports a page click on b_x, and
                // false reports a module view on b_x.
                if (isPublic) {
                    this.fragment.reportPageClick(moreId, null, this.map);
                } else {
                    this.fragment.reportPageModuleView(moreId, null, this.map);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isPublic ? (byte) 1 : 0), moreId}, this, quickRedirect, false, "c6f0cb4fcfb99dcdd3459c1fe6e36696");
        }
    }
}
