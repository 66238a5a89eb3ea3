/*
 * Runnable that asks a LinearLayout for a fresh layout pass when run, unless
 * ColorUtils2.isContextInvalid reports the layout's context as invalid.
 */
package com.sankuai.waimai.store.widgets.sort;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.util.ColorUtils2;

public final class LayoutRefreshTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final SortItemView sortItemView;
    public final LinearLayout layout;

    public LayoutRefreshTask(SortItemView sortItemView, LinearLayout layoutRegular) {
        this.sortItemView = sortItemView;
        this.layout = layoutRegular;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed in patchRedirect and PatchProxy reports that it handles this
        // method, the call is handed to the patch and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1d71ac03d6763bb2b8df269b4b64d7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1d71ac03d6763bb2b8df269b4b64d7f");
            return;
        }
        if (ColorUtils2.isContextInvalid(this.layout.getContext())) {
            return;
        }
        this.layout.requestLayout();
    }
}
