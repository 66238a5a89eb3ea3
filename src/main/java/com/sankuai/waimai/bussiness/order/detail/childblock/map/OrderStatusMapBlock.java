/*
 * Shows the order-detail map with an optional weather animation over it, inflating both only once
 * an order response asks for the map. setOrderDetail is the entry point: it inflates the container
 * once and tells the page controller whether to expand and how much bottom space to leave. It then
 * passes the response to updateMap, which chooses or reuses a map controller by map type, makes
 * the map visible and drives the weather overlay through updateWeather and showWeather. The
 * lifecycle callbacks forward resume, pause and destroy to the map view, the weather drawer and
 * the map controller. Most methods first ask PatchProxy whether it supports the call, and if so
 * they dispatch there and skip their own body.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.map;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.abtest.PayListBackAbTest;
import com.sankuai.waimai.bussiness.order.detail.childblock.actionbar.ActionBarBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct.RecommendProductBlock;
import com.sankuai.waimai.bussiness.order.detail.controller.map.AbstractMapController;
import com.sankuai.waimai.bussiness.order.detail.controller.map.ButtonAdapter;
import com.sankuai.waimai.bussiness.order.detail.controller.map.OrderMapController;
import com.sankuai.waimai.bussiness.order.detail.controller.map.OrderMapController2;
import com.sankuai.waimai.bussiness.order.detail.controller.map.OrderMapController3;
import com.sankuai.waimai.bussiness.order.detail.controller.map.RouteMapController;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailPageController;
import com.sankuai.waimai.bussiness.order.detail.widget.weather.FadeInUpdateListener;
import com.sankuai.waimai.bussiness.order.detail.widget.weather.FadeOutUpdateListener;
import com.sankuai.waimai.bussiness.order.detail.widget.weather.WeatherDrawer;
import com.sankuai.waimai.bussiness.order.detail.widget.weather.WeatherEffect;
import com.sankuai.waimai.bussiness.order.detail.widget.weather.WeatherView;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

public class OrderStatusMapBlock extends ActivityBlock<OrderDetailResponse> {
    /**
     * Passed to PatchProxy.isSupport at the top of each method. When PatchProxy reports support,
     * the call goes to accessDispatch and the rest of that method's body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context blockContext;
    private ViewStub containerStub;
    /**
     * Set once the container stub is inflated. Together with the nulled containerStub it prevents
     * a second inflate, and it decides whether setOrderDetail goes on to updateMap.
     */
    private boolean containerInflated;
    /**
     * Holds the latest response that passed updateMap's checks. isWeatherEnabled and updateWeather
     * read weatherType from here, so it must be assigned before they run.
     */
    private OrderDetailResponse orderStatus;
    /**
     * Copied from the block's instanceTag in onBindView and handed to whichever map controller
     * updateMap builds.
     */
    private String mapTag;
    /**
     * Holds the showMapFlag from the previous setOrderDetail call. It is -1 before the first call
     * and whenever the response or its common info was null. Comparing against it separates a
     * change of map state from a repeat of the same state.
     */
    private int lastStatusType;

    // 天气
    private ViewGroup weatherLayout;
    /**
     * Inflated later by showWeather, but only if weatherContainer was not found directly inside
     * weatherLayout.
     */
    private ViewStub weatherStub;
    private TextureMapView mapView;
    private AMap aMap;
    private View weatherContainer;
    /**
     * Created on first use by showWeather and reused after that. updateWeather stops it and sets
     * it to null when weather is off, so the lifecycle methods check it for null.
     */
    private WeatherDrawer weatherController;
    /**
     * The current map controller. updateMap replaces it only when its layout id no longer matches
     * the response's mapType.
     */
    private AbstractMapController mapLayer;

    /**
     * The page controller that owns the expand state and the floating views. After onDestroy2
     * clears it, the padding provider returns null and setOrderDetail leaves the page alone.
     */
    public OrderDetailPageController detailPage;

    public OrderStatusMapBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c46e467d313c6158b7ca969da3ff921", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c46e467d313c6158b7ca969da3ff921");
        } else {
            // -1 means no flag has been seen yet, so the first flag-1 response takes the change
            // branch in setOrderDetail.
            lastStatusType = -1;
        }
    }

    @Override
    public void onBindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4751e84cd8b4ae523f4396ede892ac5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4751e84cd8b4ae523f4396ede892ac5a");
            return;
        }
        // Only the stub is looked up here. The real map layout stays uninflated until
        // setOrderDetail sees showMapFlag 1.
        containerStub = (ViewStub) view.findViewById(R.id.wm_order_status_map_layout_container_stub);
        this.blockContext = getContext();
        mapTag = super.instanceTag;
    }

    @Override
    public int getLayoutId() {
        // The block's own layout holds only the stub that onBindView finds.
        return R.layout.wm_order_status_map_layout_container_viewstub;
    }


    /**
     * Handles each new order response. Flag 1 inflates the map container once and expands the
     * page; a missing response, missing common info or any other flag collapses it. The map is
     * updated only after the container exists, so before the first flag-1 response this method
     * changes nothing but the page's expand state.
     */
    public void setOrderDetail(OrderDetailResponse orderDetail) {
        if (PatchProxy.isSupport(new Object[]{orderDetail}, this, changeQuickRedirect, false, "dac8894bba7a65727dd172f474ea2fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetail}, this, changeQuickRedirect, false, "dac8894bba7a65727dd172f474ea2fcd");
            return;
        }
        // Computed before the null check because hasAttention handles a null response itself. The
        // result picks the bottom height used below.
        boolean hasAttention = hasAttention(orderDetail);
        if (orderDetail != null && orderDetail.orderCommonInfo != null && orderDetail.orderCommonInfo.showMapFlag == 1) {
            // Runs at most once, because both containerInflated and the nulled stub block a
            // repeat. SntpClock is initialised only on this first inflation.
            if (containerStub != null && !containerInflated) {
                View view = containerStub.inflate();
                containerInflated = true;
                initViews(view, null);
                SntpClock.init(blockContext);
                containerStub = null;
            }

            if (detailPage != null) {
                // A changed flag re-applies the full expand state; this includes the first call,
                // where lastStatusType is still -1. A repeated flag 1 re-lays out the floating
                // views only if the bottom height changed. Example: two flag-1 responses, the
                // first with attention text (94) and the second without (40), take the else branch
                // and move the views.
                if (lastStatusType != orderDetail.orderCommonInfo.showMapFlag) {
                    detailPage.applyExpandState(getActivity(), true, hasAttention ? 94 : 40, containerInflated);
                } else {
                    OrderDetailPageController page = detailPage;
                    Activity activity = getActivity();
                    int bottomHeight = hasAttention ? 94 : 40;
                    if (PatchProxy.isSupport(new Object[]{activity, (byte) 1, bottomHeight}, page, OrderDetailPageController.quickRedirect, false, "1ebc0704f77602b325705dbf6034cddc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{activity, (byte) 1, bottomHeight}, page, OrderDetailPageController.quickRedirect, false, "1ebc0704f77602b325705dbf6034cddc");
                    } else if (page.bottomOffset != bottomHeight) {
                        // 按新的底部高度重新摆放悬浮控件
                        page.dragLayout.setCanIntercepter(true);
                        // Stored before anything else is measured, so a later call with the same
                        // height skips this whole block.
                        page.bottomOffset = bottomHeight;
                        // Read once here; every top margin below is measured from this map-area
                        // height.
                        int mapHeight = page.getContentHeight();
                        if (page.recommendView != null) {
                            page.recommendView.setVisibility(View.VISIBLE);
                            // Example at density 3: with recommendSpacing 0, a map area of 900 px
                            // and a card 150 px high, expandedTop is 750. If the recommend block
                            // is expanded, the card is drawn 96 dp (288 px) higher, at 462, but
                            // expandedTop stays 750.
                            page.expandedTop = page.recommendSpacing + mapHeight - page.headerHeight;
                            if (page.recommendProduct != null && page.recommendProduct.isExpanded()) {
                                page.setViewTopMargin(page.recommendView, page.expandedTop - DisplayUtils.dp2px(page.context, 96.0F));
                            } else {
                                page.setViewTopMargin(page.recommendView, page.expandedTop);
                            }
                        }
                        if (page.recommendLayout != null) {
                            page.recommendLayout.setVisibility(View.VISIBLE);
                            // Example: with topSpacing 0, a map height of 900 and bottomBarHeight
                            // 120, the recommend layout's top margin is 780.
                            page.setViewTopMargin(page.recommendLayout, page.topSpacing + mapHeight - page.bottomBarHeight);
                        }
                        // imageTop is recomputed in both drag states, but the image view is moved
                        // only when the drag layout is not in its normal state.
                        page.imageTop = page.imageSpacing + mapHeight - page.imageOriginalHeight;
                        // Both branches reset the drag layout's expand heights to the map height
                        // with a second value of 104 dp, which is 312 px at density 3.
                        if (!page.dragLayout.isNormal()) {
                            if (page.imageView != null) {
                                page.setViewTopMargin(page.imageView, page.imageTop);
                            }
                            if (page.dragLayout != null) {
                                page.dragLayout.setExpandHeights(activity, mapHeight, DisplayUtils.dp2px(page.context, 104.0F));
                            }
                        } else {
                            page.dragLayout.setExpandHeights(activity, mapHeight, DisplayUtils.dp2px(page.context, 104.0F));
                        }
                    }
                }

            }
        } else {
            if (detailPage != null) {

                // Collapses the page with a bottom height of 0 and reports the container as not
                // inflated.
                detailPage.applyExpandState(getActivity(), false, 0, false);
            }
        }
        // Recorded even when the map was not shown. That way a later flag-1 response is treated as
        // a change.
        lastStatusType = (orderDetail != null && orderDetail.orderCommonInfo != null) ? orderDetail.orderCommonInfo.showMapFlag : -1;

        // Without an inflated container there is no map view for updateMap to use. Once the
        // container exists, updateMap also runs for flags other than 1, and flag 0 hides the map
        // there.
        if (!containerInflated) {
            return;
        }

        updateMap(orderDetail);
    }

    /**
     * Returns true when the order has attention info whose desc or clickText is non-empty. A null
     * response or null attention info gives false.
     */
    private boolean hasAttention(OrderDetailResponse orderDetail) {
        if (PatchProxy.isSupport(new Object[]{orderDetail}, this, changeQuickRedirect, false, "15d4d6b240643886cb8181aa911cf3cd", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{orderDetail}, this, changeQuickRedirect, false, "15d4d6b240643886cb8181aa911cf3cd");
        }
        return (orderDetail != null && orderDetail.attentionInfo != null && (!TextUtils.isEmpty(orderDetail.attentionInfo.desc) ||
                !TextUtils.isEmpty(orderDetail.attentionInfo.clickText)));
    }

    @Override
    public void onResume() {
        // Resumes the map view, restarts the weather drawer and resumes the map controller. Each
        // step is skipped while its object is still null, for example before the container is
        // inflated.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8efd2512fe19635885408b36ecfd5de3", 4611686018427387904L)) {
            if (mapView != null) {

                mapView.onResume();
            }

            if (weatherController != null) {
                WeatherDrawer drawer = weatherController;
                if (PatchProxy.isSupport(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "0b37451dc9e2894fd4a691a6865c0571", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "0b37451dc9e2894fd4a691a6865c0571");
                } else {
                    drawer.start();
                }
            }

            if (mapLayer != null) {
                mapLayer.onResume();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8efd2512fe19635885408b36ecfd5de3");
        }
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f3ac4b89c9d11aa6b774b4e8a3a5169", 4611686018427387904L)) {
            if (mapView != null) {

                mapView.onPause();
            }

            if (weatherController != null) {
                WeatherDrawer drawer = weatherController;
                if (PatchProxy.isSupport(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "6a0be43074a146c109cac08e962f61ab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "6a0be43074a146c109cac08e962f61ab");
                } else {
                    // The weather view stops drawing first, whatever the type. The type-specific
                    // animations are then paused below.
                    WeatherView weatherView = drawer.weatherView;
                    if (PatchProxy.isSupport(new Object[0], weatherView, OrderStatusMapBlock.changeQuickRedirect, false, "4b9c6da3d2d3503e12fe91e71b2a5981", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], weatherView, OrderStatusMapBlock.changeQuickRedirect, false, "4b9c6da3d2d3503e12fe91e71b2a5981");
                    } else {
                        weatherView.drawing = false;
                    }
                    // 按天气类型暂停对应的动效
                    if (drawer.weatherType == 1) {
                        if (drawer.frontDropView != null) {
                            drawer.frontDropView.pause();
                        }
                        if (drawer.backDropView != null) {
                            drawer.backDropView.pause();
                        }
                        // The animator set is paused only while it is running, so a set that never
                        // started is left alone.
                        if (drawer.animatorSet != null && drawer.animatorSet.isRunning()) {
                            drawer.animatorSet.pause();
                        }
                    } else if (drawer.weatherType == 2) {
                        if (drawer.frontDropView != null) {
                            drawer.frontDropView.pause();
                        }
                    } else if (drawer.weatherType == 5) {
                        // Type 5 animates through the two translate animations set up in
                        // showWeather, so cancelling both stops the drift.
                        drawer.inwardTranslate.cancel();
                        drawer.outwardTranslate.cancel();
                    } else {
                        // Other types have no partial pause, so the drawer is stopped entirely.
                        drawer.stop();
                    }
                }
            }

            if (mapLayer != null) {
                mapLayer.onPause();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f3ac4b89c9d11aa6b774b4e8a3a5169");
        }
    }

    @Override
    public void onDestroy2() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "37ca6a0ff380570f7ad4214526b98278", 4611686018427387904L)) {
            // 通过 post 延后销毁地图
            if (mapView != null) {
                // The runnable reads mapView again when it runs, so it destroys whatever map view
                // the field holds at that moment.
                mapView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3ada71881eb45216a718f6c50022464", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3ada71881eb45216a718f6c50022464");
                        } else if (mapView != null) {

                            mapView.onDestroy();
                        }
                    }
                });
            }
            if (weatherController != null) {
                WeatherDrawer drawer = weatherController;
                if (PatchProxy.isSupport(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "c9d9300cf7ded14113fff33e9b6d83bc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], drawer, OrderStatusMapBlock.changeQuickRedirect, false, "c9d9300cf7ded14113fff33e9b6d83bc");
                } else {
                    // Stops the drawer without clearing the field.
                    drawer.stop();
                }
            }

            if (mapLayer != null) {
                // The controller is destroyed but stays assigned to the field.
                mapLayer.destroy();
            }

            if (detailPage != null) {
                // After this, the padding provider returns null and setOrderDetail no longer
                // expands or collapses the page.
                detailPage = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "37ca6a0ff380570f7ad4214526b98278");
        }

    }

    /**
     * Uses mapView and weatherLayout without null checks, so initViews must have run first.
     * setOrderDetail guarantees this by calling here only when containerInflated is true.
     */
    private void updateMap(OrderDetailResponse orderDetail) {
        if (PatchProxy.isSupport(new Object[]{orderDetail}, this, changeQuickRedirect, false, "d5a01a207dd57d7f7f5d6f331d8068b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetail}, this, changeQuickRedirect, false, "d5a01a207dd57d7f7f5d6f331d8068b5");
            return;
        }
        aMap = mapView.getMap();
        // A null map, a missing response part or flag 0 hides both the map and the weather layer.
        // orderStatus and the controller are left unchanged.
        if (aMap == null || orderDetail == null || orderDetail.orderCommonInfo == null || orderDetail.orderStatusDesc == null ||
                orderDetail.orderCommonInfo.showMapFlag == 0) {
            mapView.setVisibility(View.GONE);
            weatherLayout.setVisibility(View.GONE);
            return;
        }

        // Stored before the weather steps because updateWeather and isWeatherEnabled read the
        // weather type from this field.
        orderStatus = orderDetail;

        int mapType = orderDetail.orderCommonInfo.mapType;

        // 若当前的地图和要显示的地图类型不一致
        if (mapLayer != null) {
            // A destroyed controller stays in the field until the next block replaces it. Its
            // layout id still differs from mapType there, so a new controller is built.
            if (mapLayer.getLayoutId() != mapType) {
                // 从老的地图销毁
                mapLayer.destroy();
            } else {
                // When the type matches, the existing controller is prepared and reused.
                mapLayer.onPrepare();
            }
        }

        if (mapLayer == null || mapLayer.getLayoutId() != mapType) {
            // 初始化地图
            OrderMapController.PaddingProvider extraPadding = new OrderMapController.PaddingProvider() {
                private static final int PADDING = 12;
                private static final int PADDING_TOP = 6;
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Rect getPadding() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a639d84522e712f2ab7e7200d336e7a6", 4611686018427387904L)) {
                        return (Rect) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a639d84522e712f2ab7e7200d336e7a6");
                    }
                    if (detailPage == null) {
                        // Returns null once onDestroy2 has cleared detailPage.
                        return null;
                    } else {
                        int padding = DisplayUtils.dp2px(blockContext, PADDING);
                        int topPadding = DisplayUtils.dp2px(blockContext, PADDING_TOP);

                        // 标题栏底部位置
                        OrderDetailPageController actionBarPage = detailPage;
                        int actionBarBottom;
                        if (PatchProxy.isSupport(new Object[0], actionBarPage, OrderDetailPageController.quickRedirect, false, "9ace8b0d19016fd6700f6626c7aaabca", 4611686018427387904L)) {
                            actionBarBottom = (Integer) PatchProxy.accessDispatch(new Object[0], actionBarPage, OrderDetailPageController.quickRedirect, false, "9ace8b0d19016fd6700f6626c7aaabca");
                        } else if (actionBarPage.actionBar != null) {
                            ActionBarBlock actionBarBlock = actionBarPage.actionBar;
                            if (PatchProxy.isSupport(new Object[0], actionBarBlock, ActionBarBlock.changeQuickRedirect, false, "c41b25393410c798bfd4dda9dc7b3f35", 4611686018427387904L)) {
                                actionBarBottom = (Integer) PatchProxy.accessDispatch(new Object[0], actionBarBlock, ActionBarBlock.changeQuickRedirect, false, "c41b25393410c798bfd4dda9dc7b3f35");
                            } else if (actionBarBlock.actionBarView != null) {
                                // The action bar's bottom edge in pixels. It falls back to 0 when
                                // either the bar block or its view is missing.
                                actionBarBottom = actionBarBlock.actionBarView.getBottom();
                            } else {
                                actionBarBottom = 0;
                            }
                        } else {
                            actionBarBottom = 0;
                        }
                        // The right edge mirrors the left padding: the screen width minus 12 dp.
                        int right = PlatformInfo.getInstance().getScreenWidth() - padding;

                        // 地图可见区域的底部位置
                        OrderDetailPageController contentPage = detailPage;
                        int contentHeight;
                        if (PatchProxy.isSupport(new Object[0], contentPage, OrderDetailPageController.quickRedirect, false, "d003918c0b5ab844b8f08891740a7ac6", 4611686018427387904L)) {
                            contentHeight = (Integer) PatchProxy.accessDispatch(new Object[0], contentPage, OrderDetailPageController.quickRedirect, false, "d003918c0b5ab844b8f08891740a7ac6");
                        } else {
                            int mapHeight = contentPage.getContentHeight();
                            boolean recommendExpanded;
                            if (contentPage.recommendProduct != null) {
                                RecommendProductBlock recommendBlock = contentPage.recommendProduct;
                                if (PatchProxy.isSupport(new Object[0], recommendBlock, RecommendProductBlock.changeQuickRedirect, false, "aa0e10d99b2d908182ad86c1dddf9f98", 4611686018427387904L)) {
                                    recommendExpanded = (Boolean) PatchProxy.accessDispatch(new Object[0], recommendBlock, RecommendProductBlock.changeQuickRedirect, false, "aa0e10d99b2d908182ad86c1dddf9f98");
                                } else if (recommendBlock.recommendView != null) {
                                    recommendExpanded = recommendBlock.recommendView.expanded;
                                } else {
                                    recommendExpanded = false;
                                }
                            } else {
                                recommendExpanded = false;
                            }
                            // Example at density 3: a 1500 px map area with the recommend block
                            // expanded gives 1500 - 288 = 1212.
                            contentHeight = recommendExpanded ? mapHeight - DisplayUtils.dp2px(contentPage.context, 96.0F) : mapHeight;
                        }

                        // Example at density 3 on a 1080 px wide screen, with the action bar
                        // ending at 200 px: left is 36, top is 18 + 200 = 218, right is 1044, and
                        // bottom is contentHeight.
                        return new Rect(padding, topPadding + actionBarBottom, right, contentHeight);
                    }
                }
            };

            // The map type picks the controller class: types 1, 2 and 5 each have their own, and
            // any other value falls back to RouteMapController. All controllers get the same
            // context, weather layout, map, tag and padding provider.
            if (mapType == 1) {
                mapLayer = new ButtonAdapter(blockContext, weatherLayout, aMap, mapTag, extraPadding);
            } else if (mapType == 2) {
                mapLayer = new OrderMapController3(blockContext, weatherLayout, aMap, mapTag, extraPadding);
            } else if (mapType == 5) {
                mapLayer = new OrderMapController2(blockContext, weatherLayout, aMap, mapTag, extraPadding);
            } else {
                mapLayer = new RouteMapController(blockContext, weatherLayout, aMap, mapTag, extraPadding);
            }
        }

        // An exception from showing the map, updating the weather or updating the controller hides
        // both views instead of propagating. The controller stays assigned, so a later response
        // with the same type reuses it.
        try {
            showMap(orderDetail);
            updateWeather(orderDetail);
            mapLayer.setOrderDetail(orderDetail);
        } catch (Exception e) {
            mapView.setVisibility(View.GONE);
            weatherLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the weather layout and the map view in the freshly inflated container. The weather
     * layer starts hidden. weatherContainer may be null here, and in that case showWeather
     * inflates weatherStub instead.
     */
    private void initViews(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1ef6f5fcd9f94d139d67686e54114833", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "1ef6f5fcd9f94d139d67686e54114833");
            return;
        }
        weatherLayout = (ViewGroup) view.findViewById(R.id.layout_map_weather);
        mapView = (TextureMapView) view.findViewById(R.id.map_view);
        // Creates the map view with no saved state. This must happen before updateMap reads its
        // map and before onResume or onPause forward to it.
        mapView.onCreate(null);
        weatherLayout.setVisibility(View.GONE);
        weatherStub = (ViewStub) weatherLayout.findViewById(R.id.wm_order_status_layout_map_weather_stub);
        weatherContainer = (ViewGroup) weatherLayout.findViewById(R.id.weather_layout);
    }

    private void showMap(OrderDetailResponse orderDetailResponse) {
        if (PatchProxy.isSupport(new Object[]{orderDetailResponse}, this, changeQuickRedirect, false, "2340d33e5f9d459955473e546cc82703", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailResponse}, this, changeQuickRedirect, false, "2340d33e5f9d459955473e546cc82703");
            return;
        }
        // Making weatherLayout visible here is what lets showWeather continue, because it returns
        // early unless the layout is visible.
        weatherLayout.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.VISIBLE);
    }

    private void updateWeather(OrderDetailResponse orderDetailResponse) {
        if (PatchProxy.isSupport(new Object[]{orderDetailResponse}, this, changeQuickRedirect, false, "fae94859c2350604c8fb38abc181cda8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailResponse}, this, changeQuickRedirect, false, "fae94859c2350604c8fb38abc181cda8");
            return;
        }
        // The weather type comes from orderStatus, which updateMap sets just before calling here.
        // When weather is off, the drawer is stopped and dropped, so a later enable builds a new
        // one.
        if (isWeatherEnabled()) {
            showWeather(orderStatus.orderCommonInfo.weatherType);
        } else {
            if (weatherController != null) {
                weatherController.stop();
            }
            weatherController = null;
        }
    }

    private boolean isWeatherEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27ef5b2455b285069a4bc4e3425821c6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27ef5b2455b285069a4bc4e3425821c6");
        }
        // Weather is enabled only when the A/B strategy's experiment name equals B in any case. A
        // null strategy or an empty name counts as outside the experiment.
        boolean inExperiment;
        if (PatchProxy.isSupport(new Object[]{blockContext}, null, PayListBackAbTest.changeQuickRedirect, true, "2ec58cf16068a2cd1e0203fcffc37aa7", 4611686018427387904L)) {
            inExperiment = (Boolean) PatchProxy.accessDispatch(new Object[]{blockContext}, null, PayListBackAbTest.changeQuickRedirect, true, "2ec58cf16068a2cd1e0203fcffc37aa7");
        } else {
            // The strategy key depends on the wm_is_mt_flavor boolean resource, so each build
            // flavor reads its own experiment.
            ABStrategy strategy = ABTestManager.getInstance(blockContext).getStrategy(blockContext.getResources().getBoolean(R.bool.wm_is_mt_flavor)
                    ? "waimai_show_order_status_weather_android_mt"
                    : "waimai_show_order_status_weather_android", null);
            inExperiment = strategy != null && !TextUtils.isEmpty(strategy.expName)
                    ? strategy.expName.equalsIgnoreCase("B") : false;
        }
        if (!inExperiment) {
            return false;
        }
        // Example: inside experiment B, weatherType 2 returns true, while weatherType 3 returns
        // false.
        int weatherType = orderStatus.orderCommonInfo.weatherType;
        switch (weatherType) {
            case 1:
            case 2:
            case 5:
                //只针对下雨、下雪及类型5的天气进行效果处理
                return true;
            default:
                return false;
        }
    }

    /**
     * Configures the shared drawer for one weather type. It sets the type, switches the layer
     * views, prepares the animations, then starts the drawer. Types other than 1, 2 and 5 skip
     * both switches, but the drawer is still started.
     */
    private void showWeather(int weatherType) {
        if (weatherLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (weatherContainer == null && weatherStub != null) {
            // Inflated only if the container was not already in the layout. After that
            // weatherContainer is non-null and this line does not run again.
            weatherContainer = weatherStub.inflate();
        }
        if (weatherController == null) {
            // Built once with the application context and kept across responses. Each later call
            // only reconfigures it for the new type.
            weatherController = new WeatherDrawer(weatherContainer, blockContext.getApplicationContext());
        }
        //设置动效类型
        WeatherDrawer drawer = weatherController;
        if (PatchProxy.isSupport(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "20ab4722f37c58f3301dc087237d7944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "20ab4722f37c58f3301dc087237d7944");
        } else {
            drawer.weatherType = weatherType;
            // 切换各图层的显示状态
            if (PatchProxy.isSupport(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "71f33963d270a1e282b52ed9cd614f7f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "71f33963d270a1e282b52ed9cd614f7f");
            } else if (weatherType != 5) {
                switch (weatherType) {
                    case 1:
                        // Rain shows the mask, the rain layer and both drop views, and hides the
                        // drift views. Clearing the drift views' animations stops any motion left
                        // from type 5.
                        drawer.weatherView.setDrawerType(WeatherEffect.Type.RAIN);
                        drawer.maskView.setVisibility(View.VISIBLE);
                        drawer.rainLayerView.setVisibility(View.VISIBLE);
                        drawer.frontDropView.setVisibility(View.VISIBLE);
                        drawer.backDropView.setVisibility(View.VISIBLE);
                        drawer.primaryDriftView.setVisibility(View.GONE);
                        drawer.secondaryDriftView.setVisibility(View.GONE);
                        drawer.frontDropView.setAlpha(0.9F);
                        drawer.maskView.setImageResource(R.drawable.wm_order_detail_mask_rain_weather_bg);
                        drawer.primaryDriftView.clearAnimation();
                        drawer.secondaryDriftView.clearAnimation();
                        break;
                    case 2:
                        // Snow keeps only the front drop view over the mask and hides the back
                        // drop and rain layers. Alpha is reset to 1 because rain leaves the front
                        // drop at 0.9.
                        drawer.weatherView.setDrawerType(WeatherEffect.Type.SNOW);
                        drawer.maskView.setVisibility(View.VISIBLE);
                        drawer.frontDropView.setVisibility(View.VISIBLE);
                        drawer.backDropView.setVisibility(View.GONE);
                        drawer.rainLayerView.setVisibility(View.GONE);
                        drawer.primaryDriftView.setVisibility(View.GONE);
                        drawer.secondaryDriftView.setVisibility(View.GONE);
                        drawer.maskView.setImageResource(R.drawable.wm_order_detail_mask_snow_weather_bg);
                        drawer.maskView.setAlpha(1.0F);
                        drawer.frontDropView.setAlpha(1.0F);
                        drawer.primaryDriftView.clearAnimation();
                        drawer.secondaryDriftView.clearAnimation();
                        break;
                    default:
                        break;
                }
            } else {
                // Type 5 shows only the two drift views. The weather view, the mask and every rain
                // and snow layer are hidden, and the weather view stops drawing.
                drawer.primaryDriftView.setVisibility(View.VISIBLE);
                drawer.secondaryDriftView.setVisibility(View.VISIBLE);
                drawer.frontDropView.setVisibility(View.GONE);
                drawer.backDropView.setVisibility(View.GONE);
                drawer.rainLayerView.setVisibility(View.GONE);
                drawer.weatherView.setVisibility(View.GONE);
                drawer.weatherView.drawing = false;
                drawer.maskView.setVisibility(View.GONE);
            }
            // 准备对应天气的动画
            if (PatchProxy.isSupport(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "9a0668ae3e6a5a874a0a6eb31fbf320b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{weatherType}, drawer, OrderStatusMapBlock.changeQuickRedirect, false, "9a0668ae3e6a5a874a0a6eb31fbf320b");
            } else if (weatherType != 5) {
                switch (weatherType) {
                    case 1:
                        // The fade animators are created once and repeat forever (repeat count
                        // -1). Fade-in runs from 0 to 1 and fade-out from 1 to 0.2, each linearly
                        // over 4 seconds.
                        if (drawer.fadeInAnimator == null) {
                            drawer.fadeInAnimator = ValueAnimator.ofObject(new WeatherDrawer.FloatValueEvaluator(), 0.0F, 1.0F);
                            drawer.fadeInAnimator.setInterpolator(new LinearInterpolator());
                            drawer.fadeInAnimator.setDuration(4000L);
                            drawer.fadeInAnimator.addUpdateListener(new FadeInUpdateListener(drawer));
                            drawer.fadeInAnimator.setRepeatCount(-1);
                        }
                        if (drawer.fadeOutAnimator == null) {
                            drawer.fadeOutAnimator = ValueAnimator.ofObject(new WeatherDrawer.FloatValueEvaluator(), 1.0F, 0.2F);
                            drawer.fadeOutAnimator.setInterpolator(new LinearInterpolator());
                            drawer.fadeOutAnimator.setDuration(4000L);
                            drawer.fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(drawer));
                            drawer.fadeOutAnimator.setRepeatCount(-1);
                        }
                        if (drawer.animatorSet == null) {
                            drawer.animatorSet = new AnimatorSet();
                        }
                        // The drop images load at 120 x 600 dp, which is 360 x 1800 px at density
                        // 3. The front layer gets speed 10 dp (30 px) and the back layer 6 dp (18
                        // px), so the two layers move at different rates.
                        drawer.frontDropView.loadImage("https://img.cdn.example/res/7d0f2b5a78357a5992ef7a588197bb93117293.png",
                                DisplayUtils.dp2px(drawer.context, 120.0F), DisplayUtils.dp2px(drawer.context, 600.0F));
                        drawer.frontDropView.setSpeed(DisplayUtils.dp2px(drawer.context, 10.0F));
                        drawer.backDropView.loadImage("https://img.cdn.example/res/29ebffbda5c576b5be12ec8a743e0daf235779.png",
                                DisplayUtils.dp2px(drawer.context, 120.0F), DisplayUtils.dp2px(drawer.context, 600.0F));
                        drawer.backDropView.setSpeed(DisplayUtils.dp2px(drawer.context, 6.0F));
                        break;
                    case 2:
                        // Snow uses only the front drop view, with its own image but the same size
                        // and speed as the rain front layer.
                        drawer.frontDropView.loadImage("https://img.cdn.example/res/09d3825a469bc6f42bc82139b6999f66221731.png",
                                DisplayUtils.dp2px(drawer.context, 120.0F), DisplayUtils.dp2px(drawer.context, 600.0F));
                        drawer.frontDropView.setSpeed(DisplayUtils.dp2px(drawer.context, 10.0F));
                        break;
                    default:
                        break;
                }
            } else {
                // Both translations are created once, repeat forever in restart mode, and last 10
                // seconds each. Outward slides from 0 to the screen width and inward from minus
                // the screen width to 0, so on a 1080 px screen the ranges are 0 to 1080 and -1080
                // to 0.
                if (drawer.outwardTranslate == null) {
                    drawer.outwardTranslate = new TranslateAnimation(0.0F, PlatformInfo.getInstance().getScreenWidth(), 0.0F, 0.0F);
                    drawer.outwardTranslate.setInterpolator(new LinearInterpolator());
                    drawer.outwardTranslate.setRepeatCount(-1);
                    drawer.outwardTranslate.setRepeatMode(1);
                    drawer.outwardTranslate.setDuration(10000L);
                }
                if (drawer.inwardTranslate == null) {
                    drawer.inwardTranslate = new TranslateAnimation(-PlatformInfo.getInstance().getScreenWidth(), 0.0F, 0.0F, 0.0F);
                    drawer.inwardTranslate.setInterpolator(new LinearInterpolator());
                    drawer.inwardTranslate.setRepeatCount(-1);
                    drawer.inwardTranslate.setRepeatMode(1);
                    drawer.inwardTranslate.setDuration(10000L);
                }
            }
        }
        // Runs on every call that passes the visibility check, including a type that had no setup
        // above.
        weatherController.start();
    }
}
