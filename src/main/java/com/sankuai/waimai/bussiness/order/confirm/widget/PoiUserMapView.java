/*
 * Shows a small map that cannot be moved or zoomed, with one marker at the user position using a
 * fixed icon and one at the shop position built from an inflated layout holding a round avatar and
 * an optional label, then frames the camera around them. Callers set the two positions, optional
 * bound padding and the public labelText and avatarUrl fields, then call updateMarkers.
 * updateMarkers removes the previous markers, inflates and measures the layout, moves the camera
 * through moveCameraToFit, and adds the layout marker only when the avatar request ends. Each
 * method and constructor first checks PatchProxy and, when it reports support, forwards the call
 * and skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.WmImageLoader;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 地图用户位置icon组件
 */
public class PoiUserMapView extends TextureMapView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Obtained once in initMap. If getMap returned null it stays null, and each step that adds
     * markers or moves the camera is then skipped.
     */
    private AMap aMap;
    // 用户和商家的位置，需外部传入
    private LatLng userPosition;
    /**
     * Used as the position of the avatar marker and as the required point of the camera bounds;
     * moveCameraToFit does nothing while it is unset or fails isValidLatLng.
     */
    private LatLng poiPosition;
    // 标签文案，非空时使用带标签的marker布局
    public String labelText;
    /**
     * Recomputed from labelText on every updateMarkers call; it selects the layout, the avatar
     * marker's vertical anchor and the extra padding used in moveCameraToFit.
     */
    private boolean hasLabel;
    // 头像链接
    public String avatarUrl;
    // marker宽度,用于调整bounds
    private int markerWidth;
    // 每次更新前需移除的旧marker
    private Marker userMarker;
    /**
     * poiMarker is the fixed-icon marker added at userPosition, while userMarker holds the avatar
     * layout added at poiPosition. Both references are kept after remove is called on them.
     */
    private Marker poiMarker;

    /**
     * Each constructor runs initMap right after the super constructor, so the map settings are
     * applied whichever constructor is used.
     */
    public PoiUserMapView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e843e4bc385cbf4c660b3b4c89a7be0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e843e4bc385cbf4c660b3b4c89a7be0");
        } else {
            initMap();
        }
    }

    public PoiUserMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed44373d3e2a216450bba85e5163edf5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed44373d3e2a216450bba85e5163edf5");
        } else {
            initMap();
        }
    }

    public PoiUserMapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60d0b1d0d43eda363877c7cbea164b25", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60d0b1d0d43eda363877c7cbea164b25");
        } else {
            initMap();
        }
    }

    public PoiUserMapView(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
        Object[] objArr = {context, aMapOptions};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdf5201d235e2c19226043f0013fb7d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdf5201d235e2c19226043f0013fb7d6");
        } else {
            initMap();
        }
    }

    /**
     * Fetches the map once and turns off every gesture and on-screen control listed here. The aMap
     * null check means later calls do nothing; if getMap returns null, aMap stays null and no
     * settings are applied.
     */
    private void initMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cbe641e22444e07a3f4780f63433841", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cbe641e22444e07a3f4780f63433841");
        } else if (this.aMap == null) {
            this.aMap = getMap();
            if (this.aMap == null) {
                return;
            }
            UiSettings uiSettings = this.aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setGestureScaleByMapCenter(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setZoomInByScreenCenter(false);
            uiSettings.setLogoBottomMargin(-50);
        }
    }

    /**
     * Only stores the position; nothing is drawn until updateMarkers runs. Returning this lets the
     * setters be chained.
     */
    public final PoiUserMapView setUserLocation(double latitude, double longitude) {
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9850bdf3814f8a6c139013944e9e746d", 4611686018427387904L)) {
            return (PoiUserMapView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9850bdf3814f8a6c139013944e9e746d");
        }
        this.userPosition = new LatLng(latitude, longitude);
        return this;
    }

    /**
     * Stores the shop position for the next updateMarkers call; without a valid value there the
     * camera is not moved at all.
     */
    public final PoiUserMapView setPoiLocation(double latitude, double longitude) {
        Object[] objArr = {Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0a9b228993f4822d0d2a498d147c363", 4611686018427387904L)) {
            return (PoiUserMapView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0a9b228993f4822d0d2a498d147c363");
        }
        this.poiPosition = new LatLng(latitude, longitude);
        return this;
    }

    // maps bounds 四周留白，默认为0
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;

    /**
     * Takes left, right, top, bottom in that order, which differs from the left, top, right,
     * bottom order newLatLngBoundsRect receives in moveCameraToFit. The values are pixels added to
     * the extra space moveCameraToFit reserves for the markers.
     */
    public final PoiUserMapView setBoundsPadding(int left, int right, int top, int bottom) {
        Object[] objArr = {Integer.valueOf(left), Integer.valueOf(right), Integer.valueOf(top), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ddaa06572364fdc23754797f637a8fa", 4611686018427387904L)) {
            return (PoiUserMapView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ddaa06572364fdc23754797f637a8fa");
        }
        this.leftPadding = left;
        this.rightPadding = right;
        this.topPadding = top;
        this.bottomPadding = bottom;
        return this;
    }

    /**
     * Rebuilds both markers from the current fields. Call it after the setters and after assigning
     * labelText and avatarUrl, since those two fields are read only here.
     */
    public final void updateMarkers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e30384e9bd1b4714e450b1f6b27e7593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e30384e9bd1b4714e450b1f6b27e7593");
            return;
        }
        // Removes the markers added by the previous call before new ones are created.
        if (this.userMarker != null) {
            this.userMarker.remove();
        }
        if (this.poiMarker != null) {
            this.poiMarker.remove();
        }
        // The fixed-icon marker is added only when userPosition passes isValidLatLng; an anchor of
        // 0.5, 0.5 centres the icon on that position.
        if (this.aMap != null && isValidLatLng(this.userPosition)) {
            this.poiMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(this.userPosition).draggable(false).title("").icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.decodeResource(getResources(), R.drawable.wm_common_self_delivery_self_icon))));
        }
        // A null or empty labelText gives hasLabel false and the plain layout; any other text
        // selects the labelled layout and is written into its distance view.
        this.hasLabel = TextUtils.isEmpty(this.labelText) ^ true;
        View inflate = LayoutInflater.from(getContext()).inflate(this.hasLabel ? R.layout.wm_common_self_delivery_layout_map_marker_poi_with_label : R.layout.wm_common_self_delivery_layout_map_marker_poi, null);
        if (this.hasLabel) {
            ((TextView) inflate.findViewById(R.id.distance)).setText(this.labelText);
        }
        // markerWidth must be measured before moveCameraToFit runs, because that method uses half
        // of it as left and top padding when there is no valid user position.
        this.markerWidth = measureWidth(inflate);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.img_map_avator);
        // The avatar is requested at 25dp square, and the transforms fit it to that fixed size and
        // then crop it round.
        int avatarWidth = DisplayUtils.dp2px(getContext(), 25.0f);
        int avatarHeight = DisplayUtils.dp2px(getContext(), 25.0f);
        final View view = inflate;
        // The camera moves now, before the avatar arrives, because the avatar marker is added
        // later in a callback; the framing does not wait on the image load.
        moveCameraToFit(this.userPosition, this.poiPosition);
        ImageConfig.Builder builder = WmImageLoader.newBuilder();
        builder.context = getContext();
        builder.quality = ImageQualityUtil.getQuality(0);
        ImageConfig.Builder request = (ImageConfig.Builder) builder.width(avatarWidth).height(avatarHeight).transforms(new BitmapTransformation[]{new FixedSizeTransform(avatarWidth, avatarHeight), new RoundAndCenterCropTransform(getContext(), true)});
        request.url = this.avatarUrl;
        request.defaultResId = R.drawable.wm_common_self_delivery_avatar_default;
        // Both callbacks add the layout marker at poiPosition. onFailure leaves the image view as
        // inflated, while onSuccess puts the bitmap in it before fromView turns the view into the
        // icon.
        request.load(new ImageConfig.LoadCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
            public final void onFailure() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "894d48e9601b0c449142e606dd6ddc4f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "894d48e9601b0c449142e606dd6ddc4f");
                } else if (aMap != null) {
                    userMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, hasLabel ? 0.94382f : 0.871795f).position(poiPosition).draggable(false).title("").icon(BitmapDescriptorFactory.fromView(view)));
                }
            }

            @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
            public final void onSuccess(Bitmap bitmap) {
                Object[] objArr2 = {bitmap};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7dd0af0ec737b27e8a512ff9a127e19f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7dd0af0ec737b27e8a512ff9a127e19f");
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // The vertical anchor fraction is picked from hasLabel to match the inflated
                // layout; onFailure uses the same two values.
                float f = hasLabel ? 0.94382f : 0.871795f;
                if (aMap != null) {
                    userMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, f).position(poiPosition).draggable(false).title("").icon(BitmapDescriptorFactory.fromView(view)));
                }
            }
        });
    }

    /**
     * A position is valid only when it is non-null and neither latitude nor longitude equals
     * exactly 0.0; for example (0.0, 120.0) and (30.0, 0.0) are both rejected. Double.compare
     * treats -0.0 as different from 0.0, so -0.0 passes.
     */
    private boolean isValidLatLng(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "148d32ca04e9a88532a1d58b976a76b7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "148d32ca04e9a88532a1d58b976a76b7")).booleanValue() : (latLng == null || Double.compare(latLng.latitude, 0.0d) == 0 || Double.compare(latLng.longitude, 0.0d) == 0) ? false : true;
    }

    private int measureWidth(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c35dc582bb5832d8de26028fd2b95882", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c35dc582bb5832d8de26028fd2b95882")).intValue();
        }
        if (view == null) {
            return 0;
        }
        // With UNSPECIFIED the detached view reports its natural width. A null view gives
        // 0.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring the detached view here is what gives markerWidth its value in updateMarkers.
        view.measure(makeMeasureSpec, makeMeasureSpec);
        return view.getMeasuredWidth();
    }

    /**
     * Frames the camera either on latLng2 alone or on both positions, and returns without moving
     * when the map is missing or latLng2 fails isValidLatLng. When latLng is valid, the bounds are
     * built from the poiPosition and userPosition fields; updateMarkers passes those same fields
     * as the arguments.
     */
    private void moveCameraToFit(LatLng latLng, LatLng latLng2) {
        Object[] objArr = {latLng, latLng2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2177edd7974ccc6326afbcc2d28460d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2177edd7974ccc6326afbcc2d28460d");
        } else if (this.aMap == null || !isValidLatLng(latLng2)) {
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Without a valid user position, the bounds are a 0.001-degree cross around latLng2,
            // so they have real size instead of being a single point. For example, (30.0, 120.0)
            // spans 29.999 to 30.001 by 119.999 to 120.001.
            if (!isValidLatLng(latLng)) {
                Iterator<LatLng> it = surroundingPoints(new LatLng(latLng2.latitude, latLng2.longitude), 0.001d).iterator();
                while (it.hasNext()) {
                    builder.include(it.next());
                }
                // Adds half the marker width on the left and top, 84dp with a label or 34dp
                // without on the right, and 12dp at the bottom, each on top of the caller's
                // padding. For example, markerWidth 120 and leftPadding 0 give a left padding of
                // 60 pixels.
                int left = this.leftPadding + this.markerWidth / 2;
                int right = this.rightPadding + DisplayUtils.dp2px(getContext(), this.hasLabel ? 84.0f : 34.0f);
                int top = this.topPadding + this.markerWidth / 2;
                int bottom = this.bottomPadding + DisplayUtils.dp2px(getContext(), 12.0f);
                this.aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, top, right, bottom));
                return;
            }
            builder.include(this.poiPosition);
            builder.include(this.userPosition);
            // A 0.00001-degree cross around the user position keeps the bounds from collapsing to
            // a point when both positions coincide.
            Iterator<LatLng> it2 = surroundingPoints(this.userPosition, 1.0E-5d).iterator();
            while (it2.hasNext()) {
                builder.include(it2.next());
            }
            int right = this.rightPadding;
            int bottom = this.bottomPadding;
            // The extra space depends on relative latitude. If the shop lies north of, level with,
            // or within 0.00001 degrees south of the user, right gets 84dp or 34dp and bottom gets
            // 12dp; otherwise right gets 12dp and bottom 5dp. For example, with the user at 30.0,
            // a shop at 30.002 takes the first branch and one at 29.99 takes the second.
            if (Double.compare(this.poiPosition.latitude, this.userPosition.latitude - 1.0E-5d) >= 0) {
                right += DisplayUtils.dp2px(getContext(), this.hasLabel ? 84.0f : 34.0f);
                bottom += DisplayUtils.dp2px(getContext(), 12.0f);
            } else {
                right += DisplayUtils.dp2px(getContext(), 12.0f);
                bottom += DisplayUtils.dp2px(getContext(), 5.0f);
            }
            // Left and top each get 50dp with a label or 17dp without, plus the caller's padding.
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), this.leftPadding + DisplayUtils.dp2px(getContext(), this.hasLabel ? 50.0f : 17.0f), this.topPadding + DisplayUtils.dp2px(getContext(), this.hasLabel ? 50.0f : 17.0f), right, bottom));
        }
    }

    // 地图计算bounds给定范围偏差
    private ArrayList<LatLng> surroundingPoints(LatLng latLng, double offset) {
        Object[] objArr = {latLng, Double.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54d2f47d38ad685183e9f1efdf161aa3", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54d2f47d38ad685183e9f1efdf161aa3");
        }
        // Returns null for a null centre. Otherwise it returns five points: the centre shifted by
        // offset to the north, south, east and west, plus the centre itself.
        if (latLng == null) {
            return null;
        }
        ArrayList<LatLng> arrayList = new ArrayList<>();
        arrayList.add(new LatLng(latLng.latitude + offset, latLng.longitude));
        arrayList.add(new LatLng(latLng.latitude - offset, latLng.longitude));
        arrayList.add(new LatLng(latLng.latitude, latLng.longitude + offset));
        arrayList.add(new LatLng(latLng.latitude, latLng.longitude - offset));
        arrayList.add(latLng);
        return arrayList;
    }
}
