/*
 * Passes the flags of the UiSettings interface on to the SDK's UiSettings object; each setter
 * calls one SDK setter with the same boolean. Only setScrollGesturesEnabled also records its flag
 * locally, in zoomControlsEnabled. The current values of every other flag are held by the SDK
 * object alone. getHandle gives callers that SDK object for anything the interface does not cover.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UiSettingsAdapter implements UiSettings {
    /**
     * Hot-patch hook; a registered patch replaces the guarded method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int state;
    private boolean zoomControlsEnabled;
    /**
     * Every setter dereferences this directly, so it must be non-null for any of them to work.
     */
    private com.sankuai.meituan.mapsdk.maps.UiSettings uiSettings;

    public UiSettingsAdapter(com.sankuai.meituan.mapsdk.maps.UiSettings uiSettings) {
        Object[] objArr = {uiSettings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fff459243c2544bdcfa53d7c0eb65827", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fff459243c2544bdcfa53d7c0eb65827");
            // A patched constructor returns before state and uiSettings are assigned.
            return;
        }
        this.state = -1;
        this.uiSettings = uiSettings;
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setZoomGesturesEnabled(boolean z) {
        // PatchProxy receives the flag boxed as a Byte, 1 for true and 0 for false, so a patch for
        // any of these setters must read it that way.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0ee1eecb1431ad365d42af15b1a3ec56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0ee1eecb1431ad365d42af15b1a3ec56");
        } else {
            this.uiSettings.setScaleControlsEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setZoomControlsEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "08c07c67e3f1f904972eb3feeca792cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "08c07c67e3f1f904972eb3feeca792cb");
        } else {
            this.uiSettings.setAllGesturesEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setScrollGesturesEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "885ab036412e57794a96b11a055edff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "885ab036412e57794a96b11a055edff0");
            return;
        }
        // The flag is recorded before the SDK call, so it holds the last value passed here even if
        // that call throws.
        this.zoomControlsEnabled = z;
        this.uiSettings.setZoomControlsEnabled(z);
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setRotateGesturesEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "811147f871ae61834ac2cbded5811077", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "811147f871ae61834ac2cbded5811077");
        } else {
            this.uiSettings.setCompassEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setTiltGesturesEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cbba3732adbf48216611fa85d14e5749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cbba3732adbf48216611fa85d14e5749");
        } else {
            this.uiSettings.setMyLocationButtonEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setCompassEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d8b14098ebf632b5361da7d270dd5ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9d8b14098ebf632b5361da7d270dd5ec");
        } else {
            this.uiSettings.setRotateGesturesEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setLogoEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03833d4a0c3cc350e73f716be3bdca6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03833d4a0c3cc350e73f716be3bdca6a");
        } else {
            this.uiSettings.setTiltGesturesEnabled(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.UiSettings
    public final void setMyLocationButtonEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8f1eabf15551c19ba42122c34fd776a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8f1eabf15551c19ba42122c34fd776a1");
        } else {
            this.uiSettings.setGestureScaleByMapCenter(z);
        }
    }

    @Override
    public final <T> T getHandle() {
        // Returns the SDK settings object with an unchecked cast. A wrong T fails with
        // ClassCastException at the caller's assignment.
        return (T) this.uiSettings;
    }
}
