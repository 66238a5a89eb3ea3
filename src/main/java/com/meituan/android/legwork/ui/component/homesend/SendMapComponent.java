/*
 * Drives the map area of a send screen: it inflates a layout holding a MapView, sets up the MTMap
 * once on first access, and keeps markers for a sender point, a recipient point and a list of
 * riders. Setting the sender or recipient creates or reuses its marker, redraws its icon and
 * refits the camera over whichever points are valid. A movable sender is pinned to the center of
 * cameraRect and takes the camera target whenever a camera move that began with a user touch
 * finishes. Sender icon animations run as Rx intervals that swap frame drawables on the main
 * thread, and the rider icon is loaded by Picasso into a RiderBitmapTarget that writes back
 * through the static accessors. init must run before the lifecycle and marker calls, since they
 * use the context and mapView it sets.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.preview.RiderIconBean;
import com.meituan.android.legwork.ui.adapter.InfoWindowMarker;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import rx.Subscriber;
import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 寄件地图区域的view
 */
public final class SendMapComponent implements ComponentSendMapInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Frames for animation type 2, stepped every 50 ms and played once, so the nine frames finish
     * at about 450 ms.
     */
    public static final int[] jumpPinFrames = {
            R.drawable.legwork_pin_jump_00000,
            R.drawable.legwork_pin_jump_00001,
            R.drawable.legwork_pin_jump_00002,
            R.drawable.legwork_pin_jump_00003,
            R.drawable.legwork_pin_jump_00004,
            R.drawable.legwork_pin_jump_00005,
            R.drawable.legwork_pin_jump_00006,
            R.drawable.legwork_pin_jump_00007,
            R.drawable.legwork_pin_jump_00008
    };
    /**
     * Frames for animation type 1, stepped every 83 ms and played once, so the seven frames finish
     * at about 581 ms.
     */
    public static final int[] appearPinFrames = {
            R.drawable.legwork_pin_appear_00000,
            R.drawable.legwork_pin_appear_00001,
            R.drawable.legwork_pin_appear_00002,
            R.drawable.legwork_pin_appear_00003,
            R.drawable.legwork_pin_appear_00004,
            R.drawable.legwork_pin_appear_00005,
            R.drawable.legwork_pin_appear_00006
    };
    /**
     * Frames for animation type 3, stepped every 83 ms and looped until the subscription is
     * cancelled.
     */
    public static final int[] loadingPinFrames = {
            R.drawable.legwork_pin_loading_00000,
            R.drawable.legwork_pin_loading_00001,
            R.drawable.legwork_pin_loading_00002,
            R.drawable.legwork_pin_loading_00003,
            R.drawable.legwork_pin_loading_00004,
            R.drawable.legwork_pin_loading_00005,
            R.drawable.legwork_pin_loading_00006,
            R.drawable.legwork_pin_loading_00007,
            R.drawable.legwork_pin_loading_00008,
            R.drawable.legwork_pin_loading_00009,
            R.drawable.legwork_pin_loading_00010,
            R.drawable.legwork_pin_loading_00011,
            R.drawable.legwork_pin_loading_00012
    };

    /**
     * Height in pixels of the band above insets.top in which updateHomeButton fades the home
     * button out.
     */
    private final static int fadeDistance = DisplayUtils.dp2px(10);
    /**
     * Set in init; getMap, the marker icon views and the style file lookup all read it.
     */
    Context context;
    /**
     * mapview容器view
     */
    private View rootView;
    private MapView mapView;
    /**
     * 地图
     */
    private MTMap map;
    /**
     * 回家按钮
     */
    private ImageView homeButton;
    /**
     * 发件件地
     */
    private MapPoint sender;
    /**
     * 收件地址
     */
    private MapPoint recipient;
    /**
     * 发件地址repo
     */
    private LatLng senderLocation;
    /**
     * 回调监听
     */
    private MapListener mapListener;
    /**
     * 发件地址的rxjava订阅。取消时需要用到
     */
    private Subscription animSubscription;
    /**
     * Subscription to the background copy of the map style file, cancelled in onDestroy.
     */
    private Subscription styleSubscription;
    /**
     * 地图在端上可活动区域
     */
    private Rect cameraRect;
    /**
     * 车的图标
     */
    private List<Marker> riderMarkers;
    /**
     * 发件地址图标
     */
    private Marker senderMarker;
    /**
     * 收件地址图标
     */
    private Marker recipientMarker;
    /**
     * 发件地址图标容器、骑手图标容器
     */
    private FrameLayout senderIconContainer, riderContainer;
    /**
     * 发件地址图标图片、骑手图标图片
     */
    private ImageView senderIconView, riderIconView;
    /**
     * Last icon bean accepted by setRiderIcon; its picUrl is compared so the same URL is not
     * loaded twice.
     */
    private RiderIconBean riderIcon;
    /**
     * Null until RiderBitmapTarget delivers a bitmap; setRiderIconImage shows the bundled rider
     * drawable while it is null.
     */
    private Bitmap riderBitmap;
    /**
     * Replaced by a new target each time setRiderIcon starts a load for a new URL.
     */
    private RiderBitmapTarget riderBitmapTarget;
    /**
     * 用户是否触碰了地图
     */
    private AtomicBoolean mapTouched;

    /**
     * The default camera area spans the full screen width, from 44dp below the top to 390dp above
     * the bottom; on a 1080x2000 screen at density 3 that is Rect(0, 132, 1080, 830).
     */
    public SendMapComponent() {
        cameraRect = new Rect(0, DisplayUtils.dp2px(44), DisplayUtils.screenWidth,
                DisplayUtils.screenHeight - DisplayUtils.dp2px(390));
        riderMarkers = new ArrayList<>(0);
        mapTouched = new AtomicBoolean(false);
    }

    /**
     * Package-level accessors let RiderBitmapTarget reach the private rider state.
     */
    static Bitmap setRiderBitmap(SendMapComponent component, Bitmap bitmap) {
        component.riderBitmap = bitmap;
        return bitmap;
    }

    static List<Marker> getRiderMarkers(SendMapComponent component) {
        return component.riderMarkers;
    }

    static void applyRiderIcon(SendMapComponent component, Marker marker) {
        component.setRiderIconImage(marker);
    }

    /**
     * 地址是否有效
     */
    private static boolean isValidSide(MapPoint side) {
        return side != null && side.isValid();
    }

    /**
     * 更新收/寄件人地址图标
     *
     * @param marker  图标
     * @param mapPoint 地址
     */
    private void setMarkerInfo(Marker marker, MapPoint mapPoint) {
        // The recipient's title is drawn into the marker icon itself together with its icon at 0.9
        // alpha, so the separate info window is hidden.
        if (marker == null || !isValidSide(mapPoint)) {
            return;
        }
        InfoWindowMarker infoWindowMarker = new InfoWindowMarker(context);
        infoWindowMarker.setIcon(mapPoint.iconRes);
        infoWindowMarker.setInfoTitle(mapPoint.title);
        infoWindowMarker.setInfoTitleAlpha(0.9f);
        infoWindowMarker.setIconVisibility(View.VISIBLE);
        marker.setIcon(BitmapDescriptorFactory.fromView(infoWindowMarker));
        marker.hideInfoWindow();
    }

    /**
     * 打印
     */
    void logMessage(String message) {
        LogUtils3.log("send_map", message);
    }

    /**
     * 得到设置好的地图
     */
    private MTMap getMap() {
        // The map and its listeners are set up only on the first call; init makes that call, after
        // context and mapView are set.
        if (map == null) {
            map = mapView.getMap();
            map.setOnCameraChangeListener(new MTMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LogUtils3.logEvent("send_map", String.format("onCameraChangeFinish" + cameraPosition.target + "mMapOperator:" + mapTouched.get()));
                    // Only a camera move that began with a touch (flag set in onMapTouch) is
                    // handled, and getAndSet clears the flag, so moves started by fitCamera or
                    // setPointToCenter are ignored.
                    if (!mapTouched.getAndSet(false)) {
                        return;
                    }
                    // A movable, visible sender takes the new camera target as its position, is
                    // marked unselected, and the listener is told the new point.
                    if (sender != null && sender.movable && senderMarker != null && senderMarker.isVisible()) {
                        sender.latLng = cameraPosition.target;
                        sender.selected = false;
                        if (mapListener != null) {
                            mapListener.onSenderChanged(cameraPosition.target);
                        }
                    }
                }
            });
            map.setOnMapTouchListener(MapTouchHandler.create(this));
            map.setOnMapClickListener(latLng -> {
                if (mapListener != null) {
                    mapListener.onMapClick();
                }
            });
            // The same adapter serves every marker and builds its window from the sender's title;
            // with no sender or an empty title it returns null and no window is shown, and a fixed
            // sender (state 2) gets 0.9 alpha.
            map.setInfoWindowAdapter(new MTMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    if (sender == null || TextUtils.isEmpty(sender.title)) {
                        return null;
                    }
                    InfoWindowMarker infoWindowMarker = new InfoWindowMarker(context);
                    infoWindowMarker.setIconVisibility(View.GONE);
                    infoWindowMarker.setInfoTitle(sender.title);
                    if (getSenderState() == 2) {
                        infoWindowMarker.setAlpha(0.9f);
                    }
                    return infoWindowMarker;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
            // Zoom by gesture stays on while the zoom buttons are hidden; the custom style is
            // loaded in the same one-time setup.
            UiSettings settings = mapView.getUiSettings();
            settings.setLogoPosition(0);
            settings.setZoomGesturesEnabled(true);
            settings.setZoomControlsEnabled(false);
            initMapStyle();
        }
        return map;
    }

    @Override
    public void onDetach() {

    }

    /**
     * 得到发件地址图标状态：0 无发件地址，1 跟随地图中心，2 固定位置
     */
    private int getSenderState() {
        if (sender == null) {
            return 0;
        }
        if (sender.movable) {
            return 1;
        }
        return 2;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        this.context = context;
        // With attachToRoot set to true, inflate returns the parent, so rootView and its measured
        // height in fitCamera refer to the parent layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_map, parent, true);
        mapView = (MapView) rootView.findViewById(R.id.map);
        // This first getMap call creates and configures the map before any marker is added.
        getMap().setOnMapLoadedListener(MapLoadedHandler.create(this));
        homeButton = (ImageView) rootView.findViewById(R.id.home_btn);
        homeButton.setOnClickListener(PreviewClickHandler.create(this));
    }

    /**
     * 点击定位图标监听
     */
    public final void onHomeButtonClicked(View v) {
        // Without a listener the click does nothing, not even the camera refit.
        if (mapListener == null) {
            return;
        }
        // A movable sender snaps back to the first valid location it was given; otherwise the
        // camera is refit over the valid points, and onHomeClick fires in both cases.
        if (sender != null && sender.movable && senderLocation != null) {
            sender.latLng = senderLocation;
            setSender(sender);
            mapListener.onSenderChanged(senderLocation);
        } else {
            fitCamera(); //点击home按钮，会缩放已适应mapsender 和 recipient
        }
        mapListener.onHomeClick();
    }

    /**
     * pin在地图操作的情况下移动
     */
    public final void onMapTouch(MotionEvent event) {
        // Only ACTION_DOWN counts: it marks the next camera finish as user-driven and clears the
        // movable sender's title, which hides its info window through showMarkerInfo.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mapTouched.set(true);
            if (sender != null
                    && sender.movable
                    && senderMarker != null
                    && senderMarker.isVisible()) {
                setSenderTitle("");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Pausing stops any frame animation and leaves the sender icon on whatever frame was last
        // set.
        if (animSubscription != null) {
            animSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        if (animSubscription != null) {
            animSubscription.unsubscribe();
        }
        if (styleSubscription != null) {
            styleSubscription.unsubscribe();
        }
        // Type 4 falls into the default branch of startAnimation, which puts the sender's static
        // icon back on its marker and starts no timer.
        startAnimation(4);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void setMapListener(MapListener listener) {
        mapListener = listener;
    }

    /**
     * Reapplies the current sender, redrawing its marker and, for a movable sender, recentring the
     * map.
     */
    public final void refreshSender() {
        setSender(sender);
    }

    @Override
    public void setSender(@Nullable MapPoint sender) {
        // The point is stored even when invalid, so getSenderState still counts a non-null invalid
        // sender.
        this.sender = sender;
        if (!isValidSide(sender)) {
            hideMarker(senderMarker);
            return;
        }

        // senderLocation keeps a copy of the first valid sender position and is never overwritten
        // here; the home button and reset return to it.
        if (senderLocation == null) {
            senderLocation = new LatLng(sender.latLng.latitude, sender.latLng.longitude);
        }
        // updateMarker already refits the camera; the recentre below then shifts it for a movable
        // sender.
        senderMarker = updateMarker(senderMarker, sender);
        logMessage("更新sender");
        // The icon is chosen before showMarkerInfo draws it: one drawable for a movable sender,
        // another for a fixed one.
        sender.iconRes = sender.movable ? R.drawable.legwork_send_map_location_icon : R.drawable.legwork_send_map_fetch_icon;
        showMarkerInfo(senderMarker, sender.iconRes);
        // The map centre is moved to the middle of cameraRect and the marker is placed at the same
        // screen pixels, so the pin stays still while the map pans under it; with Rect(0, 132,
        // 1080, 830) the point is (540, 481).
        Point point = getSenderPointToCenter();
        if (sender.movable) {
            getMap().setPointToCenter(point.x, point.y);
            senderMarker.setPositionByPixels(point.x, point.y);
        }
    }

    /**
     * 修改sender 的infowindow 的title
     */
    @Override
    public final void setSenderTitle(String title) {
        if (!isValidSide(sender) || senderMarker == null) {
            return;
        }
        // The title goes on both the point and the marker, because showMarkerInfo decides whether
        // to show the window from the marker's title.
        sender.title = title;
        senderMarker.setTitle(title);
        //改变infowindow的title
        showMarkerInfo(senderMarker, sender.iconRes);
    }

    /**
     * 显示sender的动图效果
     */
    @Override
    public void startAnimation(int animationType) {
        // Nothing plays without a valid sender and its marker, and any running sequence is
        // cancelled first so only one timer drives the icon.
        if (!isValidSide(sender) || senderMarker == null) {
            return;
        }
        if (animSubscription != null && !animSubscription.isUnsubscribed()) {
            animSubscription.unsubscribe();
        }
        int[] frameDrawable;
        // Types 1 and 3 keep 83 ms per frame; type 2 overrides it to 50 ms.
        int timeInterval = 83;
        switch (animationType) {
            case 1://点字pin开关出现动画
                frameDrawable = appearPinFrames;
                break;
            case 2://点字pin坠落动画
                frameDrawable = jumpPinFrames;
                timeInterval = 50;
                break;
            case 3://loading动画
                frameDrawable = loadingPinFrames;
                break;
            default:
                setSenderIconBackground(senderMarker, sender.iconRes);
                return;
        }

        final int[] sequence = frameDrawable;
        // frameCount bounds both the take() of a one-shot sequence and the modulo of the looping
        // one.
        final int frameCount = sequence.length;

        // 非loading动画只播放一轮
        Observable<Long> timer = (animationType != 3
                ? Observable.interval(timeInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(frameCount)
                : Observable.interval(timeInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));

        // The subscription is kept so the next call, onPause and onDestroy can cancel it; the
        // loading loop runs until one of them does.
        animSubscription = timer.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e == null) {
                    return;
                }
                logMessage(e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                logMessage("anim " + aLong);
                // The modulo wraps the looping index, so tick 15 of the 13-frame loading sequence
                // shows frame 2; for one-shot sequences take() keeps the tick below frameCount, so
                // the index equals the tick.
                int positionId = (int) (aLong % frameCount);
                setSenderIconBackground(senderMarker, sequence[positionId]);
            }
        });
    }

    @Override
    public void setRecipient(@Nullable MapPoint recipient) {
        // An invalid recipient is still stored, but its marker is hidden and fitCamera leaves it
        // out.
        this.recipient = recipient;
        if (!isValidSide(recipient)) {
            hideMarker(recipientMarker);
            return;
        }
        recipientMarker = updateMarker(recipientMarker, recipient);
        logMessage("更新recipient");
        // The recipient icon is fixed, and setMarkerInfo draws its title into the icon instead of
        // using the info window as the sender does.
        recipient.iconRes = R.drawable.legwork_send_map_recipient_icon;
        setMarkerInfo(recipientMarker, recipient);
    }

    @Override
    public final void setRecipientTitle(String title) {
        if (!isValidSide(recipient) || recipientMarker == null) {
            return;
        }
        recipient.title = title;
        recipientMarker.setTitle(title);
        setMarkerInfo(recipientMarker, recipient);
    }

    /**
     * 更新地址
     *
     * @param marker  图钉对象
     * @param mapPoint 地址
     * @return 更新后的marker
     */
    @Nullable
    private Marker updateMarker(@Nullable Marker marker, @Nullable MapPoint mapPoint) {
        // A marker is created only on the first valid point; after that it is reused and hidden
        // rather than removed. Callers check that mapPoint is valid before calling.
        if (marker == null) {
            MarkerOptions markerOptions = new MarkerOptions().draggable(false);
            marker = getMap().addMarker(markerOptions);
        }
        marker.setVisible(true);
        marker.setClickable(false);
        marker.setTitle(mapPoint.title);
        marker.setPosition(mapPoint.latLng);
        // Every marker update refits the camera, so setting the sender and then the recipient
        // moves the camera twice.
        fitCamera();
        return marker;
    }

    /**
     * 隐藏地址图钉
     */
    private void hideMarker(@Nullable Marker marker) {
        if (marker == null) {
            return;
        }
        marker.setVisible(false);
        marker.hideInfoWindow();
    }

    /**
     * 更新骑手
     */
    @Override
    public final void updateRiders(List<LatLng> riders, RiderIconBean riderIcon) {
        // The icon load starts first; markers built below use riderBitmap as it stands, and
        // RiderBitmapTarget repaints them once the new image arrives.
        setRiderIcon(riderIcon);
        // A null or empty list removes every rider marker from the map and empties the list, so
        // the next update builds markers from scratch.
        if (riders == null || riders.isEmpty()) {
            for (Marker marker : riderMarkers) {
                marker.setVisible(false);
                marker.remove();
            }
            riderMarkers.clear();
            return;
        }

        // Markers are reused by index up to the larger size: with 3 markers and 5 riders, indexes
        // 0 to 2 are moved and shown and 3 to 4 are created; with 5 markers and 2 riders, 2 to 4
        // are hidden but kept for reuse.
        int maxSize = Math.max(riders.size(), riderMarkers.size());
        for (int i = 0; i < maxSize; i++) {
            boolean isSurplusRiderIcon = i >= riderMarkers.size();
            boolean isSurplusServerRiderIcon = i >= riders.size();
            if (isSurplusRiderIcon) {  //需要新增图钉
                LatLng rider = riders.get(i);
                MarkerOptions markerOptions = new MarkerOptions()
                        .draggable(false)
                        .infoWindowEnable(false)
                        .position(rider)
                        .zIndex(-1);
                Marker marker = getMap().addMarker(markerOptions);
                setRiderIconImage(marker);
                marker.setVisible(true);
                riderMarkers.add(marker);
            } else if (isSurplusServerRiderIcon) {  //需要隐藏表现部分图钉
                riderMarkers.get(i).setVisible(false);
            } else {
                LatLng rider = riders.get(i);
                riderMarkers.get(i).setPosition(rider);
                riderMarkers.get(i).setVisible(true);
                setRiderIconImage(riderMarkers.get(i));
            }
        }
    }

    @Override
    public final void updateHomeButton(Rect insets) {
        if (insets == null || homeButton == null || homeButton.getLayoutParams() == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) homeButton.getLayoutParams();
        // Places the button 4dp above insets.bottom.
        params.topMargin = insets.bottom - params.height - DisplayUtils.dp2px(4);
        homeButton.setLayoutParams(params);

        // 逐渐透明
        if (params.topMargin < insets.top + fadeDistance) {
            float alpha = (float) (params.topMargin - insets.top) / fadeDistance;
            if (alpha < 0) alpha = 0;
            homeButton.setAlpha(alpha);
        } else {
            homeButton.setAlpha(1.0f);
        }
    }

    @Override
    public final void setCameraArea(Rect rect) {
        // A null rect is ignored; a new one replaces the default area and refits at once, while
        // the movable sender's centre point only follows on the next setSender.
        if (rect == null) {
            return;
        }
        logMessage("更新camera区域 " + rect);
        cameraRect = rect;
        fitCamera();
    }

    /**
     * 调整地图中心点到合适的位置
     */
    private void fitCamera() {
        // Three cases: neither point valid leaves the camera alone, both valid frame the pair, and
        // one valid centres on it.
        if (!isValidSide(sender) && !isValidSide(recipient)) {
            logMessage("收发件地址均无效");
            return; //地址都是无效点
        }
        if (isValidSide(sender) && isValidSide(recipient)) {  //收发件都有效，全屏预览模式
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            boundBuilder.include(sender.latLng);
            boundBuilder.include(recipient.latLng);
            // A second point 0.00001 degrees north-east of the recipient keeps the bounds from
            // shrinking to one point when sender and recipient coincide.
            boundBuilder.include(new LatLng(recipient.latLng.latitude + 0.00001D, recipient.latLng.longitude + 0.00001D));
            int padding = DisplayUtils.dp2px(105);
            // The four insets are cameraRect.left plus padding, padding minus cameraRect.left
            // (width minus right cancels out), padding plus cameraRect.top, and the root's
            // measured height minus cameraRect.bottom; at density 3 with the default rect they are
            // 315, 315, 447 and height minus 830.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(boundBuilder.build(),
                    cameraRect.left + padding,
                    cameraRect.width() + padding - cameraRect.right,
                    padding + cameraRect.top,
                    rootView.getMeasuredHeight() - cameraRect.bottom);
            logMessage("更新中心 两个点 " + cameraRect + " " + rootView.getMeasuredHeight());
            getMap().moveCamera(cameraUpdate);
        } else {
            //收发件有一个有效，移动到改点
            MapPoint fitPoint = !isValidSide(sender) ? recipient : sender; //摄像机跟着移动点
            logMessage("更新中心 一个点 sender是否有效:" + isValidSide(sender));
            // When only one point is valid, the sender is preferred and the camera centres on it
            // at zoom 16.
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(fitPoint.latLng, 16));
        }
    }

    /**
     * 重置地图
     */
    @Override
    public final void reset() {
        if (sender != null) {
            // A non-null sender is rebuilt from the first recorded location; a null sender stays
            // null.
            sender = new MapPoint(senderLocation);
        }
        setRecipient(null);
        setSender(sender);
        // Riders are removed; passing the stored icon bean makes setRiderIcon return without a
        // reload.
        updateRiders(null, riderIcon);
        if (mapListener != null) {
            // The listener gets the first recorded sender location, which is null if no valid
            // sender was ever set.
            mapListener.onSenderChanged(senderLocation);
        }
    }

    /**
     * 显示图钉的infowindows,先设置图标，再显示infowindow
     */
    private void showMarkerInfo(Marker marker, int iconRes) {
        if (marker == null) {
            return;
        }
        setSenderIconBackground(marker, iconRes);
        //显示infowindow前去掉loading图标
        if (TextUtils.isEmpty(marker.getTitle())) {
            // An empty title hides the window, which is how onMapTouch hides it during a drag.
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
    }

    /**
     * 初始化发件地址的图片view和FrameLayout，并设置图标
     */
    private void setSenderIconBackground(Marker marker, int iconRes) {
        if (marker == null) {
            return;
        }
        // One container and image view are built once and reused for every sender icon change,
        // including each animation frame.
        if (senderIconView == null) {
            senderIconContainer = new FrameLayout(context);
            senderIconView = new ImageView(context);
            FrameLayout.LayoutParams ivLayoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            senderIconContainer.addView(senderIconView, ivLayoutParams);
        }
        senderIconView.setBackgroundResource(iconRes);
        // The drawing cache is cleared after the background changes, so any cached image of the
        // container is dropped before it is rendered into a new descriptor.
        senderIconContainer.destroyDrawingCache();
        marker.setIcon(BitmapDescriptorFactory.fromView(senderIconContainer));
    }

    private void setRiderIcon(RiderIconBean riderIcon) {
        // A missing bean, an empty URL or the same URL as the current bean skips the load; on a
        // new URL the old bitmap stays in use until the new one arrives.
        if (riderIcon == null || TextUtils.isEmpty(riderIcon.picUrl)
                || (this.riderIcon != null && TextUtils.equals(riderIcon.picUrl, this.riderIcon.picUrl))) {
            return;
        }
        this.riderIcon = riderIcon;
        riderBitmapTarget = new RiderBitmapTarget(this);
        // The image is loaded at 34dp square, the same size as the rider image view, and arrives
        // in RiderBitmapTarget.onBitmapLoaded.
        int iconSize = DisplayUtils.dp2px(34);
        Picasso.with(context).load(riderIcon.picUrl).resize(iconSize, iconSize).placeholder(R.drawable.legwork_send_map_rider).into(riderBitmapTarget);
    }

    private void setRiderIconImage(Marker marker) {
        if (marker == null) {
            return;
        }
        // All rider markers share one container, and each gets a descriptor rendered from it at
        // call time, so every rider shows the same image.
        if (riderContainer == null) {
            riderContainer = new FrameLayout(context);
            riderIconView = new ImageView(context);
            FrameLayout.LayoutParams ivLayoutParams =
                    new FrameLayout.LayoutParams(DisplayUtils.dp2px(34), DisplayUtils.dp2px(34));
            riderContainer.addView(riderIconView, ivLayoutParams);
        }
        if (riderBitmap != null) {
            riderIconView.setImageBitmap(riderBitmap);
        } else {
            riderIconView.setImageResource(R.drawable.legwork_send_map_rider);
        }
        marker.setIcon(BitmapDescriptorFactory.fromView(riderContainer));
    }

    private Point getSenderPointToCenter() {
        // The centre of cameraRect in screen pixels; x is half the width and does not add
        // cameraRect.left.
        return new Point(cameraRect.width() / 2, cameraRect.height() / 2 + cameraRect.top);
    }

    private void initMapStyle() {
        // The style file lives in the app's files directory; if present it is applied at once,
        // otherwise MapStyleFileCopier runs on an IO thread and the path it emits is applied on
        // the main thread, with an empty path leaving the default style.
        if (context == null || context.getFilesDir() == null) {
            return;
        }
        String dir = context.getFilesDir().getAbsolutePath();
        String stylePath = dir + "/send_map_style_gaode.data";
        File file = new File(dir + "/send_map_style_gaode.data");
        if (file.exists()) {
            mapView.setCustomMapStylePath(stylePath);
            mapView.setMapCustomEnable(true);
        } else {
            MapStyleFileCopier copier = MapStyleFileCopier.create(this, file, stylePath);
            Observable<String> copyObservable = Observable.create(copier)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            styleSubscription = copyObservable.subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    logMessage("onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    logMessage("onError");
                }

                @Override
                public void onNext(String s) {
                    logMessage("onNext " + s);
                    if (!TextUtils.isEmpty(s)) {
                        mapView.setCustomMapStylePath(s);
                        mapView.setMapCustomEnable(true);
                    }
                }
            });
        }

    }
}
