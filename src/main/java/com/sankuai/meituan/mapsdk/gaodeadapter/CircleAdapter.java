/*
 * Wraps an AMap Circle so that callers using the SDK's own ICircle and LatLng types can read and
 * change it. Every public method first hands its arguments to PatchProxy with the shared static
 * patchRedirect. When isSupport reports a replacement, accessDispatch runs and the local body is
 * skipped. Otherwise the call goes to the wrapped circle, with LatLng values converted through
 * ModelConverter on the way in. The center is the only state held here: getCenter fills
 * cachedCenter lazily and setCenter overwrites it, so both must go through this adapter for the
 * cached value to match the map.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.support.annotation.NonNull;

import com.amap.api.maps.model.Circle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ICircle;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class CircleAdapter implements ICircle {
    /**
     * Static hook that every method of every instance consults through PatchProxy.isSupport before
     * its local body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped AMap circle; every method not taken over by the proxy dereferences it, so the
     * constructor needs a non-null circle.
     */
    private Circle circle;
    /**
     * Adapter-side copy of the center in the SDK LatLng type; it stays null until the first
     * getCenter or a successful setCenter.
     */
    private LatLng cachedCenter;

    public CircleAdapter(Circle circle) {
        Object[] objArr = {circle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the proxy takes the constructor, it returns before the field is assigned, so circle
        // stays null for that instance.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed75d9824684a7377baa04a46236d2ed", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed75d9824684a7377baa04a46236d2ed");
            return;
        }
        this.circle = circle;
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b8b5ff63a6cd958c1460a79b032ba41");
        } else {
            // Removes the circle from the map through the AMap object; the adapter keeps its
            // reference and cachedCenter afterwards.
            circle.remove();
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec8df7900d1704a7d3a19dba11957769", 4611686018427387904L)) {
            // The proxy's result is cast straight to the declared return type, so a replacement
            // must return a String.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec8df7900d1704a7d3a19dba11957769");
        }
        return circle.getId();
    }

    @Override
    public final LatLng getCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf61c4d6912e5cad886833ae001c4446", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf61c4d6912e5cad886833ae001c4446");
        }
        // The center is built once from the circle and then reused, so later reads do not ask the
        // circle again; the reported center is the one last read or set through this adapter.
        if (cachedCenter == null) {
            // Copies latitude and longitude one by one into a new SDK LatLng; the AMap center is
            // fetched twice, once for each coordinate.
            cachedCenter = new LatLng(circle.getCenter().latitude, circle.getCenter().longitude);
        }
        return cachedCenter;
    }

    @Override
    public final void setCenter(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed0e0632e2d267c4fe022cdcffddf169");
            return;
        }
        // The AMap update and the cache write share one try block. cachedCenter is replaced only
        // after circle.setCenter returns, so if the conversion or the update throws, the old
        // cached center remains and the exception is only printed.
        try {
            circle.setCenter(ModelConverter.toAMapLatLng(latLng));
            // Keeps the caller's own LatLng object as the cache, so getCenter hands back that same
            // instance.
            cachedCenter = latLng;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final double getRadius() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037", 4611686018427387904L)) {
            // The Double cast unboxes the proxy's result into the primitive return value.
            return (Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ace16743374a7e75ac0d5eb6dfa96037");
        }
        return circle.getRadius();
    }

    @Override
    public final void setRadius(double d) {
        // The double argument is autoboxed into the array that the proxy receives.
        Object[] objArr = new Object[]{d};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84a6ed21c3802afbcba3abd44a093354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84a6ed21c3802afbcba3abd44a093354");
        } else {
            // The radius goes to AMap unchanged, with no range check here.
            circle.setRadius(d);
        }
    }

    @Override
    public final float getStrokeWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db0eb4e006e16e3c44d3b6188674f0b2");
        }
        return circle.getStrokeWidth();
    }

    @Override
    public final void setStrokeWidth(float f) {
        Object[] objArr = new Object[]{f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12a60f8dad2fa744624797be8da8b0d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12a60f8dad2fa744624797be8da8b0d4");
        } else {
            circle.setStrokeWidth(f);
        }
    }

    @Override
    public final int getStrokeColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19f83b15d7988bb37b443cfe73a01992", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19f83b15d7988bb37b443cfe73a01992");
        }
        return circle.getStrokeColor();
    }

    @Override
    public final void setStrokeColor(int i) {
        Object[] objArr = new Object[]{i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc4d18400b49390db76d2f30d5befecd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc4d18400b49390db76d2f30d5befecd");
        } else {
            // The color int is passed through as is; this adapter does no channel conversion.
            circle.setStrokeColor(i);
        }
    }

    @Override
    public final int getFillColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "606003fb9d2353747a2feb7138737a6b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "606003fb9d2353747a2feb7138737a6b");
        }
        return circle.getFillColor();
    }

    @Override
    public final void setFillColor(int i) {
        Object[] objArr = new Object[]{i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "810b1bfbd640adf75120c22ca733aa74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "810b1bfbd640adf75120c22ca733aa74");
        } else {
            // Uses the same raw int format as setStrokeColor; getFillColor returns whatever AMap
            // reports.
            circle.setFillColor(i);
        }
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f44b3052d83ad402148e36ae82a0bef", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f44b3052d83ad402148e36ae82a0bef");
        }
        return circle.getZIndex();
    }

    @Override
    public final void setZIndex(float f) {
        Object[] objArr = new Object[]{f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "549f94caf663598576a770ae9c9f0d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "549f94caf663598576a770ae9c9f0d3b");
        } else {
            // The circle keeps the float z-index as given, unlike the ground overlay adapter,
            // which rounds it to a whole number.
            circle.setZIndex(f);
        }
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6962d19350beaa028a8897817d2098aa", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6962d19350beaa028a8897817d2098aa");
        }
        return circle.isVisible();
    }

    @Override
    public final void setVisible(boolean z) {
        // The boolean is boxed as byte 1 or 0 for the proxy's argument array, while the local
        // branch passes z itself.
        Object[] objArr = new Object[]{z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04b9b1006be7e706cb79974279bca03b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04b9b1006be7e706cb79974279bca03b");
        } else {
            circle.setVisible(z);
        }
    }

    @Override
    public final boolean contains(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "510d54b204775e451f03862f696b264b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "510d54b204775e451f03862f696b264b");
        }
        // Any exception from the conversion or from the AMap test is printed and answered with
        // false, so callers cannot tell a failure from a point outside the circle.
        try {
            return circle.contains(ModelConverter.toAMapLatLng(latLng));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
