/*
 * Wraps one Baidu ground overlay and serves the SDK's IGroundOverlay calls by forwarding each one
 * to it. Positions and bounds are converted between the SDK's coordinate types and Baidu's on the
 * way in and back out. Each method except the bearing pair first asks the Robust PatchProxy
 * whether a hot patch is registered for it; if one is, the patch runs with the packed arguments
 * and the normal body is skipped. The single overlay field is the only state: it is set once in
 * the constructor and shared by every call.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.GroundOverlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Adapts a Baidu GroundOverlay to IGroundOverlay. It converts coordinates through
 * MapObjectConverter, rounds sizes to whole numbers, and maps alpha to Baidu's transparency.
 * Rotation is not forwarded.
 */
public final class GroundOverlayAdapter implements IGroundOverlay {
    /**
     * Static hook that the Robust runtime fills when a patch for this class is loaded; while it is
     * null, isSupport finds no patch and the plain bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every getter reads live from this object, so results show what Baidu currently holds rather
     * than a copy kept here.
     */
    private GroundOverlay overlay;

    public GroundOverlayAdapter(@NonNull GroundOverlay groundOverlay) {
        Object[] objArr = {groundOverlay};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch claims the constructor, the early return skips the assignment below and the
        // field is left to whatever the patch sets.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f78b97f43f6d726a2867eb0af4714da9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f78b97f43f6d726a2867eb0af4714da9");
            return;
        }
        this.overlay = groundOverlay;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setPosition(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c48446d389afacfb2df98f4eb990aa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c48446d389afacfb2df98f4eb990aa1");
        } else {
            // The SDK coordinate is converted to Baidu's LatLng before it is handed over.
            this.overlay.setPosition(MapObjectConverter.LatLngConverter.toBaiduLatLng(latLng));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e04fe8f964d6be041afa87885e7a9d52", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e04fe8f964d6be041afa87885e7a9d52");
        }
        // Converts Baidu's stored position back to the SDK's LatLng on each call; nothing is
        // cached.
        return MapObjectConverter.LatLngConverter.toMeituanLatLng(this.overlay.getPosition());
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setWidth(float f) {
        // The float is boxed into the argument array so a patch receives the same value the body
        // would use.
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0d5c6417228efe8f7d7fc3e3923b7f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0d5c6417228efe8f7d7fc3e3923b7f8");
        } else {
            // Baidu takes a whole-number size here, so f is rounded half up by adding 0.5 and
            // truncating: 12.4 becomes 12 and 12.5 becomes 13. Only the width is passed, to
            // Baidu's one-argument setDimensions.
            this.overlay.setDimensions((int) (f + 0.5));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setDimensions(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb70a88d32e3b5d26043577d8ac7100f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb70a88d32e3b5d26043577d8ac7100f");
        } else {
            // Both sizes are rounded the same way as in setWidth, so (10.5, 20.2) becomes (11,
            // 20).
            this.overlay.setDimensions((int) (f + 0.5), (int) (f2 + 0.5));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final double getWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe9a2679344f53533ebcbe49e40af288", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe9a2679344f53533ebcbe49e40af288")).doubleValue();
        }
        // Read straight from Baidu with no conversion and returned as a double.
        return this.overlay.getWidth();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final double getHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dba09af5ba43c1827a3f9d06d4968cb8", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dba09af5ba43c1827a3f9d06d4968cb8")).doubleValue();
        }
        return this.overlay.getHeight();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setAnchor(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b927332c131f02320a651809262ac05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b927332c131f02320a651809262ac05");
        } else {
            // Anchor fractions pass through unchanged; getAnchorU and getAnchorV read them back
            // from Baidu's X and Y anchors.
            this.overlay.setAnchor(f, f2);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final float getAnchorU() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a781d3569d0defdd514a0ca820f5c5aa", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a781d3569d0defdd514a0ca820f5c5aa")).floatValue();
        }
        // U maps to Baidu's horizontal anchor X.
        return this.overlay.getAnchorX();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final float getAnchorV() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b62b430f49b9ef4726cf4a21f69f6360", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b62b430f49b9ef4726cf4a21f69f6360")).floatValue();
        }
        // V maps to Baidu's vertical anchor Y.
        return this.overlay.getAnchorY();
    }

    /**
     * Ignores its argument and, unlike the other methods, has no PatchProxy check, so the patch
     * mechanism the other methods use cannot redirect it.
     */
    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setBearing(float f) {
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final float getBearing() {
        // Constant with no patch check; the value stays 0 whatever setBearing received.
        return 0.0f;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setPositionFromBounds(LatLngBounds latLngBounds) {
        Object[] objArr = {latLngBounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9d783ccf86e19ae5d8a8050bc19586b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9d783ccf86e19ae5d8a8050bc19586b");
        } else {
            // The SDK bounds are converted to Baidu bounds through MapObjectConverter before they
            // are forwarded.
            this.overlay.setPositionFromBounds(MapObjectConverter.toBaiduBounds(latLngBounds));
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final LatLngBounds getBounds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8396bf9c306fbbb12f51158ed74f8e38", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8396bf9c306fbbb12f51158ed74f8e38");
        }
        // After this method's own patch check, the conversion runs inline with a second check
        // against MapObjectConverter's static redirect, called with no target object and the
        // static flag set, so a patch registered for that conversion can supply the result.
        com.baidu.mapapi.model.LatLngBounds baiduBounds = this.overlay.getBounds();
        // Converts the Baidu bounds back into the SDK's own bounds type
        Object[] converterArgs = {baiduBounds};
        ChangeQuickRedirect converterRedirect = MapObjectConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(converterArgs, null, converterRedirect, true, "c244b85e34265f1e53525c03ce35f791", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(converterArgs, null, converterRedirect, true, "c244b85e34265f1e53525c03ce35f791");
        }
        // Returns null when Baidu gives no bounds or either corner is missing, so callers must
        // handle null. The left-hand null test also has to come first, because the argument list
        // reads baiduBounds.southwest and baiduBounds.northeast.
        if (baiduBounds == null || MapObjectConverter.hasNullArg(baiduBounds, baiduBounds.southwest, baiduBounds.northeast)) {
            return null;
        }
        // Each corner is converted on its own, and southwest and northeast keep their roles in the
        // new bounds.
        LatLng southwest = MapObjectConverter.LatLngConverter.toMeituanLatLng(baiduBounds.southwest);
        LatLng northeast = MapObjectConverter.LatLngConverter.toMeituanLatLng(baiduBounds.northeast);
        return new LatLngBounds(southwest, northeast);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setTransparency(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d9153fb776a145c574c6a171fdc5303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d9153fb776a145c574c6a171fdc5303");
        } else {
            // The value is inverted before it reaches Baidu: passing 0.3 stores 0.7 on the Baidu
            // overlay, and passing 1 stores 0.
            this.overlay.setTransparency(1.0f - f);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final float getTransparency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a4dfaf38587e29f5b8678b31fafc917", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a4dfaf38587e29f5b8678b31fafc917")).floatValue();
        }
        // Undoes the inversion done in setTransparency, so a stored 0.7 reads back as 0.3 and a
        // set-then-get pair round-trips up to float rounding.
        return 1.0f - this.overlay.getTransparency();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1c5d4b75678a956a4b88cf789f6f10d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1c5d4b75678a956a4b88cf789f6f10d")).booleanValue();
        }
        return this.overlay.isVisible();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setVisible(boolean z) {
        // The boolean goes into the patch argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dbf1b6b3fec62dc026d5716a62fe1f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dbf1b6b3fec62dc026d5716a62fe1f2");
        } else {
            this.overlay.setVisible(z);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e665b8052bf05ca70dcac2da1f304fc", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e665b8052bf05ca70dcac2da1f304fc")).floatValue();
        }
        return this.overlay.getZIndex();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setZIndex(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c28f3614c2bbec53b0f1d96af3159d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c28f3614c2bbec53b0f1d96af3159d4");
        } else {
            // The cast truncates and drops any fraction, so 2.9 is passed as 2, and z-indexes of
            // 2.1 and 2.9 both arrive at Baidu as 2.
            this.overlay.setZIndex((int) f);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final Bundle getExtraInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "083c48cf8ce81840cf917a16d4e9abbf", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "083c48cf8ce81840cf917a16d4e9abbf");
        }
        // The Bundle comes from Baidu as is; no copy is made here.
        return this.overlay.getExtraInfo();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void setExtraInfo(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a31e994c5f30f7bbd48d2bc58a8ae19d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a31e994c5f30f7bbd48d2bc58a8ae19d");
        } else {
            // The caller's Bundle is handed to Baidu directly, without a copy.
            this.overlay.setExtraInfo(bundle);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ffb8dc9d77c60e9e72e438135dcad4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ffb8dc9d77c60e9e72e438135dcad4e");
        } else {
            // The adapter keeps its reference after removal, so later calls on it still reach the
            // removed Baidu object.
            this.overlay.remove();
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bde883ea5dfe668d41a653bce041d08", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bde883ea5dfe668d41a653bce041d08");
        }
        // Built on every call from the wrapped overlay's hash code in decimal, so a hash code of
        // 4660 gives "4660"; two adapters over the same Baidu overlay therefore report the same
        // id.
        return String.valueOf(this.overlay.hashCode());
    }
}
