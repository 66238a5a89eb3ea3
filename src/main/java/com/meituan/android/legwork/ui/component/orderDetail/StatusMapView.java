package com.meituan.android.legwork.ui.component.orderDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.bean.orderDetail.TracePointBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页顶部的地图：标出取件地址、收件地址和骑手的最新位置。
 * mapState：1 出错（显示重试），2 正常；mapMode 2 为地图与详情同屏。
 * 右侧按钮：P 回到订单位置，C 联系商家与骑手，D 联系人，F 联系客服。
 */
public class StatusMapView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;

    public interface StatusMapListener {
        void onPButtonClicked();

        void onCButtonClicked();

        void onDButtonClicked();

        void onFButtonClicked();
    }

    public interface OnStatusListener {
        void onStatusChanged(int status);

        void onRetry();
    }

    public interface ClickCallback {
        void onCallback();
    }

    public final MapView mapView;
    private final View maskView;
    private final TextView retryView;
    public int mapMode = 2;
    public int mapState;
    public int mapStatus;
    public OrderDetailBean orderDetail;
    /** 地图上画出的订单数据 */
    public OrderDetailBean mapData;
    public ClickCallback clickCallback;
    private StatusMapListener listener;
    public OnStatusListener statusListener;
    private final List<MarkerHolder> markers = new ArrayList<>();

    public StatusMapView(Context context) {
        this(context, null);
    }

    public StatusMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(0x66000000);
        maskView.setVisibility(View.GONE);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        retryView = new TextView(context);
        retryView.setText("\u5730\u56fe\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
        retryView.setGravity(Gravity.CENTER);
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(CallbackClickListener.create(this));
        clickCallback = () -> {
            if (statusListener != null) {
                statusListener.onRetry();
            }
        };
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        String[] labels = {"\u5b9a\u4f4d", "\u8054\u7cfb", "\u8054\u7cfb\u4eba", "\u5ba2\u670d"};
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(labels[i]);
            button.setTextColor(Color.BLACK);
            button.setBackgroundColor(Color.WHITE);
            int padding = DisplayUtils.dpToPx(6);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(v -> onButtonClick(index));
            buttons.addView(button);
        }
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        getMap().setOnMapClickListener(MapClickListener.create(this));
    }

    private void onButtonClick(int index) {
        if (listener == null) {
            return;
        }
        switch (index) {
            case 0:
                listener.onPButtonClicked();
                break;
            case 1:
                listener.onCButtonClicked();
                break;
            case 2:
                listener.onDButtonClicked();
                break;
            default:
                listener.onFButtonClicked();
                break;
        }
    }

    public MTMap getMap() {
        return mapView.getMap();
    }

    public void setListener(StatusMapListener listener) {
        this.listener = listener;
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void hideMask() {
        maskView.setVisibility(View.GONE);
    }

    public int getMapStatus() {
        return mapStatus;
    }

    /**
     * 服务端坐标（度 x 1e6 的整数）已换成 LatLng；无效坐标返回 (0, 0)
     */
    public LatLng convertLatLng(LatLng latLng) {
        if (latLng == null || Double.isNaN(latLng.latitude) || Double.isNaN(latLng.longitude)) {
            return new LatLng(0, 0);
        }
        return latLng;
    }

    /** 点击地图：地图与详情同屏时切到全屏地图 */
    public void handleMapClick() {
        if (mapMode == 2) {
            switchMode(3);
        }
    }

    public void switchMode(int mode) {
        mapMode = mode;
        updateMapStatus(mode);
    }

    /**
     * @param state 1 出错，其他为正常：按订单数据画出地图
     */
    public void setMapState(int state) {
        mapState = state;
        if (state == 1) {
            retryView.setVisibility(View.VISIBLE);
            return;
        }
        retryView.setVisibility(View.GONE);
        mapData = orderDetail;
        updateMapStatus(mapStatus == 0 ? mapMode : mapStatus);
    }

    /**
     * 按当前订单数据重画大头针并把镜头移到它们上
     */
    public void updateMapStatus(int status) {
        mapStatus = status;
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
        MTMap map = getMap();
        map.clear();
        markers.clear();
        if (mapData == null) {
            return;
        }
        addMarker(mapData.fetchAddress, 1);
        addMarker(mapData.recipientAddress, 2);
        TracePointBean rider = mapData.latestRiderPoint;
        if (rider != null && rider.lat > 0 && rider.lng > 0) {
            addMarker(rider.lat, rider.lng, 3);
        }
        if (markers.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getLatLng(), 16));
        } else if (markers.size() > 1) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (MarkerHolder holder : markers) {
                builder.include(holder.getLatLng());
            }
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), getPaddingLeft(),
                    getPaddingRight(), getPaddingTop(), getPaddingBottom()));
        }
    }

    private void addMarker(OrderAddress address, int type) {
        if (address != null && address.lat > 0 && address.lng > 0) {
            addMarker(address.lat, address.lng, type);
        }
    }

    private void addMarker(int latE6, int lngE6, int type) {
        MarkerHolder holder = new MarkerHolder(type, latE6, lngE6, R.drawable.legwork_pin_gray);
        holder.type = type;
        holder.orderId = mapData.orderViewId;
        holder.marker = getMap().addMarker(new MarkerOptions().position(holder.getLatLng())
                .icon(BitmapDescriptorFactory.fromView(holder.createMarkerView(getContext()))));
        markers.add(holder);
    }

    public void release() {
        markers.clear();
        getMap().clear();
    }
}
