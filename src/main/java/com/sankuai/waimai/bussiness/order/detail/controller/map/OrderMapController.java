/*
 * Draws and maintains the order-tracking markers for a shop, a user, a rider and a center point on
 * an AMap map. It also picks the camera framing that fits those markers on screen. refreshOrder is
 * the entry point: it stores the response as currentOrder, then creates or updates one MarkerItem
 * per location present and calls its setup. setup inflates the marker or info-window views, loads
 * images asynchronously, and replaces the marker on the map once a bitmap is ready. zoomToFit
 * reads the resulting positions and view sizes to build bounds and screen padding, and
 * getInfoWindow maps an AMap marker back to its view by id. onPrepare stops countdowns,
 * clearMarkers takes markers off the map, and a shared ObjMapRenderer draws the rider when the
 * OpenGL path is chosen.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.sankuai.waimai.bussiness.order.detail.controller.OrderStatusController;
import com.sankuai.waimai.bussiness.order.detail.controller.opengl.obj.ObjMapRenderer;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderStatusDesc;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.network.response.UserInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.utils.time.CountDownTimer2;
import com.sankuai.waimai.platform.utils.time.TimeFormatUtils;

/**
 * Holds one optional MarkerItem per role, and a rider can be either the bitmap RiderMarker or the
 * renderer-backed RiderGlMarker. refreshOrder keeps at most one of the two rider kinds attached to
 * the map. Every method here first asks PatchProxy.isSupport; only when that reports false does
 * the local body run, otherwise the same arguments are handed to PatchProxy.accessDispatch and its
 * result is returned.
 */
public abstract class OrderMapController extends AbstractMapController {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in the outer class; the inner
     * classes each declare their own field of the same name for their own checks.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * One-shot flags for the view logs sent from the fillInfoWindow overrides. Nothing in this
     * class resets them, so each of the three logs goes out at most once per controller instance,
     * however many refreshes follow.
     */
    public boolean poiReported;
    public boolean userReported;
    public boolean riderReported;

    /**
     * Each marker field is null while its location is absent from the latest response.
     * refreshOrder creates it on first sight, updates it afterwards, and nulls it when the
     * location disappears.
     */
    protected MarkerItem poiMarker;
    protected MarkerItem userMarker;
    protected MarkerItem riderMarker;
    /**
     * Read by onPrepare, getInfoWindow and clearMarkers, and by
     * CenterPointMarker.setInfoWindowLayout, which attaches its click listener through this field
     * rather than through the instance itself.
     */
    protected MarkerItem centerPointMarker;
    /**
     * Renderer-backed rider; kept non-null with its marker set to null when refreshOrder switches
     * to the bitmap rider, so a later switch back reuses the same object.
     */
    protected MarkerItem riderGlMarker;
    /**
     * Built once in the constructor from the order id; every info-window click handler calls
     * fetchHistory on it.
     */
    protected OrderStatusController orderStatusController;

    /**
     * Optional source of the on-screen rectangle that markers must fit in; when it is null or
     * returns null, zoomToFit keeps its fixed default paddings.
     */
    @Nullable
    protected PaddingProvider paddingProvider;

    /**
     * Shared by every RiderGlMarker instance. It is created lazily by the first one and kept when
     * the marker is removed, so it is reused and not rebuilt. The inner classes reach it only
     * through the static getRenderer and setRenderer accessors.
     */
    private ObjMapRenderer renderer;
    /**
     * The last response given to refreshOrder. hasLottery, the exposure logs, bindBox and the
     * center-point click wiring all read it, so those paths assume refreshOrder has already run at
     * least once.
     */
    private OrderDetailResponse currentOrder;

