/*
 * Wraps a marker from the AMap library behind the SDK's IMarker interface, so code written against
 * IMarker can drive that marker. Nearly every method hands the call straight to the wrapped
 * marker. On the way, SDK model types (LatLng, BitmapDescriptor, MarkerOptions, animations) are
 * converted to or from their AMap counterparts, partly through ModelConverter. Before doing its
 * own work, each method except getPlatformMarker passes its arguments and a fixed key to
 * PatchProxy.isSupport; when that returns true, the call goes to PatchProxy.accessDispatch and the
 * local body is skipped. The wrapped marker is set once in the constructor, and the last position
 * read or written is kept in cachedPosition.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

/**
 * Holds no state besides the wrapped marker and a cached position. Equality and hashing follow the
 * wrapped marker, so two adapters built around the same marker compare equal.
 */
public final class MarkerAdapter implements IMarker {

    /**
     * Static, so all instances share it. Each method copies it into a local once and passes that
     * same reference to both isSupport and accessDispatch, so the check and the dispatch always
     * see one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 构造一个MarkerAdapter
     *
     * @param marker 外部生成的高德marker
     */
    public MarkerAdapter(Marker marker) {
        // The constructor goes through the same PatchProxy check as the other methods. When
        // isSupport returns true, the early return skips the field assignment below.
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f178d7c7bcba29be7744384ad9ddd8c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f178d7c7bcba29be7744384ad9ddd8c");
            return;
        }
        // There is no null check here, so a null marker is stored as given, and delegating calls
        // such as remove then throw NullPointerException.
        this.marker = marker;
    }

    //---------------需实现的接口----------------

    @Override
    public final void remove() {
        // Methods without parameters still build an empty argument array, because isSupport and
        // accessDispatch take the arguments as an array in every call.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6bb9b9e62ee2e42a4c82fd79f5f90d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6bb9b9e62ee2e42a4c82fd79f5f90d2");
        } else {
            // Only forwards to the wrapped marker. The adapter keeps its reference afterwards, so
            // getPlatformMarker and equals keep working on the removed marker.
            marker.remove();
        }
    }

    @Override
    public final Object getObject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Ternary form of the patch check: when isSupport is false, the local delegation runs;
        // otherwise the dispatched value is returned as a plain Object.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec587a320adb00aa1ca6bf957973bd80", 4611686018427387904L) ? marker.getObject() : PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec587a320adb00aa1ca6bf957973bd80");
    }

    @Override
    public final void setObject(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de57060151ddbb032262b5a2850178de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de57060151ddbb032262b5a2850178de");
        } else {
            marker.setObject(object);
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatched value is cast to String, so a dispatched result of another type would
        // throw ClassCastException at this point.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34a4ac6189e6c7b4c28afaa0c443223f", 4611686018427387904L) ? marker.getId() : (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34a4ac6189e6c7b4c28afaa0c443223f");
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the dispatched path the method returns here, and cachedPosition is left untouched.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04637a76fee3a9b100b9dcf03773383d", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04637a76fee3a9b100b9dcf03773383d");
        } else {
            // Each call reads the marker's current AMap position rather than relying on what
            // setPosition last stored, so moves made by animations or setPositionByPixels are
            // reflected.
            com.amap.api.maps.model.LatLng sourcePosition = marker.getPosition();
            // A new SDK LatLng is built from the two coordinates on every call, so callers never
            // receive the AMap object itself.
            cachedPosition = new LatLng(sourcePosition.latitude, sourcePosition.longitude);
        }
        // Returns the value just stored above, so the result always matches the wrapped marker at
        // the time of the call.
        return cachedPosition;
    }

    @Override
    public final void setPosition(@NonNull LatLng position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6330a61d4d02c2755b354af034e2425b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6330a61d4d02c2755b354af034e2425b");
        } else if (position == null) {
        } else {
            // A null position falls into the empty branch above and is ignored silently, so both
            // the marker and cachedPosition keep their previous values.
            try {
                // Converts to an AMap LatLng by copying latitude and longitude; no other fields of
                // the SDK object are carried over.
                marker.setPosition(new com.amap.api.maps.model.LatLng(position.latitude, position.longitude));
                // The cache is updated only after the AMap call returns normally, and it stores
                // the caller's own object rather than a copy.
                cachedPosition = position;
            } catch (Exception e) {
                // The exception is printed and swallowed, so the caller gets no signal that the
                // move failed and the cache keeps the old position.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final String getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatched result is cast to String; the local path returns whatever the AMap marker
        // reports.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4be064ac5b88351e2da370d7fc0675e", 4611686018427387904L) ? marker.getTitle() : (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4be064ac5b88351e2da370d7fc0675e");
    }

    @Override
    public final void setTitle(@NonNull String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a278473b0bfdec29fe598a76d060e7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a278473b0bfdec29fe598a76d060e7ee");
        } else {
            // @NonNull is only an annotation here, so a null title reaches the AMap marker
            // unchecked.
            marker.setTitle(title);
        }
    }

    @Override
    public final String getSnippet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3e16178e308d109834477d944d0bd54", 4611686018427387904L) ? marker.getSnippet() : (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3e16178e308d109834477d944d0bd54");
    }

    @Override
    public final void setSnippet(@NonNull String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9112ff74b23df63e21bcf7c69cd50fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9112ff74b23df63e21bcf7c69cd50fbe");
        } else {
            // As with setTitle, the annotation does not stop a null snippet from being passed
            // through.
            marker.setSnippet(s);
        }
    }

    @Override
    public final void setIcon(@NonNull BitmapDescriptor icon) {
        Object[] objArr = {icon};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65a90f516ecee386ac949cd8d01e4f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65a90f516ecee386ac949cd8d01e4f26");
        } else if (icon == null || icon.getBitmap() == null) {
        } else {
            // A null icon, or an icon whose getBitmap is null, falls into the empty branch above,
            // and the current icon stays in place.
            try {
                // Only the bitmap crosses over: it is re-wrapped with AMap's own
                // BitmapDescriptorFactory.fromBitmap, and any other state of the SDK descriptor is
                // not copied.
                final com.amap.api.maps.model.BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromBitmap(icon.getBitmap());
                marker.setIcon(defaultMarker);
            } catch (Exception e) {
                // Conversion or setIcon failures are printed and swallowed, leaving the marker
                // with its previous icon.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setAnchor(float u, float v) {
        // Float arguments are boxed with Float.valueOf, because the patch check takes its
        // arguments as an Object array.
        Object[] objArr = {Float.valueOf(u), Float.valueOf(v)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32d1c61a37affc6359e339ba1c9c010f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32d1c61a37affc6359e339ba1c9c010f");
        } else {
            // u and v are passed through unchanged; no range check is made here.
            marker.setAnchor(u, v);
        }
    }

    @Override
    public final boolean isDraggable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched result is unboxed from Boolean, so a null return from the dispatch would
        // throw NullPointerException here.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d223426ad47a75a7b5eb36c9fa2a99b", 4611686018427387904L) ? marker.isDraggable() : ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d223426ad47a75a7b5eb36c9fa2a99b")).booleanValue();
    }

    @Override
    public final void setDraggable(boolean draggable) {
        // Boolean arguments go into the array as a Byte, for example setDraggable(true) passes
        // {(byte) 1} and false passes {(byte) 0}.
        Object[] objArr = {Byte.valueOf(draggable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a24a39bdc2595fae09956a064a7b1347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a24a39bdc2595fae09956a064a7b1347");
        } else {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public final void showInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdd9fc76c4b6a1271c465f8f6ab3bb15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdd9fc76c4b6a1271c465f8f6ab3bb15");
        } else {
            marker.showInfoWindow();
        }
    }

    @Override
    public final void hideInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "733296d60acc57aced1c16c6ec1e25e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "733296d60acc57aced1c16c6ec1e25e3");
        } else {
            marker.hideInfoWindow();
        }
    }

    @Override
    public final boolean isInfoWindowShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcd3ccd98c4d506db9eda8a687aca912", 4611686018427387904L) ? marker.isInfoWindowShown() : ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcd3ccd98c4d506db9eda8a687aca912")).booleanValue();
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9280b34be2d0b4f4f2c9efbaf6373e6d", 4611686018427387904L) ? marker.isVisible() : ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9280b34be2d0b4f4f2c9efbaf6373e6d")).booleanValue();
    }

    @Override
    public final void setVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b828addc481af3789216ed276d5f6643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b828addc481af3789216ed276d5f6643");
        } else {
            marker.setVisible(visible);
        }
    }

    @Override
    public final void setRotateAngle(float rotateAngle) {
        Object[] objArr = {Float.valueOf(rotateAngle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2ed72eeaca6b9b313c41d215ddd88f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2ed72eeaca6b9b313c41d215ddd88f3");
        } else {
            // The angle is passed unchanged here, unlike startAnimation, which negates rotation
            // angles before handing them to AMap.
            marker.setRotateAngle(rotateAngle);
        }
    }

    @Override
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78f7a9f0173eefba653430bff136b3b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78f7a9f0173eefba653430bff136b3b8");
        } else {
            // Delegates to the AMap marker's destroy. The adapter itself keeps its references, and
            // no local cleanup is done.
            marker.destroy();
        }
    }

    @Override
    public final void startAnimation(Animation animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80c08652016e6a82f7560431b045780b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80c08652016e6a82f7560431b045780b");
        } else if (animation == null) {
        } else {
            // Converts the SDK animation into the matching AMap animation by type. It then copies
            // duration, interpolator and listener onto it, and finally sets and starts it on the
            // marker. A null animation is ignored by the empty branch above.
            try {
                com.amap.api.maps.model.animation.Animation animat = null;
                // Each case casts the animation to the class its type names. A getType value that
                // does not match the runtime class throws ClassCastException, and a null type
                // throws NullPointerException from the enum switch; both are caught below.
                switch (animation.getType()) {
                    case TRANSLATE:
                        TranslateAnimation tranA = (TranslateAnimation) animation;
                        // The target point is converted with ModelConverter.toAmapLatLng; no other
                        // translation settings are passed to the constructor.
                        animat = new com.amap.api.maps.model.animation.TranslateAnimation(ModelConverter
                                .toAmapLatLng(tranA.getTarget()));
                        break;
                    case ALPHA:
                        AlphaAnimation aplhaA = (AlphaAnimation) animation;
                        // The start and end alpha values are copied unchanged in the same from, to
                        // order.
                        animat = new com.amap.api.maps.model.animation.AlphaAnimation(aplhaA
                                .getFromAlpha(), aplhaA.getToAlpha());
                        break;
                    case ROTATE:
                        RotateAnimation ra = (RotateAnimation) animation;
                        // For example, fromdegree 30 and todegree 90 become -30 and -90 in the
                        // AMap constructor. The three pivot values pass through unchanged.
                        final float from = ra.getFromdegree();
                        final float to = ra.getTodegree();
                        // 高德的旋转方向与本SDK相反，故角度取反
                        animat = new com.amap.api.maps.model.animation.RotateAnimation(0.0f - from, 0.0f - to,
                                ra.getPivotx(), ra.getPivoty(), ra.getPivotz());
                        break;
                    case SCALE:
                        ScaleAnimation sa = (ScaleAnimation) animation;
                        // The AMap constructor takes fromX, toX, fromY, toY in that order,
                        // matching the getter order used here.
                        animat = new com.amap.api.maps.model.animation.ScaleAnimation(sa.getFromX(), sa.getToX(),
                                sa.getFromY(), sa.getToY());
                        break;
                    case EMERGE:
                        EmergeAnimation ea = (EmergeAnimation) animation;
                        // Like TRANSLATE, only the target point is carried over, converted by
                        // ModelConverter.
                        final com.amap.api.maps.model.animation.EmergeAnimation emergeAnimation =
                                new com.amap.api.maps.model.animation.EmergeAnimation(
                                        ModelConverter.toAmapLatLng(ea.getTarget()));
                        animat = emergeAnimation;
                        break;
                    case SET:
                        // The shareInterpolator flag is copied into the new AMap set before any
                        // children are added.
                        final com.amap.api.maps.model.animation.AnimationSet animationSet =
                                new com.amap.api.maps.model.animation.AnimationSet(((AnimationSet) animation).isShareInterpolator());
                        AnimationSet as = (AnimationSet) animation;
                        // Items are converted in list order by an instanceof chain, and each
                        // matched branch adds its item and moves on. Items of any other type,
                        // including a nested AnimationSet, match no branch and are dropped without
                        // notice. Only each item's constructor values are carried over, not its
                        // own duration, interpolator or listener.
                        for (Animation item : as.getAnimationList()) {
                            if (item instanceof AlphaAnimation) {
                                AlphaAnimation aa = (AlphaAnimation) item;
                                final com.amap.api.maps.model.animation.AlphaAnimation alphaAnimation =
                                        new com.amap.api.maps.model.animation.AlphaAnimation(
                                                aa.getFromAlpha(),
                                                aa.getToAlpha());
                                animationSet.addAnimation(alphaAnimation);
                                continue;
                            }
                            if (item instanceof RotateAnimation) {
                                RotateAnimation ra1 = (RotateAnimation) item;
                                // Rotation angles inside a set are negated exactly as in the
                                // single ROTATE case; pivots are unchanged.
                                final com.amap.api.maps.model.animation.RotateAnimation rotateAnimation =
                                        new com.amap.api.maps.model.animation.RotateAnimation(
                                                0.0f - ra1.getFromdegree(),
                                                0.0f - ra1.getTodegree(), ra1.getPivotx(),
                                                ra1.getPivoty(), ra1.getPivotz());
                                animationSet.addAnimation(rotateAnimation);
                                continue;
                            }
                            if (item instanceof ScaleAnimation) {
                                ScaleAnimation sa2 = (ScaleAnimation) item;
                                final com.amap.api.maps.model.animation.ScaleAnimation scaleAnimation =
                                        new com.amap.api.maps.model.animation.ScaleAnimation(sa2.getFromX(),
                                                sa2.getToX(), sa2.getFromY(), sa2.getToY());
                                animationSet.addAnimation(scaleAnimation);
                                continue;
                            }
                            // Translate and emerge children have their target converted through
                            // ModelConverter, as in the single-animation cases.
                            if (item instanceof TranslateAnimation) {
                                TranslateAnimation ta1 = (TranslateAnimation) item;
                                final com.amap.api.maps.model.animation.TranslateAnimation translateAnimation =
                                        new com.amap.api.maps.model.animation.TranslateAnimation(
                                                ModelConverter.toAmapLatLng(ta1.getTarget()));
                                animationSet.addAnimation(translateAnimation);
                                continue;
                            }
                            if (item instanceof EmergeAnimation) {
                                EmergeAnimation ea1 = (EmergeAnimation) item;
                                final com.amap.api.maps.model.animation.EmergeAnimation childEmergeAnimation =
                                        new com.amap.api.maps.model.animation.EmergeAnimation(
                                                ModelConverter.toAmapLatLng(ea1.getTarget()));
                                animationSet.addAnimation(childEmergeAnimation);
                            }
                        }
                        // The duration, interpolator and listener applied below go onto the set as
                        // a whole.
                        animat = animationSet;
                        break;
                }
                // animat is still null only when getType matches none of the cases, since the
                // switch has no default. In that case nothing is started and no error is raised.
                if (animat == null) {
                    return;
                }
                // The duration is copied only when it is positive. A zero or negative duration
                // leaves the AMap animation with whatever duration it was constructed with.
                if (animation.getDuration() > 0) {
                    animat.setDuration(animation.getDuration());
                }
                if (animation.getInterpolator() != null) {
                    // The interpolator object is handed over as is, with no conversion; a null
                    // interpolator leaves the AMap default in place.
                    animat.setInterpolator(animation.getInterpolator());
                }
                // Captured in a final local so the anonymous wrapper below can call it.
                final Animation.AnimationListener listener = animation.getAnimationListener();
                if (listener != null) {
                    // Only the start and end callbacks exist on this wrapper, and each forwards to
                    // the caller's listener after its own patch check.
                    animat.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                        // This static field belongs to the anonymous class and shadows the
                        // adapter's field inside the wrapper's two methods.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onAnimationStart() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4af0ed96f781e8304e38f717d533e1a7", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4af0ed96f781e8304e38f717d533e1a7");
                            } else {
                                listener.onAnimationStart();
                            }
                        }

                        @Override
                        public final void onAnimationEnd() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3fe40ecfa42484eafc8a5da1d392545", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3fe40ecfa42484eafc8a5da1d392545");
                            } else {
                                listener.onAnimationEnd();
                            }
                        }
                    });
                }
                // setAnimation must come before startAnimation, because startAnimation takes no
                // argument and runs the animation last set on the marker.
                marker.setAnimation(animat);
                marker.startAnimation();
            } catch (Exception e) {
                // Any exception during conversion, setup or start is printed and swallowed, so the
                // caller gets no failure signal.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "564dcd062f795b7dd354c7f82b8f0ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "564dcd062f795b7dd354c7f82b8f0ebc");
        } else {
            // Delegates directly; no local ordering state is kept.
            marker.setToTop();
        }
    }

    @Override
    public final void setMarkerOptions(MarkerOptions markerOptions) {
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d81f77e8b8886918e36b865f5716b491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d81f77e8b8886918e36b865f5716b491");
        } else {
            // The whole option set is converted by ModelConverter.toAmapMarkerOptions and applied
            // in one call. cachedPosition is not updated here.
            marker.setMarkerOptions(ModelConverter.toAmapMarkerOptions(markerOptions));
        }
    }

    @Override
    public final MarkerOptions getOptions(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13897ef72b8b3f43a77f22da2ca58102", 4611686018427387904L)) {
            return (MarkerOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13897ef72b8b3f43a77f22da2ca58102");
        }
        // Reads the AMap marker's options and rebuilds an SDK MarkerOptions from them field by
        // field.
        com.amap.api.maps.model.MarkerOptions amapOptions = marker.getOptions();
        Object[] objArr2 = {amapOptions};
        // This second patch check uses ModelConverter's static field, a null target and the static
        // flag true. When that dispatch is supported, its result is returned as the whole answer.
        ChangeQuickRedirect changeQuickRedirect3 = ModelConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "2c33df225b18583d41dfe39774b159c8", 4611686018427387904L)) {
            return (MarkerOptions) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "2c33df225b18583d41dfe39774b159c8");
        }
        // Options that ModelConverter rejects yield null, so callers must handle a null result.
        if (ModelConverter.isInvalidOptions(amapOptions)) {
            return null;
        }
        MarkerOptions options = new MarkerOptions();
        if (amapOptions.getIcon() != null) {
            // The icon crosses over only as its bitmap, re-wrapped by the SDK's own
            // BitmapDescriptorFactory.
            options.icon(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(amapOptions.getIcon().getBitmap()));
        }
        if (amapOptions.getPosition() != null) {
            options.position(ModelConverter.toSankuaiLatLng(amapOptions.getPosition()));
        }
        // The anchor is copied only when neither coordinate equals -1.0f. For example, U 0.5 and V
        // 1.0 are copied, while U 0.5 and V -1.0 leave the new options at their default anchor.
        if (amapOptions.getAnchorU() != -1.0f && amapOptions.getAnchorV() != -1.0f) {
            options.anchor(amapOptions.getAnchorU(), amapOptions.getAnchorV());
        }
        // TextUtils.isEmpty is true for both null and the empty string, so neither is copied, and
        // the new options keep their own defaults.
        if (!TextUtils.isEmpty(amapOptions.getSnippet())) {
            options.snippet(amapOptions.getSnippet());
        }
        if (!TextUtils.isEmpty(amapOptions.getTitle())) {
            options.title(amapOptions.getTitle());
        }
        // These five values are copied unconditionally, with no sentinel checks.
        options.draggable(amapOptions.isDraggable());
        options.visible(amapOptions.isVisible());
        options.zIndex(amapOptions.getZIndex());
        options.infoWindowEnable(amapOptions.isInfoWindowEnable());
        options.setInfoWindowOffsetY(amapOptions.getInfoWindowOffsetY());
        return options;
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched result is unboxed from Float; otherwise the AMap z-index is returned
        // directly.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3305a56ba585e12587fe82975ac3d19", 4611686018427387904L) ? marker.getZIndex() : ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3305a56ba585e12587fe82975ac3d19")).floatValue();
    }

    @Override
    public final void setZIndex(float v) {
        Object[] objArr = {Float.valueOf(v)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8572f4a41a2a2c1fa01bea605e3e022f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8572f4a41a2a2c1fa01bea605e3e022f");
        } else {
            // The value is passed through unchanged, with no range check.
            marker.setZIndex(v);
        }
    }

    @Override
    public final void setPositionByPixels(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5293134a1df78d313d0fabf073024313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5293134a1df78d313d0fabf073024313");
        } else {
            // Pixel coordinates go straight to the AMap marker, and cachedPosition is not updated;
            // getPosition still returns the marker's real position, because it rereads it.
            marker.setPositionByPixels(x, y);
        }
    }

    @Override
    public final void setClickable(boolean clickable) {
        Object[] objArr = {Byte.valueOf(clickable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bde9b4a3f6bf765a21499e2015910096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bde9b4a3f6bf765a21499e2015910096");
        } else {
            // Delegates directly; the flag is boxed as a Byte for the patch check above.
            marker.setClickable(clickable);
        }
    }

    @Override
    public final void setInfoWindowEnable(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42c48cde0d549524afd9cac2e0bc43ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42c48cde0d549524afd9cac2e0bc43ff");
        } else {
            // Delegates directly; isInfoWindowEnable reads the value back from the AMap marker
            // rather than from local state.
            marker.setInfoWindowEnable(enable);
        }
    }

    @Override
    public final boolean isInfoWindowEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29b138862f2e0308a4007f86de0d6dec", 4611686018427387904L) ? marker.isInfoWindowEnable() : ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29b138862f2e0308a4007f86de0d6dec")).booleanValue();
    }

    //---------------补充的帮助方法----------------

    @Override
    public final Object getPlatformMarker() {
        // Returns the exact AMap marker given to the constructor, without a patch check; callers
        // must cast it from Object.
        return marker;
    }

    @Override
    public final boolean equals(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "759e973326dc4174ca38fba48d4f2732", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "759e973326dc4174ca38fba48d4f2732")).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // The getClass comparison rejects null and every other type; because the class is
            // final, this matches an instanceof test.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MarkerAdapter arg = (MarkerAdapter) o;
            // Equality is decided entirely by the wrapped markers, so cachedPosition plays no
            // part.
            return marker.equals(arg.marker);
        }
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the wrapped marker's hash, which keeps hashCode consistent with equals.
        return !PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94453a2a7d1b57ef256662ffeb2bb134", 4611686018427387904L) ? marker.hashCode() : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94453a2a7d1b57ef256662ffeb2bb134")).intValue();
    }

    /**
     * The wrapped AMap marker. It is assigned only in the constructor, and every delegating call
     * goes through it.
     */
    private Marker marker;
    /**
     * Written by getPosition and by a successful setPosition. It is read only as getPosition's
     * return value, after getPosition has just overwritten it.
     */
    private LatLng cachedPosition;
}
