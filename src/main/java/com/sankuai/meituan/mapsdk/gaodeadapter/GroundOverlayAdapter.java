/*
 * Wraps an AMap GroundOverlay behind the SDK's IGroundOverlay interface. Each method first offers
 * its arguments to PatchProxy with the shared static patchRedirect. If isSupport reports a
 * replacement, accessDispatch handles the call instead of the local body. Otherwise positions and
 * bounds are converted between the SDK and AMap model types through ModelConverter in both
 * directions, and the other properties go straight to the wrapped overlay. No state besides the
 * overlay is kept, so every forwarding getter reads the current value from AMap.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.maps.model.GroundOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

public final class GroundOverlayAdapter implements IGroundOverlay {
    /**
     * Static hook that every method here, the constructor included, checks before its local body
     * runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped AMap overlay that every non-proxied call dereferences; it is assigned once in
     * the constructor and never replaced.
     */
    private GroundOverlay groundOverlay;

    public GroundOverlayAdapter(@NonNull GroundOverlay groundOverlay) {
        Object[] objArr = {groundOverlay};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the proxy takes over construction, the method returns before the field is set, and
        // groundOverlay stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54460fd2c1bfaa3d2dca2403669204ff", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54460fd2c1bfaa3d2dca2403669204ff");
            return;
        }
        this.groundOverlay = groundOverlay;
    }

    @Override
    public final void setPosition(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The proxy check comes before any conversion, so a replacement receives the SDK LatLng
        // unconverted.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a9c89c329a09eac9f0f8db8b762c66d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a9c89c329a09eac9f0f8db8b762c66d");
        } else {
            // Converts the SDK LatLng to the AMap type before moving the overlay; unlike the
            // circle adapter, nothing is caught here, so a failing conversion reaches the caller.
            groundOverlay.setPosition(ModelConverter.toAMapLatLng(latLng));
        }
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d19b1bcd5e39d9ba2ac2b89872b981a5");
        }
        // Converted from AMap's position on each call, so the result follows the overlay's current
        // position and nothing is cached.
        return ModelConverter.toLatLng(groundOverlay.getPosition());
    }

    @Override
    public final void setWidth(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ec47714860d80433e125505ba20e748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ec47714860d80433e125505ba20e748");
        } else {
            // Maps the interface's width setter onto AMap's single-argument setDimensions;
            // setDimensions below passes width and height together.
            groundOverlay.setDimensions(f);
        }
    }

    @Override
    public final void setDimensions(float f, float f2) {
        // Both floats are boxed into the argument array in width, height order, matching the
        // parameters.
        Object[] objArr = {f, f2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e8758621511c7aed417ae6aed4248e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e8758621511c7aed417ae6aed4248e9");
        } else {
            // Width and height go to AMap in one call, in the order given.
            groundOverlay.setDimensions(f, f2);
        }
    }

    @Override
    public final double getWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd678a79ddd30973eead6ad347dee9da", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd678a79ddd30973eead6ad347dee9da");
        }
        // Read from the overlay on each call; there is no local copy of the dimensions.
        return groundOverlay.getWidth();
    }

    @Override
    public final double getHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d8d31fdb5ed9d42202e1a91a14c44c5");
        }
        // Like getWidth, this is read from the overlay on every call.
        return groundOverlay.getHeight();
    }

    @Override
    public final void setPositionFromBounds(LatLngBounds latLngBounds) {
        Object[] objArr = {latLngBounds};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71edb53ef6d0cd79cfa1cd10fb496ebf");
        } else {
            // The SDK bounds are converted to AMap bounds first, and AMap then places the overlay
            // from those bounds.
            groundOverlay.setPositionFromBounds(ModelConverter.toAMapLatLngBounds(latLngBounds));
        }
    }

    @Override
    public final LatLngBounds getBounds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61e0f15e6169c3f81bc5b9c845a263b6");
        }
        // Bounds come back from AMap and are converted to the SDK type on every call.
        return ModelConverter.toLatLngBounds(groundOverlay.getBounds());
    }

    @Override
    public final void setTransparency(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aafcd5b9323d57fa1e01f5545ff5b178");
        } else {
            // The transparency value goes to AMap unchanged; no range check is made here.
            groundOverlay.setTransparency(f);
        }
    }

    @Override
    public final float getTransparency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e51912511776da534985c2702c0c18c1", 4611686018427387904L)) {
            // The Float cast unboxes the proxy's result to the primitive return value.
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e51912511776da534985c2702c0c18c1");
        }
        return groundOverlay.getTransparency();
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07bfcd72a2f4f71b02fe2ec4ceebc9e3");
        }
        return groundOverlay.isVisible();
    }

    @Override
    public final void setVisible(boolean z) {
        // The boolean goes to the proxy as byte 1 or 0, while the local branch forwards z itself.
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4827b0f7a199308b95b97859b6c6961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4827b0f7a199308b95b97859b6c6961");
        } else {
            // Visibility goes straight to AMap, and isVisible reads it back from there.
            groundOverlay.setVisible(z);
        }
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3ce116a37b28d8e572949da602a17ff", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3ce116a37b28d8e572949da602a17ff");
        }
        // After setZIndex, this reflects the rounded whole number that was sent, for example 2 for
        // an input of 2.4.
        return groundOverlay.getZIndex();
    }

    @Override
    public final void setZIndex(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e89bae09ac4d6b9d22ea232537ce7fd");
        } else {
            // Adds 0.5 and then truncates toward zero: 2.4 becomes 2.9 and then 2, and 2.5 becomes
            // 3.0 and then 3. For negatives, truncation moves toward zero, so -1.7 becomes -1.2
            // and then -1.
            groundOverlay.setZIndex((int) (f + 0.5d));
        }
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c909d15cdf00867b98620d5430ec7065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c909d15cdf00867b98620d5430ec7065");
        } else {
            // Removes the overlay through AMap; the adapter keeps its reference afterwards.
            groundOverlay.remove();
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a", 4611686018427387904L)) {
            // The proxy's result must be a String because it is cast directly to the return type.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7285f7fafd9e9003e1d94739a324c7a");
        }
        return groundOverlay.getId();
    }

    @Override
    public final Bundle getExtraInfo() {
        return null;
    }

    @Override
    public final void setAnchor(float f, float f2) {

    }

    @Override
    public final float getAnchorU() {
        return 0;
    }

    @Override
    public final float getAnchorV() {
        return 0;
    }

    @Override
    public final void setBearing(float f) {
        Object[] objArr = {f};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ef89696254b1d17087ae10383c2c51f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ef89696254b1d17087ae10383c2c51f");
        } else {
            // The bearing goes to AMap as given; the angle is not normalised here.
            groundOverlay.setBearing(f);
        }
    }

    @Override
    public final float getBearing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9849786e20d3b51c80da5217337e481d", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9849786e20d3b51c80da5217337e481d");
        }
        // Read back from AMap on each call, not from any value stored by setBearing.
        return groundOverlay.getBearing();
    }

    @Override
    public final void setExtraInfo(Bundle bundle) {

    }
}