    /**
     * The order id is used only to build the OrderStatusController; the padding provider may be
     * null.
     */
    public OrderMapController(Context context, ViewGroup mapViewGroup, AMap aMap, String orderId,
                              @Nullable PaddingProvider panddingProvider) {
        super(context, mapViewGroup, aMap);
        if (!PatchProxy.isSupport(new Object[]{context, mapViewGroup, aMap, orderId, panddingProvider}, this, quickRedirect, false, "", 6917529027641081856L)) {
            orderStatusController = new OrderStatusController(context, orderId);
            this.paddingProvider = panddingProvider;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, mapViewGroup, aMap, orderId, panddingProvider}, this, quickRedirect, false, "");
    }

    /**
     * Inner class, so each item uses the outer context and map. Its life cycle is: the constructor
     * calls update to rebuild markerOptions, then the owner calls setup, which a subclass routes
     * to setInfoWindowLayout or setLayoutWithImage. Each setup removes the previous marker before
     * adding a new one. After update, setup has to run again, because update replaces the options
     * the marker was built from.
     */
    public abstract class MarkerItem {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * The marker currently on the map. It is replaced, not mutated, on every setup or image
         * callback, and getInfoWindow matches against its id.
         */
        protected Marker marker;
        /**
         * Last bitmap used for the marker icon, either a loaded image or the default drawable
         * decoded after a failed or empty load.
         */
        protected Bitmap bitmap;
        /**
         * View returned by getInfoWindow for this marker. It stays null until a setup path
         * inflates it, and getWidth and getHeight report 0 while it is null.
         */
        protected View infoWindowView;
        /**
         * Set only when the status time info is a countdown; stopCountDown cancels it.
         */
        protected CountDownTimer2 countDownTimer;

        protected MarkerOptions markerOptions;
        protected LatLng position;
        protected String imageUrl;
        protected OrderStatusDesc statusDesc;
        /**
         * Icon size in pixels. zoomToFit uses it as a fallback or a lower bound next to the
         * info-window size. It starts at 40 dp and is overwritten by whichever setup path runs.
         */
        protected int width;
        protected int height;

        /**
         * The 40 dp defaults are set before update, so an item that never reaches setup still
         * reports a non-zero icon size to zoomToFit.
         */
        public MarkerItem(OrderDetailResponse orderDetailResponse, LatLng position, String icon) {
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetailResponse, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                width = DisplayUtils.dp2px(context, 40.0f);
                height = DisplayUtils.dp2px(context, 40.0f);
                update(orderDetailResponse, position, icon);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetailResponse, position, icon}, this, quickRedirect, false, "");
        }

        /**
         * Rebuilds markerOptions from scratch on every call, dropping any icon, info-window offset
         * or zIndex a previous setup applied. For that reason setup must follow. The response must
         * be non-null because its orderStatusDesc is read directly. Example: anchor (0.5, 0.9)
         * puts the map point at the horizontal center and 90% down the icon.
         */
        public void update(OrderDetailResponse orderDetailResponse, LatLng position, String icon) {
            if (!PatchProxy.isSupport(new Object[]{orderDetailResponse, position, icon}, this, quickRedirect, false, "", 4611686018427387904L)) {
                statusDesc = orderDetailResponse.orderStatusDesc;
                this.position = position;
                this.imageUrl = icon;

                markerOptions = new MarkerOptions().anchor(0.5f, 0.9f).position(this.position)
                        .title("").draggable(false);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{orderDetailResponse, position, icon}, this, quickRedirect, false, "");
        }

        public abstract void setup();

        public abstract void removeMarker();

        /**
         * Used for the marker form that shows a default pin with a text info window. The marker is
         * added before the icon is set, and infoWindowView is inflated and filled before
         * showInfoWindow. That order matters because showing the window makes the map ask
         * getInfoWindow for this view. The icon is always the generic map pin drawable, not
         * getDefaultIconRes, and its pixel size replaces width and height.
         */
        public void setInfoWindowLayout(@LayoutRes int layout) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(layout)}, this, quickRedirect, false, "", 4611686018427387904L)) {

                // Shifts the info window 20 dp vertically relative to the anchor.
                markerOptions.setInfoWindowOffset(0, DisplayUtils.dp2px(context, 20.0f));
                // Without this removal every refresh would leave another copy of the marker on the
                // map.
                if (this.marker != null) {
                    this.marker.remove();
                }

                this.marker = map.addMarker(markerOptions);

                Bitmap icon = ImageUtils.decodeResource(context.getResources(), R.drawable.wm_order_detail_map_default_marker);
                this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                this.width = icon.getWidth();
                this.height = icon.getHeight();
                // Inflated with no parent, so the root's layout params are ignored and the view is
                // sized later by measure in getWidth and getHeight.
                infoWindowView = LayoutInflater.from(context).inflate(layout, null);

                // Must run after inflation, since fillInfoWindow looks up its child views on
                // infoWindowView and reads statusDesc.
                fillInfoWindow();
                marker.showInfoWindow();
                return;
            }
            PatchProxy.accessDispatch(new Object[]{new Integer(layout)}, this, quickRedirect, false, "");
        }

        /**
         * Used for the marker form where the whole marker is a rendered layout with an avatar
         * inside. infoWindowView is not touched here, so getWidth and getHeight keep returning
         * whatever an earlier path left. With an image URL, the marker only appears once the
         * loader calls back. With an empty URL, the default icon is applied synchronously.
         */
        public final void setLayoutWithImage(@LayoutRes int layout) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(layout)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                View view = LayoutInflater.from(context).inflate(layout, null);
                final ImageView avatarView = (ImageView) view.findViewById(R.id.img_map_avator);
                // A view just inflated without a parent has not been laid out, so its width is 0
                // and it is measured here. measure(0, 0) passes MeasureSpec.UNSPECIFIED on both
                // axes, giving the layout's natural wrap size.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    view.measure(0, 0);
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                }

                if (!TextUtils.isEmpty(this.imageUrl)) {
                    // Effectively final copy so the anonymous load callback can render the same
                    // view instance.
                    final View viewFinal = view;
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.createRequest();
                    imageLoadRequest.context = context;
                    imageLoadRequest.url = this.imageUrl;
                    imageLoadRequest.quality = ImageQualityUtil.getQuality(0);
                    // May be null, in which case the image is loaded without a transform;
                    // PoiMarker returns null.
                    BitmapTransformation transformation = getTransformation();
                    if (transformation != null) {
                        imageLoadRequest = imageLoadRequest.transform(new BitmapTransformation[]{transformation});
                    }
                    imageLoadRequest.load(new ImageConfig.ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                // A success callback with a null bitmap is handled exactly like a
                                // failure, falling back to the default icon.
                                if (bitmap != null) {
                                    MarkerItem.this.bitmap = bitmap;
                                    applyIcon(viewFinal, avatarView);
                                } else {
                                    onLoadFailed();
                                }
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                        }

                        @Override
                        public void onLoadFailed() {
                            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                // Decodes the subclass's default drawable so the marker is still
                                // shown when the image cannot be loaded.
                                MarkerItem.this.bitmap = ImageUtils.decodeResource(context.getResources(), getDefaultIconRes());
                                applyIcon(viewFinal, avatarView);
                            } else {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            }
                        }

                    });
                } else {
                    bitmap = ImageUtils.decodeResource(context.getResources(), getDefaultIconRes());
                    applyIcon(view, avatarView);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{new Integer(layout)}, this, quickRedirect, false, "");
        }

        /**
         * fromView snapshots the view into a bitmap at call time, so the avatar has to be set
         * before the descriptor is built. The anchor moves to 0.85 for this layout form, and the
         * old marker is removed so only the new icon remains.
         */
        public final void applyIcon(View view, ImageView avatarView) {
            final View viewFinal = view;
            if (!PatchProxy.isSupport(new Object[]{view, avatarView}, this, quickRedirect, false, "", 4611686018427387904L)) {
                avatarView.setImageBitmap(this.bitmap);
                markerOptions.icon(BitmapDescriptorFactory.fromView(viewFinal));
                markerOptions.anchor(0.5f, 0.85f);
                if (marker != null) {
                    marker.remove();
                }
                marker = map.addMarker(markerOptions);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{viewFinal, avatarView}, this, quickRedirect, false, "");
        }

        public abstract BitmapTransformation getTransformation();

        /**
         * Requires infoWindowView to be inflated and statusDesc to be non-null. It wires the click
         * handler, fills the main text, loads the avatar into the window, and fills the time row.
         * The time row is either a live countdown or fixed text, and it is hidden when there is no
         * time info. The window's avatar is loaded separately from the marker icon, and failures
         * also fall back to getDefaultIconRes.
         */
        public void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                final ImageView imgAvator = (ImageView) infoWindowView.findViewById(R.id.img_map_avator);
                TextView mainDesc = (TextView) infoWindowView.findViewById(R.id.main_desc);
                TextView subTimeDesc = (TextView) infoWindowView.findViewById(R.id.sub_time_desc);
                final TextView subTime = (TextView) infoWindowView.findViewById(R.id.sub_time);
                TextView subTimeDescUnit = (TextView) infoWindowView.findViewById(R.id.sub_time_desc_suffix);
                ViewGroup infoWindowContainer = (ViewGroup) infoWindowView.findViewById(R.id.infoWindowContainer);
                // When the window type is 1 and a lottery link exists, only the inner container
                // gets the listener; in every other case the whole info-window view does. Both
                // handlers do the same work.
                if (statusDesc.infoWindowType == 1 && hasLottery()) {
                    infoWindowContainer.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                // Guards against a click arriving before order detail data is
                                // available.
                                if (orderDetail == null) {
                                    return;
                                }
                                // Status and code default to 0 when orderCommonInfo is missing,
                                // and those zeros are what fetchHistory and the click log receive.
                                int d = 0;
                                int o = 0;
                                if (orderDetail.orderCommonInfo != null) {
                                    d = orderDetail.orderCommonInfo.orderStatus;
                                    o = orderDetail.orderCommonInfo.statusCode;
                                }
                                // Asks the status controller to fetch the order's status history
                                // with the order id text, order status and status code.
                                orderStatusController.fetchHistory(orderDetail.orderIdText, d, o);
                                // The click log's order id comes from currentOrder, while
                                // fetchHistory above uses orderDetail.
                                JudasLogger.click("").bid("").param(
                                        "order_id", currentOrder.orderIdText).
                                        param("order_status", d).
                                        param("status_code", o)
                                        .send();
                            } else {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            }
                        }
                    });
                } else {
                    infoWindowView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                if (orderDetail == null) {
                                    return;
                                }
                                int d = 0;
                                int o = 0;
                                if (orderDetail.orderCommonInfo != null) {
                                    d = orderDetail.orderCommonInfo.orderStatus;
                                    o = orderDetail.orderCommonInfo.statusCode;
                                }
                                orderStatusController.fetchHistory(orderDetail.orderIdText, d, o);
                                JudasLogger.click("").bid("").param(
                                        "order_id", currentOrder.orderIdText).
                                        param("order_status", d).
                                        param("status_code", o)
                                        .send();
                            } else {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            }
                        }
                    });
                }

                TextViewUtils.setText(mainDesc, statusDesc.mainDesc);

                // The avatar is loaded through the subclass transform, such as a round center
                // crop, straight into the window's ImageView; the marker icon is not changed here.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.createRequest();
                    imageLoadRequest.context = context;
                    imageLoadRequest.url = imageUrl;
                    imageLoadRequest.quality = ImageQualityUtil.getQuality(0);
                    BitmapTransformation transformation = getTransformation();
                    if (transformation != null) {
                        imageLoadRequest = imageLoadRequest.transform(new BitmapTransformation[]{transformation});
                    }
                    imageLoadRequest.load(new ImageConfig.ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                // A null bitmap is routed to onLoadFailed so the default icon is
                                // shown instead.
                                if (bitmap != null) {
                                    imgAvator.setImageBitmap(bitmap);
                                } else {
                                    onLoadFailed();
                                }
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                        }

                        @Override
                        public void onLoadFailed() {
                            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                imgAvator.setImageBitmap(ImageUtils.decodeResource(context.getResources(), getDefaultIconRes()));
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        }
                    });
                } else {
                    imgAvator.setImageBitmap(ImageUtils.decodeResource(context.getResources(), getDefaultIconRes()));
                }

                // When timeInfo exists, its desc labels the row, and type 1 means the value is a
                // live countdown; any other type shows the fixed time and suffix strings.
                if (statusDesc.timeInfo != null) {
                    TextViewUtils.setText(subTimeDesc, statusDesc.timeInfo.desc);
                    if (statusDesc.timeInfo.type == 1) {
                        // The seconds are widened with 1000L so the millisecond total is computed
                        // in long arithmetic. Example: countDownSeconds 90 gives 90000 ms, ticking
                        // every 1000 ms. onFinish does nothing, so the text keeps its last tick
                        // value.
                        countDownTimer = new CountDownTimer2(statusDesc.timeInfo.countDownSeconds * 1000L, 1000L) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    // Whole seconds remaining are formatted for display; example:
                                    // 65000 ms becomes 65 seconds before formatting.
                                    String remainTime = TimeFormatUtils.formatSeconds(millisUntilFinished / 1000L);
                                    LogUtils2.e("time_log", remainTime);
                                    subTime.setText(remainTime);
                                } else {
                                    PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, "");
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        countDownTimer.start();
                    } else {
                        TextViewUtils.setText(subTime, statusDesc.timeInfo.time);
                        TextViewUtils.setText(subTimeDescUnit, statusDesc.timeInfo.suffix);
                    }
                } else {
                    // Without time info both time views are hidden; the suffix view is left as is
                    // here, and PoiMarker hides it separately.
                    subTimeDesc.setVisibility(View.GONE);
                    subTime.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Drawable used whenever an image URL is empty or its load fails.
         */
        public abstract int getDefaultIconRes();

        public final Marker getMarker() {
            return marker;
        }

        public final View getInfoWindowView() {
            return infoWindowView;
        }

        /**
         * Info-window width for zoomToFit, or 0 when no info window was ever inflated. A view that
         * has not been laid out yet is measured with unspecified specs, so its wrap width is
         * returned.
         */
        public int getWidth() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (infoWindowView == null) {
                    return 0;
                }
                if (infoWindowView.getWidth() == 0) {
                    infoWindowView.measure(0, 0);
                    return infoWindowView.getMeasuredWidth();
                }
                return infoWindowView.getWidth();
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }

        /**
         * Same measuring rule as getWidth, applied to the height; zoomToFit uses it to grow the
         * top padding.
         */
        public int getHeight() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (infoWindowView == null) {
                    return 0;
                }

                if (infoWindowView.getHeight() == 0) {
                    infoWindowView.measure(0, 0);
                    return infoWindowView.getMeasuredHeight();
                }

                return infoWindowView.getHeight();
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }

        public final LatLng getPosition() {
            return position;
        }

        /**
         * Cancels only the timer created by the latest fillInfoWindow call; with no countdown it
         * does nothing.
         */
        public void stopCountDown() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

    }

    /**
     * Shop marker. It uses the text info window when the window type is 0 and the display style is
     * not 1, and the image-marker layout otherwise. Its icon is loaded without any transform.
     */
    public final class PoiMarker extends MarkerItem {
        public static ChangeQuickRedirect quickRedirect;

        public PoiMarker(OrderDetailResponse orderDetail, LatLng position, String icon) {
            super(orderDetail, position, icon);
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final BitmapTransformation getTransformation() {
            return null;
        }

        @Override
        public final void setup() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (statusDesc.infoWindowType == 0 && statusDesc.displayStyle != 1) {
                    setInfoWindowLayout(R.layout.wm_order_status_layout_map_poi_infowindow);
                } else {
                    setLayoutWithImage(R.layout.wm_order_status_layout_map_marker_poi);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final int getDefaultIconRes() {
            return R.drawable.wm_order_status_map_marker_poi_default;
        }

        /**
         * Only takes the marker off the map; the item, its options and its views are kept for the
         * next setup.
         */
        @Override
        public final void removeMarker() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (marker != null) {
                    marker.remove();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Adds the time suffix, or hides it when there is no time info, then sends the shop
         * exposure log once. It runs only on the setInfoWindowLayout path, so the image-marker
         * form never sends this log.
         */
        @Override
        public final void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                super.fillInfoWindow();

                TextView subTimeDescUnit = (TextView) infoWindowView.findViewById(R.id.sub_time_desc_suffix);
                if (statusDesc.timeInfo != null) {
                    TextViewUtils.setText(subTimeDescUnit, statusDesc.timeInfo.suffix);
                } else {
                    subTimeDescUnit.setVisibility(View.GONE);
                }
                // The log is gated on poiReported and on the info window being visible; d and o
                // fall back to 0 without orderCommonInfo.
                if (!poiReported && infoWindowView.getVisibility() == View.VISIBLE) {
                    int d = 0;
                    int o = 0;
                    if (currentOrder.orderCommonInfo != null) {
                        d = currentOrder.orderCommonInfo.orderStatus;
                        o = currentOrder.orderCommonInfo.statusCode;
                    }
                    JudasLogger.view("").bid("").
                            param("order_id", currentOrder.orderIdText).
                            param("order_status", d).
                            param("status_code", o)
                            .send();
                    poiReported = true;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

    }

    /**
     * User marker with a round, center-cropped avatar. It uses the rider-style info window when
     * the window type is 2 and the display style is not 1, and the image-marker layout otherwise.
     */
    public final class UserMarker extends MarkerItem {
        public static ChangeQuickRedirect quickRedirect;

        public UserMarker(OrderDetailResponse orderDetail, LatLng position, String icon) {
            super(orderDetail, position, icon);
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final BitmapTransformation getTransformation() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return new RoundAndCenterCropTransform(context, true);
            }
            return (BitmapTransformation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final void setup() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (statusDesc.infoWindowType == 2 && statusDesc.displayStyle != 1) {
                    setInfoWindowLayout(R.layout.wm_order_status_layout_map_rider_infowindow);
                } else {
                    setLayoutWithImage(R.layout.wm_order_status_layout_map_marker_user);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final int getDefaultIconRes() {
            return R.drawable.wm_order_status_map_marker_user_default_new;
        }

        @Override
        public final void removeMarker() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (marker != null) {
                    marker.remove();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * After the shared fill, it sends the user exposure log at most once, only while the info
         * window is visible and userReported is still false.
         */
        @Override
        public final void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                super.fillInfoWindow();

                if (!userReported && infoWindowView.getVisibility() == View.VISIBLE) {
                    int d = 0;
                    int o = 0;
                    if (currentOrder.orderCommonInfo != null) {
                        d = currentOrder.orderCommonInfo.orderStatus;
                        o = currentOrder.orderCommonInfo.statusCode;
                    }
                    JudasLogger.view("").bid("").
                            param("order_id", currentOrder.orderIdText).
                            param("order_status", d).
                            param("status_code", o)
                            .send();
                    userReported = true;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

    }

    /**
     * Marker anchored at its center that always shows a text-only info window with the status
     * description. It is set up through its own setInfoWindowLayout override, which never calls
     * fillInfoWindow, so none of the shared click, avatar or countdown logic runs for it.
     */
    public final class CenterPointMarker extends MarkerItem {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Set during setInfoWindowLayout; until then update cannot refresh the text, which is why
         * update checks it for null.
         */
        public TextView statusDescView;

        public CenterPointMarker(OrderDetailResponse orderDetail, LatLng position, String icon) {
            super(orderDetail, position, icon);
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final BitmapTransformation getTransformation() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return new RoundAndCenterCropTransform(context, true);
            }
            return (BitmapTransformation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                super.fillInfoWindow();

            } else {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            }
        }

        @Override
        public final int getDefaultIconRes() {
            return R.drawable.wm_order_detail_center_point;
        }

        /**
         * Runs the base rebuild, then re-applies the center anchor that the base update resets to
         * (0.5, 0.9). It also pushes a fresh status text into the existing view, but only once
         * setup has created statusDescView.
         */
        @Override
        public final void update(OrderDetailResponse orderDetail, LatLng position, String icon) {
            if (!PatchProxy.isSupport(new Object[]{orderDetail, position, icon}, this, quickRedirect, false, "", 4611686018427387904L)) {
                super.update(orderDetail, position, icon);
                markerOptions.anchor(0.5f, 0.5f);
                if (statusDesc != null && !TextUtils.isEmpty(statusDesc.mainDesc) && statusDescView != null) {
                    statusDescView.setText(statusDesc.mainDesc);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{orderDetail, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final void setup() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                setInfoWindowLayout(R.layout.wm_order_status_layout_map_rider_withoutlog_infowindow);
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Replaces the base version: it adds the marker, sets the center-point drawable as the
         * icon and records its size. It then inflates the layout, fills only the status text and
         * shows the window. A click listener is attached only when the order's display style is 1,
         * and it goes through the outer centerPointMarker field, so that field must already point
         * at this instance.
         */
        @Override
        public final void setInfoWindowLayout(@LayoutRes int layout) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(layout)}, this, quickRedirect, false, "", 4611686018427387904L)) {

                markerOptions.anchor(0.5f, 0.5f);
                if (marker != null) {
                    marker.remove();
                }

                marker = map.addMarker(markerOptions);

                Bitmap icon = ImageUtils.decodeResource(context.getResources(), getDefaultIconRes());
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                this.width = icon.getWidth();
                this.height = icon.getHeight();
                infoWindowView = LayoutInflater.from(context).inflate(layout, null);
                statusDescView = (TextView) infoWindowView.findViewById(R.id.status_desc);
                if (statusDesc != null && !TextUtils.isEmpty(statusDesc.mainDesc)) {
                    statusDescView.setText(statusDesc.mainDesc);
                }
                marker.showInfoWindow();
                // currentOrder.orderStatusDesc is read without a null check, so a non-null
                // currentOrder is assumed to carry it.
                if (currentOrder != null && currentOrder.orderStatusDesc.displayStyle == 1) {
                    centerPointMarker.getInfoWindowView().setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                if (orderDetail == null) {
                                    return;
                                }
                                int d = 0;
                                int o = 0;
                                if (orderDetail.orderCommonInfo != null) {
                                    d = orderDetail.orderCommonInfo.orderStatus;
                                    o = orderDetail.orderCommonInfo.statusCode;
                                }
                                orderStatusController.fetchHistory(orderDetail.orderIdText, d, o);
                                // Here the logged order id comes from orderDetail, the same source
                                // fetchHistory uses.
                                JudasLogger.click("").bid("").param(
                                        "order_id", orderDetail.orderIdText).
                                        param("order_status", d).
                                        param("status_code", o)
                                        .send();
                            } else {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            }
                        }
                    });
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[]{new Integer(layout)}, this, quickRedirect, false, "");
        }

        @Override
        public final void removeMarker() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (marker != null) {
                    marker.remove();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
    }

    /**
     * Bitmap rider marker whose icon is the rider's vehicle image resized to 35 × 31 dp. The
     * marker is added only inside the image callback, which then fills the info window and binds
     * the lottery box. The info window exists only for window type 1, as isRider reports.
     */
    public final class RiderMarker extends MarkerItem {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Box image and container come from the rider info-window layout inflated in setup;
         * bindBox uses them.
         */
        protected ImageView boxImage;
        public FrameLayout boxContainer;
        /**
         * Read from riderInfo only in the constructor; update does not change it, so the value
         * from construction stays in use.
         */
        protected String carIconUrl;
        /**
         * True only when statusDesc exists and its window type is 1. It gates fillInfoWindow's
         * shared fill and makes getWidth and getHeight report 0 otherwise.
         */
        private boolean isRider() {
            return statusDesc != null && statusDesc.infoWindowType == 1;
        }

        public RiderMarker(OrderDetailResponse orderDetailResponse, LatLng position, String icon) {
            super(orderDetailResponse, position, icon);
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetailResponse, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                // riderInfo is dereferenced directly; refreshOrder only builds this marker after
                // checking riderInfo is non-null.
                this.carIconUrl = orderDetailResponse.riderInfo.riderCarIcon;
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetailResponse, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final BitmapTransformation getTransformation() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return new RoundAndCenterCropTransform(context, true);
            }
            return (BitmapTransformation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final void setup() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                // Set before the load request because FixedSizeTransform below is built from these
                // values.
                this.width = DisplayUtils.dp2px(context, 35f);
                this.height = DisplayUtils.dp2px(context, 31f);
                // With a lottery, the info window sits 35 dp off the anchor instead of 5 dp,
                // leaving room for the box image.
                if (hasLottery()) {
                    markerOptions.setInfoWindowOffset(0, DisplayUtils.dp2px(context, 35.0f));
                } else {
                    markerOptions.setInfoWindowOffset(0, DisplayUtils.dp2px(context, 5.0f));
                }
                // Maximum zIndex keeps the rider above the shop and user markers where they
                // overlap.
                markerOptions.zIndex(Integer.MAX_VALUE);

                // A new info-window view is inflated on every setup, so infoWindowView, boxImage
                // and boxContainer always refer to the latest one.
                View menu = LayoutInflater.from(context).inflate(R.layout.wm_order_status_layout_map_rider_infowindow, null);
                infoWindowView = menu;
                boxImage = (ImageView) menu.findViewById(R.id.img_map_box);
                boxContainer = (FrameLayout) menu.findViewById(R.id.map_box_container);

                ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.createRequest();
                imageLoadRequest.context = context;
                imageLoadRequest.quality = ImageQualityUtil.getQuality(0);
                ImageConfig.ImageLoadRequest sizedRequest = imageLoadRequest.transform(new BitmapTransformation[]{new FixedSizeTransform(width, height)});
                sizedRequest.url = carIconUrl;
                sizedRequest.load(new ImageConfig.ImageLoadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    if (bitmap == null) {
                                        onLoadFailed();
                                        return;
                                    }
                                    RiderMarker.this.bitmap = bitmap;

                                    // The loaded vehicle bitmap becomes the icon, and the marker
                                    // is replaced so the new icon appears.
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                    if (marker != null) {
                                        marker.remove();
                                    }
                                    marker = map.addMarker(markerOptions);
                                    // fillInfoWindow calls marker.showInfoWindow, so it must come
                                    // after the marker is added; bindBox then decorates the same
                                    // view.
                                    fillInfoWindow();
                                    bindBox();
                                } else {
                                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                                }
                            }

                            @Override
                            public void onLoadFailed() {
                                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    // A failed or null load uses the bundled vehicle drawable and
                                    // follows the same add, fill and bind sequence.
                                    RiderMarker.this.bitmap = ImageUtils.decodeResource(context.getResources(), R.drawable.wm_order_status_rider_car_icon);

                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(RiderMarker.this.bitmap));
                                    if (marker != null) {
                                        marker.remove();
                                    }
                                    marker = map.addMarker(markerOptions);
                                    fillInfoWindow();
                                    bindBox();
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                }
                            }
                        });
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final int getDefaultIconRes() {
            return R.drawable.wm_order_status_map_marker_rider_default_new;
        }

        @Override
        public final void removeMarker() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (marker != null) {
                    marker.remove();
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * With a lottery link, it pads the box container 118 dp on the left and loads the lottery
         * icon into the box at 70 × 40 dp, showing a placeholder drawable until it arrives. A tap
         * logs a view event and opens the lottery link through the Router. Without a link, the box
         * is hidden.
         */
        public final void bindBox() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (hasLottery()) {
                    boxContainer.setPadding(DisplayUtils.dp2px(context, 118f), 0, 0, 0);
                    final String boxIcon = currentOrder.lotteryInfo.icon;
                    final String link = currentOrder.lotteryInfo.link;
                    final int boxWidth = DisplayUtils.dp2px(context, 70f);
                    final int boxHeight = DisplayUtils.dp2px(context, 40f);
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.createRequest();
                    imageLoadRequest.context = context;
                    imageLoadRequest.quality = ImageQualityUtil.getQuality(0);
                    ImageConfig.ImageLoadRequest resizedRequest = imageLoadRequest.resize(boxWidth, boxHeight);
                    resizedRequest.placeholderResId = R.drawable.wm_order_status_rider_box_icon;
                    resizedRequest.url = boxIcon;
                    resizedRequest.into(boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                    boxImage.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                JudasLogger.view("").bid("").send();
                                Router.open(context, link);
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        }
                    });
                } else {
                    boxImage.setVisibility(View.GONE);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * For window type 1, it runs the shared fill, then the distance row, then shows the
         * window. The exposure log is checked for every window type, but it is sent only once and
         * only while the view is visible.
         */
        @Override
        public final void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (isRider()) {
                    super.fillInfoWindow();
                    // Second PatchProxy check guarding only the distance-row block; when it
                    // reports support, that block is dispatched and the rest of the method
                    // continues.
                    if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                        ViewGroup layoutDistance = (ViewGroup) infoWindowView.findViewById(R.id.layout_distance);
                        TextView subDistanceDesc = (TextView) infoWindowView.findViewById(R.id.sub_distance_desc);
                        TextView subDistance = (TextView) infoWindowView.findViewById(R.id.sub_distance);
                        View subDivider = infoWindowView.findViewById(R.id.sub_divider);

                        // The divider is shown only when the time half has a description or a time
                        // string and the distance half has a description. Example: time desc set
                        // but distanceInfo null hides it.
                        if (statusDesc.timeInfo != null && (!TextUtils.isEmpty(statusDesc.timeInfo.desc) || !TextUtils.isEmpty(statusDesc.timeInfo.time))
                                && statusDesc.distanceInfo != null && !TextUtils.isEmpty(statusDesc.distanceInfo.desc)) {
                            subDivider.setVisibility(View.VISIBLE);
                        } else {
                            subDivider.setVisibility(View.GONE);
                        }

                        // Needs both the distance label and the distance value; if either is
                        // empty, the whole distance layout is hidden.
                        if (statusDesc.distanceInfo != null && !TextUtils.isEmpty(statusDesc.distanceInfo.desc) && !TextUtils.isEmpty(statusDesc.distanceInfo.distance)) {
                            layoutDistance.setVisibility(View.VISIBLE);
                            TextViewUtils.setText(subDistanceDesc, statusDesc.distanceInfo.desc);
                            TextViewUtils.setText(subDistance, statusDesc.distanceInfo.distance);
                        } else {
                            layoutDistance.setVisibility(View.GONE);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    }
                    // Re-shows the window so the map fetches the freshly filled view again through
                    // getInfoWindow.
                    marker.showInfoWindow();
                }
                if (!riderReported && infoWindowView.getVisibility() == View.VISIBLE) {
                    int d = 0;
                    int o = 0;
                    if (currentOrder.orderCommonInfo != null) {
                        d = currentOrder.orderCommonInfo.orderStatus;
                        o = currentOrder.orderCommonInfo.statusCode;
                    }
                    JudasLogger.view("").bid("").
                            param("order_id", currentOrder.orderIdText).
                            param("order_status", d).
                            param("status_code", o).send();
                    riderReported = true;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * For window types other than 1 there is no visible info window, so 0 is reported and
         * zoomToFit falls back to the icon width.
         */
        @Override
        public final int getWidth() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (isRider()) {
                    return super.getWidth();
                }
                return 0;
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }

        @Override
        public final int getHeight() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (isRider()) {
                    return super.getHeight();
                }
                return 0;
            }
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }
    }

    /**
     * Rider marker for the OpenGL path. The shared ObjMapRenderer draws the rider model at the
     * rider position, turned toward riderAzimuth. The AMap marker itself only carries a blank icon
     * so the info window and lottery box still have an anchor.
     */
    public final class RiderGlMarker extends MarkerItem {
        public static ChangeQuickRedirect quickRedirect;
        public FrameLayout boxContainer;
        public ImageView boxImage;
        /**
         * Copied from riderInfo on construction and on each update that finds a renderer.
         */
        public int showRiderAzimuth;
        /**
         * Rider heading from the response; the renderer rotates toward it, and bindBox compares it
         * with 180 to pick the box side.
         */
        public double riderAzimuth;

        /**
         * Creates the shared renderer on first use with the application context, installs it as
         * the map's custom renderer, and sets its position and target rotation. riderInfo must be
         * non-null.
         */
        public RiderGlMarker(OrderDetailResponse orderDetail, LatLng position, String icon) {
            super(orderDetail, position, icon);
            if (!PatchProxy.isSupport(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "", 6917529027641081856L)) {
                showRiderAzimuth = orderDetail.riderInfo.showRiderAzimuth;
                riderAzimuth = orderDetail.riderInfo.riderAzimuth;
                if (null == getRenderer(OrderMapController.this)) {
                    setRenderer(OrderMapController.this, new ObjMapRenderer(map, context.getApplicationContext()));
                }
                map.setCustomRenderer(getRenderer(OrderMapController.this));
                getRenderer(OrderMapController.this).position = position;
                getRenderer(OrderMapController.this).setTargetRotation(riderAzimuth);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{OrderMapController.this, orderDetail, position, icon}, this, quickRedirect, false, "");
        }

        @Override
        public final BitmapTransformation getTransformation() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return new RoundAndCenterCropTransform(context, true);
            }
            return (BitmapTransformation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * After the base rebuild, it returns early when no renderer exists, leaving the azimuth
         * fields unchanged. Otherwise it re-installs the renderer, moves it to the new position,
         * sets the new target rotation and asks the map to draw a frame so the change shows.
         */
        @Override
        public final void update(OrderDetailResponse orderDetailResponse, LatLng position, String icon) {
            if (!PatchProxy.isSupport(new Object[]{orderDetailResponse, position, icon}, this, quickRedirect, false, "", 4611686018427387904L)) {
                super.update(orderDetailResponse, position, icon);
                if (null == getRenderer(OrderMapController.this)) {
                    return;
                }
                showRiderAzimuth = orderDetailResponse.riderInfo.showRiderAzimuth;
                riderAzimuth = orderDetailResponse.riderInfo.riderAzimuth;
                map.setCustomRenderer(getRenderer(OrderMapController.this));
                getRenderer(OrderMapController.this).position = position;
                getRenderer(OrderMapController.this).setTargetRotation(orderDetailResponse.riderInfo.riderAzimuth);
                map.runOnDrawFrame();
                return;
            }
            PatchProxy.accessDispatch(new Object[]{orderDetailResponse, position, icon}, this, quickRedirect, false, "");
        }

        /**
         * Mirrors RiderMarker.setup but needs no image load. The marker is added synchronously
         * with a blank bitmap, so the info window and box are bound right away. The info window is
         * offset 35 dp with a lottery and 5 dp without, and the marker gets the maximum zIndex.
         */
        @Override
        public final void setup() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (hasLottery()) {
                    markerOptions.setInfoWindowOffset(0, DisplayUtils.dp2px(context, 35.0f));
                } else {
                    markerOptions.setInfoWindowOffset(0, DisplayUtils.dp2px(context, 5.0f));
                }
                markerOptions.zIndex(Integer.MAX_VALUE);

                View view = LayoutInflater.from(context).inflate(R.layout.wm_order_status_layout_map_rider_infowindow, null);
                infoWindowView = view;
                boxImage = (ImageView) view.findViewById(R.id.img_map_box);
                boxContainer = (FrameLayout) view.findViewById(R.id.map_box_container);

                // These 35 × 30 dp values size both the blank icon and the width and height that
                // zoomToFit uses as a fallback.
                width = DisplayUtils.dp2px(context, 35.0f);
                height = DisplayUtils.dp2px(context, 30.0f);
                // the rider itself is drawn by the GL renderer, the marker only carries the info window
                Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
                if (marker != null) {
                    marker.remove();
                }
                marker = map.addMarker(markerOptions);
                // Must follow addMarker because fillInfoWindow shows the window on the new marker.
                fillInfoWindow();
                bindBox();
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        @Override
        public final int getDefaultIconRes() {
            return R.drawable.wm_order_status_map_marker_rider_default_new;
        }

        /**
         * Detaches the custom renderer only when a marker existed. The renderer object stays in
         * the outer field and is reused by the next RiderGlMarker.
         */
        @Override
        public final void removeMarker() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (marker != null) {
                    marker.remove();
                    map.setCustomRenderer(null);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Same behavior as the base method: it cancels the countdown if one was started.
         */
        @Override
        public final void stopCountDown() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                super.stopCountDown();
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * With a lottery, the box's side depends on the rider heading. Headings below 180 get 88
         * dp of right padding, and anything else gets 118 dp of left padding. Example: 90 pads
         * right, 270 pads left. The image loading and click behavior match RiderMarker.bindBox.
         */
        final void bindBox() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (hasLottery()) {
                    if (riderAzimuth < 180) {

                        boxContainer.setPadding(0, 0, DisplayUtils.dp2px(context, 88f), 0);
                    } else {

                        boxContainer.setPadding(DisplayUtils.dp2px(context, 118f), 0, 0, 0);
                    }
                    final String boxIcon = currentOrder.lotteryInfo.icon;
                    final String link = currentOrder.lotteryInfo.link;
                    final int boxWidth = DisplayUtils.dp2px(context, 70f);
                    final int boxHeight = DisplayUtils.dp2px(context, 40f);
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.createRequest();
                    imageLoadRequest.context = context;
                    imageLoadRequest.quality = ImageQualityUtil.getQuality(0);
                    ImageConfig.ImageLoadRequest resizedRequest = imageLoadRequest.resize(boxWidth, boxHeight);
                    resizedRequest.placeholderResId = R.drawable.wm_order_status_rider_box_icon;
                    resizedRequest.url = boxIcon;
                    resizedRequest.into(boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                    boxImage.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                JudasLogger.view("").bid("").send();
                                Router.open(context, link);
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        }
                    });
                } else {
                    boxImage.setVisibility(View.GONE);
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Only window type 1 gets the shared fill, the distance row and a shown window. The
         * one-time rider exposure log is evaluated for every type while the view is visible, and
         * it shares riderReported with RiderMarker.
         */
        @Override
        public final void fillInfoWindow() {
            if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                if (statusDesc.infoWindowType == 1) {
                    super.fillInfoWindow();
                    fillDistance();
                    marker.showInfoWindow();
                }

                if (!riderReported && infoWindowView.getVisibility() == View.VISIBLE) {
                    int d = 0;
                    int o = 0;
                    if (currentOrder.orderCommonInfo != null) {
                        d = currentOrder.orderCommonInfo.orderStatus;
                        o = currentOrder.orderCommonInfo.statusCode;
                    }
                    JudasLogger.view("").bid("").
                            param("order_id", currentOrder.orderIdText).
                            param("order_status", d).
                            param("status_code", o)
                            .send();
                    riderReported = true;
                }
                return;
            }
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }

        /**
         * Here the PatchProxy check is inverted compared with the other methods: a supported patch
         * is dispatched and returns at once, and otherwise the distance row is filled.
         */
        private void fillDistance() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                return;
            }
            ViewGroup layoutDistance = (ViewGroup) infoWindowView.findViewById(R.id.layout_distance);
            TextView subDistanceDesc = (TextView) infoWindowView.findViewById(R.id.sub_distance_desc);
            TextView subDistance = (TextView) infoWindowView.findViewById(R.id.sub_distance);
            View subDivider = infoWindowView.findViewById(R.id.sub_divider);

            // Unlike RiderMarker, the divider here needs a non-empty time description; a time
            // string alone does not count. Example: desc empty and time "5 min" hides the divider.
            if (statusDesc.timeInfo != null && !TextUtils.isEmpty(statusDesc.timeInfo.desc)
                    && statusDesc.distanceInfo != null && !TextUtils.isEmpty(statusDesc.distanceInfo.desc)) {
                subDivider.setVisibility(View.VISIBLE);
            } else {
                subDivider.setVisibility(View.GONE);
            }

            // The distance layout is shown only when both the label and the value are non-empty,
            // and hidden otherwise.
            if (statusDesc.distanceInfo != null && !TextUtils.isEmpty(statusDesc.distanceInfo.desc) && !TextUtils.isEmpty(statusDesc.distanceInfo.distance)) {
                layoutDistance.setVisibility(View.VISIBLE);
                TextViewUtils.setText(subDistanceDesc, statusDesc.distanceInfo.desc);
                TextViewUtils.setText(subDistance, statusDesc.distanceInfo.distance);
            } else {
                layoutDistance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessor pair that lets the inner classes read and replace the outer private renderer
     * field; the setter returns the value it stored.
     */
    public static ObjMapRenderer setRenderer(OrderMapController target, ObjMapRenderer renderer) {
        target.renderer = renderer;
        return renderer;
    }

    public static OrderDetailResponse getCurrentOrder(OrderMapController target) {
        return target.currentOrder;
    }

    public static ObjMapRenderer getRenderer(OrderMapController target) {
        return target.renderer;
    }

    /**
     * Applies a new order response. It stores the response as currentOrder first, because marker
     * setup, hasLottery and the logs read it. Then it handles the shop, the user and the rider in
     * that order: each location that is present is created or updated and set up, and each missing
     * one is removed and nulled so zoomToFit and getInfoWindow ignore it. The response must be
     * non-null.
     */
    public void refreshOrder(OrderDetailResponse orderDetailResponse) {
        if (!PatchProxy.isSupport(new Object[]{orderDetailResponse}, this, quickRedirect, false, "", 4611686018427387904L)) {
            currentOrder = orderDetailResponse;
            final PoiInfo2 poiInfo = orderDetailResponse.poiInfo;

            // toLatLng is called several times; only a non-null position leads to a shop marker.
            if (poiInfo != null && poiInfo.toLatLng() != null) {
                if (poiMarker == null) {
                    poiMarker = new PoiMarker(orderDetailResponse, poiInfo.toLatLng(), poiInfo.poiIcon);
                } else {
                    poiMarker.update(orderDetailResponse, poiInfo.toLatLng(), poiInfo.poiIcon);
                }
                poiMarker.setup();
            } else {
                if (poiMarker != null) {
                    poiMarker.removeMarker();
                }
                poiMarker = null;
            }

            UserInfo userInfo = orderDetailResponse.userInfo;

            if (userInfo != null && userInfo.toLatLng() != null) {
                if (userMarker == null) {
                    userMarker = new UserMarker(orderDetailResponse, userInfo.toLatLng(), userInfo.userIcon);
                } else {
                    userMarker.update(orderDetailResponse, userInfo.toLatLng(), userInfo.userIcon);
                }
                userMarker.setup();
            } else {
                if (userMarker != null) {
                    userMarker.removeMarker();
                }
                userMarker = null;
            }

            final RiderInfo riderInfo = orderDetailResponse.riderInfo;
            // The OpenGL rider is chosen only when the rider position exists, showRiderAzimuth
            // equals 1 and supportsOpenGl reports true. Otherwise, with a position, the bitmap
            // rider is used.
            if (riderInfo != null && riderInfo.toLatLng() != null && riderInfo.showRiderAzimuth == 1 && supportsOpenGl()) {
                if (riderMarker != null) {
                    riderMarker.removeMarker();
                    // Nulling the marker after removal keeps getInfoWindow from matching it, and
                    // stops its later removeMarker from acting on a marker already gone; the item
                    // itself stays for reuse.
                    riderMarker.marker = null;
                }
                if (riderGlMarker == null) {
                    riderGlMarker = new RiderGlMarker(orderDetailResponse, riderInfo.toLatLng(), riderInfo.riderIcon);
                } else {
                    riderGlMarker.update(orderDetailResponse, riderInfo.toLatLng(), riderInfo.riderIcon);
                }

                riderGlMarker.setup();

                if (hasLottery()) {
                    // Sent on every refresh that has a lottery link: loadType 2 when the response
                    // is expanded, 1 otherwise.
                    JudasLogger.view("").bid("").param("loadType", orderDetailResponse.isExpanded ? 2 : 1).send();
                }
            } else if (riderInfo != null && riderInfo.toLatLng() != null) {
                if (riderGlMarker != null) {
                    riderGlMarker.removeMarker();
                    // Besides removing the marker, removeMarker has just detached the custom
                    // renderer, so the bitmap rider draws without the 3D model.
                    riderGlMarker.marker = null;
                }
                if (riderMarker == null) {
                    riderMarker = new RiderMarker(orderDetailResponse, riderInfo.toLatLng(), riderInfo.riderIcon);
                } else {
                    riderMarker.update(orderDetailResponse, riderInfo.toLatLng(), riderInfo.riderIcon);
                }

                riderMarker.setup();

                if (hasLottery()) {
                    JudasLogger.view("").bid("").param("loadType", orderDetailResponse.isExpanded ? 2 : 1).send();
                }
            } else {
                // No rider position: both rider kinds are removed and dropped.
                if (riderMarker != null) {
                    riderMarker.removeMarker();
                }
                riderMarker = null;
                if (riderGlMarker != null) {
                    riderGlMarker.removeMarker();
                }
                riderGlMarker = null;
            }

            return;
        }

        PatchProxy.accessDispatch(new Object[]{orderDetailResponse}, this, quickRedirect, false, "");
    }

    /**
     * Makes the map center sit at half the screen width and a third of the screen height. Example:
     * a 1080 × 1920 screen puts the center at (540, 640).
     */
    public void setCenterPoint() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            map.setPointToCenter(PlatformInfo.getInstance().getScreenWidth() / 2, PlatformInfo.getInstance().getScreenHeight() / 3);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
    }

    /**
     * Starts from fixed paddings: 140 dp top, 100 dp on each side, and 40% of screen height plus
     * 65 dp at the bottom. Example at density 3 with height 1920: 768 + 195 = 963 px. It includes
     * every present marker in the bounds, tracks which marker is topmost, leftmost and rightmost,
     * and widens the paddings from the provider's rectangle and those markers' view sizes. A
     * single marker is handled by centering on it instead.
     */
    public void zoomToFit() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            int paddingTop = DisplayUtils.dp2px(context, 140f);
            int paddingLeft = DisplayUtils.dp2px(context, 100f);
            int paddingRight = DisplayUtils.dp2px(context, 100f);
            int paddingBottom = (int) (PlatformInfo.getInstance().getScreenHeight() * 0.4d) + DisplayUtils.dp2px(context, 65f);

            int positionCount = 0;

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            {
                // Ends up as the last included marker's position, which is used for the tiny
                // offset point and the single-marker zoom; with no markers it stays at (0, 0).
                LatLng position = new LatLng(0d, 0d);
                MarkerItem topTracking = null;
                MarkerItem rightTracking = null;
                MarkerItem leftTracking = null;

                // Sentinels outside valid coordinates, so the first marker checked always becomes
                // the top, right and left tracker.
                double minLng = 180d;
                double maxLng = -180d;
                double maxLat = -90d;


                if (poiMarker != null) {
                    builder.include(poiMarker.getPosition());
                    position = poiMarker.getPosition();
                    ++positionCount;


                    // Double.compare gives a strict greater-than, so on a tie the earlier marker
                    // keeps the role.
                    if (Double.compare(position.latitude, maxLat) > 0) {
                        topTracking = poiMarker;
                        maxLat = position.latitude;
                    }

                    if (Double.compare(position.longitude, maxLng) > 0) {
                        rightTracking = poiMarker;
                        maxLng = position.longitude;
                    }

                    if (Double.compare(position.longitude, minLng) < 0) {
                        leftTracking = poiMarker;
                        minLng = position.longitude;
                    }
                }

                if (riderMarker != null) {
                    builder.include(riderMarker.getPosition());
                    position = riderMarker.getPosition();
                    ++positionCount;


                    if (Double.compare(position.latitude, maxLat) > 0) {
                        topTracking = riderMarker;
                        maxLat = position.latitude;
                    }

                    if (Double.compare(position.longitude, maxLng) > 0) {
                        rightTracking = riderMarker;
                        maxLng = position.longitude;
                    }

                    if (Double.compare(position.longitude, minLng) < 0) {
                        leftTracking = riderMarker;
                        minLng = position.longitude;
                    }
                }

                if (riderGlMarker != null) {
                    builder.include(riderGlMarker.getPosition());
                    position = riderGlMarker.getPosition();
                    ++positionCount;

                    if (Double.compare(position.latitude, maxLat) > 0) {
                        topTracking = riderGlMarker;
                        maxLat = position.latitude;
                    }

                    if (Double.compare(position.longitude, maxLng) > 0) {
                        rightTracking = riderGlMarker;
                        maxLng = position.longitude;
                    }

                    if (Double.compare(position.longitude, minLng) < 0) {
                        leftTracking = riderGlMarker;
                        minLng = position.longitude;
                    }
                }

                if (userMarker != null) {
                    builder.include(userMarker.getPosition());
                    position = userMarker.getPosition();
                    ++positionCount;

                    // The user marker is checked last, so the running maxima are not updated after
                    // it.
                    if (Double.compare(position.latitude, maxLat) > 0) {
                        topTracking = userMarker;
                    }

                    if (Double.compare(position.longitude, maxLng) > 0) {
                        rightTracking = userMarker;
                    }

                    if (Double.compare(position.longitude, minLng) < 0) {
                        leftTracking = userMarker;
                    }
                }

                // The rectangle is treated as the on-screen area markers must stay inside. The
                // left and right edges are pushed in by half the larger of the tracked marker's
                // info-window width and icon width. Example: rect.left 0, window 300 px, icon 120
                // px gives 150, and max(300, 150) keeps 300. The bottom becomes at least the
                // screen height minus rect.bottom.
                Rect rect = paddingProvider == null ? null : paddingProvider.getPadding();
                if (rect != null) {
                    if (leftTracking != null) {
                        paddingLeft = Math.max(paddingLeft, rect.left + 0 + Math.max(leftTracking.getWidth(), leftTracking.width) / 2);
                    }
                    if (rightTracking != null) {
                        paddingRight = Math.max(paddingRight, PlatformInfo.getInstance().getScreenWidth() - rect.right + Math.max(rightTracking.getWidth(), rightTracking.width) / 2);
                    }
                    paddingBottom = Math.max(paddingBottom, PlatformInfo.getInstance().getScreenHeight() - rect.bottom);
                    if (topTracking != null) {
                        int topHeight = topTracking.getHeight();
                        // The top uses the top marker's full info-window height, or its icon
                        // height when the window measures 0.
                        paddingTop = Math.max(paddingTop, topHeight > 0 ? rect.top + 0 + topHeight : rect.top + 0 + topTracking.height);
                    }
                }

                // Adds a point 0.00001° north-east of the last position so the bounds always have
                // an extent; with no markers, this point near (0, 0) is the only one in the
                // bounds.
                builder.include(new LatLng(position.latitude + 0.00001, position.longitude + 0.00001));

                // With exactly one marker, bounds fitting is skipped: the map center point is set
                // first, then the camera animates to that marker at zoom 15.
                if (positionCount == 1) {
                    setCenterPoint();
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            position, 15f));
                    return;
                }
            }

            // With an OpenGL rider on the map, buildings are turned off, zoom is capped at 15, and
            // the camera jumps to the bounds and then tilts 35 degrees. Otherwise it animates to
            // the bounds over 200 ms with the same cap. newLatLngBoundsRect takes the paddings in
            // left, right, top, bottom order.
            if (riderGlMarker != null && riderGlMarker.getMarker() != null) {
                map.showBuildings(false);
                map.setMaxZoomLevel(15f);
                map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), paddingLeft, paddingRight, paddingTop,
                        paddingBottom));
                map.moveCamera(CameraUpdateFactory.changeTilt(35.f));
            } else {
                map.setMaxZoomLevel(15f);
                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), paddingLeft, paddingRight, paddingTop,
                        paddingBottom), 200L, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            return;
        }

        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
    }

    /**
     * Cancels any running countdown on every marker that exists; the markers stay on the map.
     */
    @Override
    public void onPrepare() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            if (poiMarker != null) {
                poiMarker.stopCountDown();
            }
            if (riderMarker != null) {
                riderMarker.stopCountDown();
            }
            if (userMarker != null) {
                userMarker.stopCountDown();
            }
            if (centerPointMarker != null) {
                centerPointMarker.stopCountDown();
            }
            if (riderGlMarker != null) {
                riderGlMarker.stopCountDown();
            }
            return;
        }

        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
    }

    /**
     * True only when the current order has lottery info with a non-empty link; an empty icon URL
     * still counts, and bindBox then shows its placeholder.
     */
    public final boolean hasLottery() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {

            return currentOrder != null && currentOrder.lotteryInfo != null && !TextUtils.isEmpty(currentOrder.lotteryInfo.link);
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
    }

    /**
     * Resolves the map's request for an info window by comparing marker ids with each owned
     * marker, checking rider, shop, user, center point and OpenGL rider in that order. Items whose
     * marker is null are skipped, and a marker not owned here gets null.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (!PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false, "", 4611686018427387904L)) {
            if (riderMarker != null && riderMarker.getMarker() != null && marker.getId().equals(riderMarker.getMarker().getId())) {
                return riderMarker.getInfoWindowView();
            }
            if (poiMarker != null && poiMarker.getMarker() != null && marker.getId().equals(poiMarker.getMarker().getId())) {
                return poiMarker.getInfoWindowView();
            }

            if (userMarker != null && userMarker.getMarker() != null && marker.getId().equals(userMarker.getMarker().getId())) {
                return userMarker.getInfoWindowView();
            }
            if (centerPointMarker != null && centerPointMarker.getMarker() != null && marker.getId().equals(centerPointMarker.getMarker().getId())) {
                return centerPointMarker.getInfoWindowView();
            }

            if (riderGlMarker != null && riderGlMarker.getMarker() != null && marker.getId().equals(riderGlMarker.getMarker().getId())) {
                return riderGlMarker.getInfoWindowView();
            }
            return null;
        }
        return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false, "");
    }

    /**
     * Removes every present marker from the map but keeps the items and fields, so a later refresh
     * updates and re-adds them; the OpenGL rider also detaches the custom renderer.
     */
    public final void clearMarkers() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            if (poiMarker != null) {
                poiMarker.removeMarker();
            }

            if (userMarker != null) {
                userMarker.removeMarker();
            }

            if (riderMarker != null) {
                riderMarker.removeMarker();
            }

            if (centerPointMarker != null) {
                centerPointMarker.removeMarker();
            }
            if (riderGlMarker != null) {
                riderGlMarker.removeMarker();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
    }

    /**
     * Returns false when the activity manager or its device configuration is unavailable, which
     * makes refreshOrder fall back to the bitmap rider.
     */
    private boolean supportsOpenGl() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // requires OpenGL ES 2.0 or later
            return configurationInfo != null && configurationInfo.reqGlEsVersion >= 0x2000;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
    }

    /**
     * Supplies, in screen pixels, the rectangle zoomToFit fits markers into; returning null keeps
     * the default paddings.
     */
    public interface PaddingProvider {
        Rect getPadding();
    }
}
