/*
 * Holds one map pin's data for the order-detail map: status code, coordinates stored as integer
 * micro-degrees, icon, optional info-window text and time bean, plus the Marker it is shown as.
 * Coordinates become a LatLng lazily and are cached. createMarkerView inflates a MarkerView and
 * binds this holder to it. Text stored by setInfo stays put until refreshInfo pushes it through
 * showInfoView, which needs the marker field assigned and visible first, so the marker must be set
 * before refreshInfo has any effect.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;

import com.meituan.android.legwork.bean.orderDetail.DetailTimeBean;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

public final class MarkerHolder {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 状态码
     */
    int statusCode;

    /**
     * 纬度
     */
    private long latitudeE6;

    /**
     * 经度
     */
    private long longitudeE6;

    /**
     * 经纬度
     */
    private LatLng latLng;

    /**
     * 坐标点图标资源id
     */
    int iconRes;

    /**
     * 气泡文字
     */
    private @Nullable Pair<CharSequence, CharSequence> infoPair;

    /**
     * 时间相关的bean
     */
    @Nullable DetailTimeBean timeBean;

    /**
     * 地图标记
     */
    Marker marker;

    int type;

    String orderId;

    String infoTitle;

    boolean selected;

    /**
     * Leaves every field at its default: both coordinates are 0, so getLatLng yields (0.0, 0.0),
     * and iconRes stays 0 without the gray-pin fallback the other constructor applies.
     */
    public MarkerHolder() {
    }

    /**
     * Coordinates arrive as degrees times one million; for example, latE6 39904200 becomes 39.9042
     * in getLatLng.
     */
    public MarkerHolder(int statusCode, long latE6, long lngE6, @DrawableRes int iconRes) {
        if (PatchProxy.isSupport(new Object[]{statusCode, latE6, lngE6, iconRes}, this, patchRedirect, false, "e67c129e40ae666fdab4c8ad47510c3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{statusCode, latE6, lngE6, iconRes}, this, patchRedirect, false, "e67c129e40ae666fdab4c8ad47510c3f");
            return;
        }

        this.statusCode = statusCode;
        this.latitudeE6 = latE6;
        this.longitudeE6 = lngE6;
        // An icon id of 0 means none was given, so the gray pin drawable is used instead.
        this.iconRes = iconRes == 0 ? R.drawable.legwork_pin_gray : iconRes;

    }

    public final LatLng getLatLng() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb8b72ab7a3d80eb229f11b9b1679754", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb8b72ab7a3d80eb229f11b9b1679754");
        }

        // Built once and cached; the E6 fields are private and set only in the constructor, so the
        // cached value never goes stale.
        if (latLng == null) {
            // Dividing by the double 1e6 keeps the fraction: 39904200 / 1e6 is 39.9042, whereas an
            // integer divide by 1000000 would give 39.
            latLng = new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6);
        }

        return latLng;
    }

    public final void setInfo(CharSequence title, CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{title, content}, this, patchRedirect, false, "58a7331b8708ceed3b4c915ee33e8c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, content}, this, patchRedirect, false, "58a7331b8708ceed3b4c915ee33e8c2a");
            return;
        }

        // Only stores the text; nothing is shown until refreshInfo is called.
        this.infoPair = new Pair<>(title, content);
    }

    /**
     * 创建大头针
     */
    public final MarkerView createMarkerView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "c4cb4bf8e3eb34fed1a3442913e60d6d", 4611686018427387904L)) {
            return (MarkerView) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "c4cb4bf8e3eb34fed1a3442913e60d6d");
        }

        // Inflated with a null parent, so the root is not attached to any container; the cast
        // requires the layout's root element to be a MarkerView.
        MarkerView markerView = (MarkerView) LayoutInflater.from(context).inflate(R.layout.legwork_detail_map_marker, null);
        markerView.setData(this);
        return markerView;
    }

    public final boolean isInfoVisible() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5eb8c7c8ad19cd9b1645ab660869a949", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5eb8c7c8ad19cd9b1645ab660869a949");
        }

        // False both when no marker has been attached and when it is hidden; showInfoView relies
        // on this to refuse to draw.
        return marker != null && marker.isVisible();
    }

    public final String getInfoText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ae205e88d169bef0b34e2f37e76b6986", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ae205e88d169bef0b34e2f37e76b6986");
        }

        // Returns only the title half of the pair and ignores content; an unset or empty title
        // gives "" rather than null.
        return this.infoPair != null && !TextUtils.isEmpty(infoPair.first) ? infoPair.first.toString() : "";
    }

    public final void refreshInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "af09715d81c6cb436f86d45a91861e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "af09715d81c6cb436f86d45a91861e3c");
            return;
        }

        // Nothing has been stored with setInfo yet, so there is no text to show.
        if (this.infoPair == null) {
            return;
        }

        // Re-shows the stored pair; showInfoView drops calls made while the marker is missing or
        // hidden, so this repeats them once it is visible.
        showInfoView(this.infoPair.first, this.infoPair.second);
    }

    public final void showInfoView(CharSequence title, CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{title, content}, this, patchRedirect, false, "286bfa8b132f9c33aee576558d1c0830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, content}, this, patchRedirect, false, "286bfa8b132f9c33aee576558d1c0830");
            return;
        }

        // Bails out with a warning when the marker is missing or hidden, so the marker calls below
        // never run on a null marker.
        if (!isInfoVisible()) {
            LogUtils3.warn("MarkerHolder", "showInfoView is useless! Marker is null or invisible!");
            return;
        }

        // Both parts empty (null counts as empty) is refused; one non-empty part is enough to show
        // the window.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            LogUtils3.warn("MarkerHolder", "showInfoView is useless! Content is empty!");
            return;
        }
        Pair<CharSequence, CharSequence> pair = new Pair<>(title, content);
        // The pair goes into the marker's object slot, and the text passed to setTitle is a fixed
        // literal, so the real title and content travel only through this object.
        marker.setObject(pair);
        marker.setTitle("title");
        // Called last, after the object is attached, so the window opens with the new pair.
        marker.showInfoWindow();
    }

}
