/*
 * Wraps one SDK Marker as the platform-neutral Marker2, forwarding most setters directly and
 * converting positions through MapSdkAdapter. A mode integer chosen at construction changes how
 * info windows are re-shown, how rotation is applied, and whether disabling clicks hides an open
 * window. Modes 0 and 2 share one path and every other value takes the other. The adapter is
 * listed in a MarkerRegistry, and remove unregisters it there before removing the SDK marker. Icon
 * changes are posted to the main thread, while other calls reach the marker on the caller's
 * thread. Most methods first let PatchProxy dispatch to an installed replacement, skipping their
 * own body when one exists.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.business.MapLogBridge;
import com.meituan.qcs.android.map.business.MapRotation;
import com.meituan.qcs.android.map.business.MarkerRegistry;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

public final class MarkerAdapter implements Marker2 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * The package-visible SDK marker; equality, hashing and getHandle all derive from it.
     */
    Marker marker;
    /**
     * Optional icon factory. When it is non-null, setRotation draws rotated icons through it
     * instead of rotating the SDK marker.
     */
    private IconFactory iconProvider;
    private Handler handler;
    /**
     * Branch selector read by showInfoWindow, setRotation and setClickable. Values 0 and 2 take
     * one path and any other value takes the other; only value 2 changes what setClickable does.
     */
    private int mode;
    /**
     * The registry that lists this adapter; remove takes the adapter out of its markers
     * collection.
     */
    private MarkerRegistry<Marker> markerCollection;
    /**
     * Records whether showInfoWindow has opened the window since construction or since the last
     * hideInfoWindow. It is volatile so a write on one thread is seen by the others. It is kept
     * separately from the SDK's own state, which isInfoWindowShown reports.
     */
    private volatile boolean infoWindowShown = false;

    public MarkerAdapter(int mode, @NonNull Marker marker, @NonNull MarkerRegistry<Marker> markerRegistry) {
        Object[] objArr = {Integer.valueOf(mode), marker, markerRegistry};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f4fb2198b190cfd6374516a3890276a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f4fb2198b190cfd6374516a3890276a");
            return;
        }
        this.mode = mode;
        this.marker = marker;
        this.markerCollection = markerRegistry;
        // Bound to the main looper so setIcon can post its work there from any calling thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f931ffe765fd76c727f6dde7c680f52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f931ffe765fd76c727f6dde7c680f52");
            return;
        }
        // The registry is updated before the SDK marker is removed and the removal logged. If the
        // registry has a replacement installed for its removal step, that replacement runs;
        // otherwise the adapter is dropped from its markers collection directly.
        MarkerRegistry<Marker> markerRegistry = this.markerCollection;
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect2 = MarkerRegistry.patchRedirect;
        if (PatchProxy.isSupport(objArr2, markerRegistry, changeQuickRedirect2, false, "54af9e6e91d0fda36e20ed6bc93cb5b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, markerRegistry, changeQuickRedirect2, false, "54af9e6e91d0fda36e20ed6bc93cb5b6");
        } else {
            markerRegistry.markers.remove(this);
        }
        this.marker.remove();
        MapLogBridge.logRemoveMarker(this);
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb4699d2e846e7625ba6d96e06e32f96", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb4699d2e846e7625ba6d96e06e32f96");
        }
        // Converts the SDK marker's position back into the platform-neutral LatLng on every call;
        // nothing is cached.
        return MapSdkAdapter.toQcsLatLng(this.marker.getPosition());
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setPosition(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f52ab0ec232799c150e742a3c16f1322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f52ab0ec232799c150e742a3c16f1322");
        } else {
            // The position is converted to the SDK's LatLng type before it is set.
            this.marker.setPosition(MapSdkAdapter.toMapLatLng(latLng));
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setTitle(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7b9c075bcbd76f4b49e9a534537bcb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7b9c075bcbd76f4b49e9a534537bcb0");
        } else {
            this.marker.setTitle(str);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setSnippet(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0945ed1174fd44d759bcc3410d94e065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0945ed1174fd44d759bcc3410d94e065");
        } else {
            this.marker.setSnippet(str);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setIcon(@NonNull IconProvider iconProvider) {
        Object[] objArr = {iconProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d23589956a1566d54c280467ac32c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d23589956a1566d54c280467ac32c31");
        } else {
            // Bitmap creation and the icon swap are posted to the main thread. This method
            // therefore returns before the icon changes, and the new icon appears only once the
            // posted task runs.
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "23190a8dda14264c1dbfe27f621d37d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "23190a8dda14264c1dbfe27f621d37d6");
                        return;
                    }
                    // The provider draws its bitmap with a null argument, and the SDK icon is
                    // built from that bitmap each time the task runs.
                    MarkerAdapter.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconProvider.createBitmap(null)));
                }
            });
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setAnchor(float u, float f) {
        Object[] objArr = {Float.valueOf(u), Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "436133b93f999c1d4c7319f4e636f616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "436133b93f999c1d4c7319f4e636f616");
        } else {
            this.marker.setAnchor(u, f);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1effffd38bfcde02cc9192482d0cacb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1effffd38bfcde02cc9192482d0cacb2");
        } else {
            this.marker.setVisible(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void showInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cc13e318c3d95848253bc80384fe54d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cc13e318c3d95848253bc80384fe54d");
            return;
        }
        // On the first call after construction or after hideInfoWindow, the window is opened, the
        // flag is set, and the method returns without logging.
        if (!this.infoWindowShown) {
            this.marker.showInfoWindow();
            this.infoWindowShown = true;
            return;
        } else if (this.mode != 0 && this.mode != 2) {
            this.marker.refreshInfoWindow();
        } else {
            this.marker.showInfoWindow();
        }
        // Only repeat calls reach the log, since the first show returns before this line.
        MapLogBridge.logShowInfoWindow(this);
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void hideInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42e5e60183b5f32ab28b4a62b7da2c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42e5e60183b5f32ab28b4a62b7da2c07");
            return;
        }
        // The flag is cleared before the SDK call, so the next showInfoWindow takes the first-show
        // path again.
        this.infoWindowShown = false;
        this.marker.hideInfoWindow();
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final boolean isInfoWindowShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Reports the SDK marker's own state rather than the infoWindowShown flag, so the two can
        // differ.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0838bf2031d56b4b17019b3b3592f327", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0838bf2031d56b4b17019b3b3592f327")).booleanValue() : this.marker.isInfoWindowShown();
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setDraggable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0586f39b5a0e168fd9ce663cd8d45f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0586f39b5a0e168fd9ce663cd8d45f9");
        } else {
            this.marker.setDraggable(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setRotation(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3c78d96bca005cfab08b0543f05df52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3c78d96bca005cfab08b0543f05df52");
        } else if (this.iconProvider != null) {
            IconProvider createIcon = this.iconProvider.createIcon(f);
            if (createIcon != null) {
                setIcon(createIcon);
            }
            this.marker.setRotateAngle(0.0f);
        } else if (this.mode != 0 && this.mode != 2) {
            this.marker.setRotateAngle(f);
        } else {
            this.marker.setRotateAngle(MapRotation.invertAngle(f));
        }
    }

    /**
     * The SDK marker takes its alpha through an animation that starts and ends at it.
     */
    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setAlpha(float alpha) {
        this.marker.startAnimation(new com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation(alpha, alpha));
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setZIndex(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa5ce2199c3c03e13e8f9abdf7d8b78a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa5ce2199c3c03e13e8f9abdf7d8b78a");
        } else {
            this.marker.setZIndex(f);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setFlat(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5748f6d840e974e8f1b31537d3b52db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5748f6d840e974e8f1b31537d3b52db");
        } else {
            this.marker.setClickable(z);
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final void setClickable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54161427d262ea3f066b4d16aebe1986", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54161427d262ea3f066b4d16aebe1986");
            return;
        }
        this.marker.setInfoWindowEnable(z);
        // In mode 2, turning this off also closes a window the SDK reports as open, and
        // hideInfoWindow clears the flag as well. Other modes leave an open window as it is.
        if (this.mode == 2 && !z && isInfoWindowShown()) {
            hideInfoWindow();
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46bc82432212afec882d92fb80ad95ea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46bc82432212afec882d92fb80ad95ea")).booleanValue();
        }
        // Equality and hash both come from the wrapped SDK marker alone. Two adapters around the
        // same marker therefore compare equal and hash alike, whatever their modes.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.marker.equals(((MarkerAdapter) obj).marker);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "163fd52113564ef7ac419a8604578243", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "163fd52113564ef7ac419a8604578243")).intValue() : this.marker.hashCode();
    }

    @Override // com.meituan.qcs.android.map.interfaces.Marker2
    public final <T> T getHandle() {
        // Unchecked cast: the caller's type parameter must match Marker, or a ClassCastException
        // is thrown where the result is assigned.
        return (T) this.marker;
    }
}
