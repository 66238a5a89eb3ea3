/*
 * Base factory that supplies the white-background step and leaves createVessel to subclasses.
 */
package com.sankuai.waimai.store.base.vessel.impl;

import android.support.annotation.NonNull;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.vessel.VesselFactory;

public abstract class BaseVessel implements VesselFactory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void applyWhiteBackground(@NonNull SCBaseActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "a63c064a161a2f3d75afd6c9b2b4b9c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "a63c064a161a2f3d75afd6c9b2b4b9c1");
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white. Painting the decor view
            // colours the whole window behind the content. If the activity has no window yet, the
            // null check skips this step silently.
            window.getDecorView().setBackgroundColor(-1);
        }
    }
}
