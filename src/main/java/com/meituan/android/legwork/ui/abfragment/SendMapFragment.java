/*
 * Drives a two-state send-order screen. In status 1 a map with banners sets the pickup point; in
 * status 2 the order form (recipient, goods, time, extras, fee) appears over a shorter map. The
 * fragment shares one PreviewRequest with SendMapPresenter: user edits write into it, the
 * presenter requests a preview, and onPreviewSuccess or onPreviewFailed render the reply and
 * adjust the request. Submitting runs through checkSubmit, submit and onSubmitSuccess, then into
 * PayPresenter or a payment screen, whose results return through the PayTypeView callbacks and
 * onActivityResult. A successful payment or a confirmed back press calls resetOrder, which builds
 * a fresh request, hands it to the presenter and returns to status 1.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.bean.SubmitBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.homesend.CategoryWeightBean;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.bean.preview.DeliveryIndexBean;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.ui.dialog.InsuranceDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.android.legwork.bean.preview.LatLngInfo;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.common.location.LocationHelper;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.PayTypeContract;
import com.meituan.android.legwork.mvp.contract.SendMapContract;
import com.meituan.android.legwork.mvp.presenter.InitialCityCallback;
import com.meituan.android.legwork.mvp.presenter.PayPresenter;
import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.mvp.presenter.SubmitCallback;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.activity.OrderDetailActivity;
import com.meituan.android.legwork.ui.component.AgreementDialogFragment;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.android.legwork.ui.component.RotateImageView;
import com.meituan.android.legwork.ui.component.banner.BannerCardList;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendAddress;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendGood;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendMap;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendMapInterface;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendOthers;
import com.meituan.android.legwork.ui.component.homesend.HomeSendView;
import com.meituan.android.legwork.ui.component.homesend.SendTimeView;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendSubmit;
import com.meituan.android.legwork.ui.component.homesend.ComponentSendTime;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.android.legwork.ui.component.homesend.HomeSendAddressView;
import com.meituan.android.legwork.ui.component.preview.ComponentPreviewHint;
import com.meituan.android.legwork.ui.dialog.CategoryWeightDialogFragment;
import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.PayTypeManager;
import com.meituan.android.legwork.utils.PayUtils;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.android.legwork.utils.address.PoiSearchRequest;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Picasso;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 寄件下单主页
public class SendMapFragment extends ABMVPFragment implements PayTypeContract.PayTypeView, SendMapContract.SendMapView {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Height of the map area left visible in status 2. It is that page's rect bottom and also one
     * end of the status-2 fade range in updateScrollAlpha.
     */
    public static final int PREVIEW_TOP_OFFSET = DisplayUtils.dp2px(179);
    /**
     * Top of the status-1 visible rect. In updateScrollAlpha the toolbar starts fading once the
     * content bottom rises above this line.
     */
    public static final int TOOLBAR_HEIGHT = DisplayUtils.dp2px(44);
    /**
     * Content-bottom position below which the task image starts fading on status 1.
     */
    public static final int TOOLBAR_SHOW_OFFSET = DisplayUtils.dp2px(170);
    /**
     * Distance over which the toolbar and task image go from opaque to transparent. With 1 px per
     * dp, a bottom 5 px past the start point gives alpha 1 - 5/10 = 0.5.
     */
    public static final int FADE_RANGE = DisplayUtils.dp2px(10);
    /**
     * Scroll view height minus 182 dp, set by initScrollHeight after layout. It stays 0 until
     * then, and switchPage skips margin updates while it is 0.
     */
    public int contentHeight = 0;
    /**
     * contentHeight minus one toolbar height; getPageRect uses it as the status-1 rect bottom when
     * banners are present.
     */
    public int contentHeightAdjusted = 0;
    /**
     * Id of the order to resend. Any value above 0 makes isOneMoreOrder true, which opens the page
     * in status 2 and changes back-press, submit and payment behavior.
     */
    public long oneMoreOrderId = 0;
    /**
     * Host-page callback that is told of toolbar alpha and visibility changes; every use checks it
     * for null first.
     */
    public LegworkHomePageFragment.PageScrollListener homePageListener;
    RelativeLayout sendRootLayout;
    /**
     * 1 shows the map with banners and hides the order views; 2 shows the order form. The remark
     * receiver and the payment callbacks ignore events while it is 1.
     */
    @PageStatus
    int pageStatus = 1;
    @Nullable
    private RelativeLayout rootContainer;
    private ImageView backButton;
    private MaskScrollView scrollView;
    private BannerCardList bannerList;
    private LinearLayout secondPartContainer;
    /**
     * Request shared with SendMapPresenter. resetOrder replaces it and must pass the new instance
     * to the presenter so both keep editing the same object.
     */
    PreviewRequest previewRequest = new PreviewRequest();
    ComponentSendMap mapComponent;
    ComponentSendAddress addressComponent;
    private ComponentSendGood goodsComponent;
    ComponentSendTime timeComponent;
    ComponentSendOthers othersComponent;
    private LinearLayout remarkLayout;
    private TextView remarkContent;
    /**
     * Pickup marker state. It starts at (0,0), which onPreviewSuccess treats as a marker not
     * placed when it restores markers.
     */
    private ComponentSendMapInterface.MapPoint fetchPoint = new ComponentSendMapInterface.MapPoint(new LatLng(0, 0));
    /**
     * Recipient marker state, reset to (0,0) when the recipient is reported out of range.
     */
    private ComponentSendMapInterface.MapPoint recipientPoint = new ComponentSendMapInterface.MapPoint(new LatLng(0, 0));
    /**
     * Weak handle to the fee detail popup, so onPayResult can close it if it is still showing
     * without keeping it alive.
     */
    WeakReference<DeliverFeeDetailPopup> insurancePopRef;
    ComponentSendSubmit submitComponent;
    private ComponentPreviewHint hintView;
    private ViewGroup bottomContainer;
    /**
     * Goods category, weight and value choices plus the category options from the last preview;
     * updateGoodsCategory copies the choices into previewRequest.
     */
    private CategoryWeightBean categoryWeight = new CategoryWeightBean();
    /**
     * Null until the first successful preview. resetOrder keeps only insurance, categories,
     * banners and rider counts from it.
     */
    OrderPreviewBean previewBean; // 预览信息
    /**
     * Amount shown on the submit bar. updateTotalAmount recomputes it, and submit compares it with
     * the balance before a balance payment.
     */
    double totalAmount;
    /**
     * Gates the one-time exposure reports in onPreviewSuccess and is cleared at the end of the
     * first success.
     */
    private boolean firstLoad = true; // 首次加载预览
    private String orderViewId; // 订单id
    private CommonDialog remindDialog;
    private CommonDialog orderDialog;
    /**
     * Channel reported with the submit event. It is overwritten from the intent extras or the URI
     * only for a resend order.
     */
    private String orderSource = "缺省"; // 下单渠道
    private List<Integer> selectedTags = new ArrayList<>();
    private ImageView taskImage;
    private RotateImageView couponIcon;
    /**
     * Insurance last applied. updateInsurance keeps previewRequest's insurance fields in step with
     * it, and onPreviewSuccess carries its declared goods value into the next preview's insurance.
     */
    GoodsInsurance goodsInsurance;
    /**
     * Handles pay-type choice and balance payment; attached in initView and detached in onDestroy.
     */
    PayPresenter payPresenter;
    /**
     * Set when the pay-type dialog opened because submit could not go ahead. onPayTypeSelected
     * then submits at once instead of refreshing the preview.
     */
    private boolean payPending;
    /**
     * True from a successful submit until payment resolves or the user edits the order. While it
     * is set, dialog dismissals and onResume don't reload the preview.
     */
    boolean submitting = false; // 提单中
    /**
     * Set after payment success so the next onResume skips its preview reload; onResume clears it
     * again.
     */
    private boolean resumedFromPay = false;
    // 接收备注页确认后的备注内容
    private BroadcastReceiver remarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Remarks belong to the order form only, so broadcasts that arrive in status 1 are
            // dropped.
            if (intent == null || pageStatus == 1) {
                return;
            }
            String data = BundleUtils.getString(intent, "data");
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Malformed JSON or a missing 'text' field throws here. The error is only logged, and
            // the old remark stays in place.
            try {
                String remark = GsonFactory.createGson().fromJson(data, JsonObject.class).get("text").getAsString();
                remarkContent.setText(remark);
                previewRequest.remark = remark;
            } catch (Exception e) {
                LogUtils3.e("map_act", "mRemarkReceiver 解析json失败" + e.getLocalizedMessage());
            }
        }
    };

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is built over this same previewRequest instance, so edits made here are
        // seen by its preview and submit calls.
        return new SendMapPresenter(previewRequest);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legwork_fragment_send_map;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        log("initView");
        rootContainer = view.findViewById(R.id.rl_container);
        sendRootLayout = view.findViewById(R.id.legwork_send_root_rl);
        mapComponent = view.findViewById(R.id.map_container);
        // The map view needs the saved state, and it must also get the lifecycle calls forwarded
        // in onResume, onPause, onDestroy and onSaveInstanceState.
        mapComponent.onCreate(savedInstanceState);
        scrollView = view.findViewById(R.id.legwork_send_scrollview);
        // Posted so it runs after the scroll view is measured, because initScrollHeight needs the
        // measured height.
        scrollView.post(this::initScrollHeight);
        backButton = view.findViewById(R.id.send_back);
        addressComponent = view.findViewById(R.id.address);
        bannerList = view.findViewById(R.id.banner_list);
        secondPartContainer = view.findViewById(R.id.second_part_container);

        remarkLayout = view.findViewById(R.id.remark);
        remarkContent = view.findViewById(R.id.remark_content);
        goodsComponent = view.findViewById(R.id.goods);
        timeComponent = view.findViewById(R.id.time);
        othersComponent = view.findViewById(R.id.others);
        submitComponent = view.findViewById(R.id.submit);
        hintView = view.findViewById(R.id.hint);
        hintView.setBusinessType(1);
        bottomContainer = view.findViewById(R.id.bottom_container);
        taskImage = view.findViewById(R.id.home_send_task);
        // 一键再发的传参
        Intent intent = getActivityIntent();
        if (intent != null) {
            // The resend id comes from the intent extras; the order source is read only when that
            // id extra exists.
            if (intent.hasExtra("one_more_order_id")) {
                previewRequest.oneMoreOrderId = BundleUtils.getLong(intent, "one_more_order_id", 0L);
                oneMoreOrderId = previewRequest.oneMoreOrderId;
                if (intent.hasExtra("order_source")) {
                    orderSource = BundleUtils.getString(intent, "order_source");
                }
            }
            // Runs after the extras, so a valid id in the data URI replaces one taken from the
            // extras.
            parseOneMoreOrderFromUri();
            LogUtils3.i("map_act", "to send one more order id " + previewRequest.oneMoreOrderId);
        }
        // The pay presenter is attached here and detached in onDestroy.
        payPresenter = new PayPresenter(1);
        payPresenter.attachView(this);
        // Must run last: it wires listeners onto the views found above and calls switchPage, which
        // needs scrollView and the resend id.
        initListeners();
    }

    @Override
    public final void initData() {
        log("initData");
        // A resend order skips locating and banner loading, because initListeners has already put
        // it in status 2.
        if (!isOneMoreOrder()) {
            SendMapPresenter sendMapPresenter = (SendMapPresenter) presenter;
            if (sendMapPresenter.isViewAttached()) {
                // The two cities count as the same when both names are non-empty and one starts
                // with the other. For example, located 'AB' and selected 'A' match; an empty name
                // never matches.
                String locatedCity = LocationHelper.getInstance().getLocatedCity();
                String selectedCity = LocationHelper.getInstance().getSelectedCity();
                // 定位城市与选择城市是否相同
                boolean sameCity = !TextUtils.isEmpty(locatedCity) && !TextUtils.isEmpty(selectedCity)
                        && (locatedCity.startsWith(selectedCity) || selectedCity.startsWith(locatedCity));
                LatLng locatedLatLng = new LatLng(LocationHelper.getInstance().getLatitude(),
                        LocationHelper.getInstance().getLongitude());
                LatLng selectedLatLng = new LatLng(LocationHelper.getInstance().getSelectedLatitude(),
                        LocationHelper.getInstance().getSelectedLongitude());
                // Fixed fallback point, used when no usable city or coordinate exists. It is also
                // given to InitialCityCallback.
                LatLng defaultLatLng = new LatLng(39.905014, 116.724481);
                // Branches in order: same city with a positive located point uses that point; a
                // different city with a positive selected point uses the selected point; otherwise
                // a named selected city is looked up by POI search; with no name the fallback
                // point is used. A same city whose located point is not positive falls through to
                // the search.
                if (sameCity && locatedLatLng.longitude > 0.0 && locatedLatLng.latitude > 0.0) {
                    sendMapPresenter.logMessage("定位选择城市相同，使用定位经纬度");
                    sendMapPresenter.getView().onLocationReady(locatedLatLng);
                } else if (!sameCity && selectedLatLng.longitude > 0.0 && selectedLatLng.latitude > 0.0) {
                    sendMapPresenter.logMessage("定位选择城市不同，使用选择经纬度");
                    sendMapPresenter.getView().onLocationReady(selectedLatLng);
                } else if (!TextUtils.isEmpty(selectedCity)) {
                    sendMapPresenter.logMessage("有选择城市名，+政府反查经纬度");
                    sendMapPresenter.getView().showLoading();
                    // The search runs on the io scheduler and delivers on the main thread. The
                    // presenter holds the subscription, and InitialCityCallback is given the
                    // fallback point.
                    Observable searchObservable = searchCityGovernment(selectedCity)
                            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    sendMapPresenter.addSubscription(
                            searchObservable.subscribe(new InitialCityCallback(sendMapPresenter, defaultLatLng)));
                } else {
                    sendMapPresenter.logMessage("拿不到选择城市，使用默认经纬度");
                    sendMapPresenter.getView().onLocationReady(defaultLatLng);
                }
            }
            ((SendMapPresenter) presenter).loadDeliveryContent();
        }
    }

    // 以选择城市的政府地址搜索城市经纬度
    private Observable searchCityGovernment(String cityName) {
        // Builds a POI search for the city name followed by '政府' and returns the Observable
        // without subscribing; initData adds threading and subscribes.
        PoiSearchRequest.Builder builder = new PoiSearchRequest.Builder();
        String keyword = cityName + "政府";
        builder.request.keyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            builder.setRegionType("CITY");
            builder.setCityLimit("true");
        } else {
            builder.setRegionType("NEARBY");
            builder.setCityLimit("false");
        }
        String city = cityName;
        // A name ending in 市 is cut at its first 市, so '苏州市' becomes '苏州'. A name without that
        // suffix is kept whole.
        if (!TextUtils.isEmpty(city) && city.endsWith("市")) {
            int index = city.indexOf("市");
            if (index > 0 && index < city.length()) {
                city = city.substring(0, index);
            }
        }
        builder.request.city = city;
        builder.request.pageIndex = 1;
        ComponentIds preSortConfig = ComponentIds.getInstance();
        // Pre-sorting is on only when an AB strategy has a searchAddress map whose isPreOrder
        // value is '1'. Pre-sorting picks sortOrder 3 instead of 1.
        boolean preSort = false;
        if (preSortConfig.abStrategy == null) {
            ComponentIds.log("PTAB", "不预排序 params");
        } else {
            Map<String, String> searchAddress = preSortConfig.abStrategy.searchAddress;
            if (searchAddress == null) {
                ComponentIds.log("PTAB", "不预排序 key");
                preSort = false;
            } else {
                preSort = TextUtils.equals("1", searchAddress.get("isPreOrder"));
                ComponentIds.log("PTAB", String.format("%s预排序", preSort ? "" : "不"));
            }
        }
        builder.request.sortOrder = preSort ? 3 : 1;
        builder.request.scene = "1";
        // Both coordinates are -180, so the location parameter below becomes '-180.0,-180.0'.
        builder.request.longitude = -180.0;
        builder.request.latitude = -180.0;
        builder.request.exactType = false;
        ComponentIds sortConfig = ComponentIds.getInstance();
        // Sorting by distance is the default. It switches to weight only when a searchAddress map
        // exists and its sort key is not 'distance', which includes the key being absent.
        boolean sortByDistance;
        if (sortConfig.abStrategy == null) {
            ComponentIds.log("PTAB", "按照距离排序 params");
            sortByDistance = true;
        } else {
            Map<String, String> searchAddress = sortConfig.abStrategy.searchAddress;
            if (searchAddress != null) {
                sortByDistance = TextUtils.equals("distance", searchAddress.get(ComponentIds.SORT_TYPE_KEY));
                ComponentIds.log("PTAB", String.format("按照%s排序", sortByDistance ? "距离" : "权重"));
            } else {
                ComponentIds.log("PTAB", "按照距离排序 key");
                sortByDistance = true;
            }
        }
        if (sortByDistance) {
            builder.setSortType("DISTANCE");
        } else {
            builder.setSortType("WEIGHT");
        }
        PoiSearchRequest request = builder.request;
        // The service call gets location, keyword, city, page and exact-match type as a raw map.
        // Page goes in as an Integer; the others are strings.
        Map params = new HashMap<>();
        params.put("location", request.longitude + "," + request.latitude);
        params.put("keyword", request.keyword);
        params.put("city", request.city);
        params.put("page", request.pageIndex);
        params.put("type", request.exactType ? "1" : "0");
        return ServiceManager.getInstance().create(CommonAPIService.class).search(params);
    }

    @Override
    public final String getPageName() {
        return ComponentIds.PAGE_NAME;
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
        // A fragment that is resumed but not visible to the user does nothing here;
        // setUserVisibleHint calls onResume again when it becomes visible.
        if (!getUserVisibleHint()) {
            return;
        }
        if (mapComponent != null) {
            mapComponent.onResume();
        }
        // Status 1 restarts map refresh only when scrollView.canBehindShow() is false. Status 2
        // reloads the preview unless a submit is in progress or this resume follows a payment.
        if (pageStatus == 1) {
            if (null != scrollView && null != presenter && !scrollView.canBehindShow()) {
                ((SendMapPresenter) presenter).startMapRefresh(true);
            }
        } else {
            if (!submitting && !resumedFromPay) {
                ((SendMapPresenter) presenter).loadPreview();
            }
        }
        // Cleared every time, so only the first resume after a payment skips the reload.
        resumedFromPay = false;
        reportPageView();
        reportModuleViews();
        AnalyticsUtils.report("legwork_send_preview");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
        if (mapComponent != null) {
            mapComponent.onPause();
        }
        if (presenter != null) {
            ((SendMapPresenter) presenter).stopMapRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed replays onResume. Becoming hidden always calls onPause,
        // even if the fragment is not resumed.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        log("onStart");
        // Registers one page identifier for each page object returned by getPageObject, so
        // statistics for status 1 and status 2 stay separate.
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(getPageObject(1)), "c_banma_q5dm37ky");
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(getPageObject(2)), "c_93snvsll");
        Statistics.setDefaultChannelName(AppUtil.generatePageInfoKey(getPageObject(1)), "banma");
        Statistics.setDefaultChannelName(AppUtil.generatePageInfoKey(getPageObject(2)), "banma");
    }

    @Override
    public void onDestroy() {
        // Cleanup order: stop the presenter's bus subscription, unregister both broadcast
        // receivers, detach the pay presenter, then destroy the fragment and after it the map
        // view.
        SendMapPresenter sendMapPresenter = (SendMapPresenter) presenter;
        Context context = getContext();
        sendMapPresenter.logMessage("反注册地址删除监听");
        if (sendMapPresenter.busSubscription != null && !sendMapPresenter.busSubscription.isUnsubscribed()) {
            sendMapPresenter.busSubscription.unsubscribe();
        }
        if (context != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, so the failure is caught and logged.
            try {
                context.unregisterReceiver(sendMapPresenter.mDeleteAddressReceiver);
            } catch (Exception e) {
                LogUtils3.e("SendMapPresenter", "SendMainFragment onDestroy unregisterReceiver " + e.getLocalizedMessage());
            }
        }
        try {
            if (getContext() == null) return;
            getContext().unregisterReceiver(remarkReceiver);
        } catch (Exception e) {
            LogUtils3.e("map_act", "SendMainFragment onDestroy unregisterReceiver " + e.getLocalizedMessage());
        }
        payPresenter.detachView();
        super.onDestroy();
        mapComponent.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map view saves its own state together with the fragment's.
        mapComponent.onSaveInstanceState(outState);
    }

    // 处理一键再发的传参
    private void parseOneMoreOrderFromUri() {
        // Reads one_more_order_id and order_source from the data URI. A missing, non-numeric, zero
        // or negative id leaves the earlier values unchanged.
        Intent intent = getActivityIntent();
        if (null == intent || intent.getData() == null) return;

        Uri uri = intent.getData();
        String oneMoreOrderIdStr = uri.getQueryParameter("one_more_order_id");
        if (TextUtils.isEmpty(oneMoreOrderIdStr)) return;

        long parseOneMoreOrderId = 0;
        try {
            // A non-number throws NumberFormatException and leaves 0, which the check below
            // rejects.
            parseOneMoreOrderId = Long.parseLong(oneMoreOrderIdStr);
        } catch (Exception e) {
            LogUtils3.e("map_act", "mrn one more order id error", e);
        }
        if (parseOneMoreOrderId <= 0) {
            return;
        }

        previewRequest.oneMoreOrderId = parseOneMoreOrderId;
        oneMoreOrderId = previewRequest.oneMoreOrderId;

        // Taken only together with a valid id, and it may be null when the query lacks it;
        // onSubmitSuccess skips an empty source.
        orderSource = uri.getQueryParameter("order_source");
    }

    private boolean isOneMoreOrder() {
        // Resend mode depends on the id alone, and resetOrder does not clear it.
        return oneMoreOrderId > 0;
    }

    private void initListeners() {
        // The withAbTest maps are built once here and captured by the listeners, so later reports
        // reuse the same join parameters.
        backButton.setOnClickListener(this::onBackClick);
        Map<String, Object> mapParams = mapComponent.withAbTest(null);
        mapComponent.setMapListener(new SendMapFragment$5(this, mapParams));
        scrollView.setListener(new SendMapFragment$6(this));
        bannerList.setOnBannerCallback(new BannerClickListener(SendMapFragment.this));
        Map<String, Object> joinAddr = addressComponent.withAbTest(null);
        addressComponent.setOnSenderClickListener(view -> onSenderClick(joinAddr, view));
        addressComponent.setOnSenderContactListener(view -> onSenderContactClick(joinAddr, view));
        addressComponent.setOnRecipientClickListener(view -> onRecipientClick(joinAddr, view));
        addressComponent.setOnRecipientContactListener(view -> onRecipientContactClick(joinAddr, view));

        goodsComponent.setGoodsValid(true); // 初始设置为true 确保占位文案显示正确
        goodsComponent.setOnClickListener(this::onGoodsClick);
        timeComponent.setOnClickListener(TimeClickListener.create(this));
        Map<String, Object> othersList = othersComponent.withAbTest(null);
        // Reports clicks or views for a non-empty bid, scrolls the form by the requested offset,
        // and counts as shown only in status 2.
        othersComponent.initOthers(new HomeSendView.OthersCallback() {
            @Override
            public void onResult(boolean clicked, String bid) {
                if (TextUtils.isEmpty(bid)) {
                    return;
                }
                if (clicked) {
                    reportClick(bid, null, othersList);
                } else {
                    reportView(bid, null, othersList);
                }
            }

            @Override
            public void onSelected(int offset) {
                // Posted, so the scroll runs on the view's message queue after the callback
                // returns.
                scrollView.post(() -> scrollView.smoothScrollBy(0, offset));
            }

            @Override
            public boolean isShown() {
                return pageStatus == 2;
            }
        });
        othersComponent.setCouponClickListener(view -> onCouponClick(othersList, view));
        othersComponent.setInsuranceClickListener(InsuranceDialogClickListener.create(this));
        othersComponent.setTipFeeClickListener(TipFeeClickListener.create(this, othersList));
        // The stored pay type from PayTypeManager seeds the request before its description is
        // drawn. Balance is shown as sufficient until a preview says otherwise.
        previewRequest.payType = PayTypeManager.getInstance().getPayType();
        othersComponent.setPayTypeDescription(previewRequest.payType, true);
        othersComponent.setPayTypeClickListener(PaymentClickListener.create(this, othersList));
        CharSequence agreementText = getString(R.string.legwork_send_map_agreement);
        othersComponent.setAgreementContent(agreementText.toString());
        othersComponent.setAgreementClickListener(SettingsClickListener.create(this));
        remarkLayout.setOnClickListener(EditRemarkClickListener.create(this));

        Map<String, Object> totalFeeMap = submitComponent.withAbTest(null);
        submitComponent.clickTotalAmount(SubmitOrderClickListener.create(this, totalFeeMap));
        // The total amount cannot be tapped until a preview gives a positive fee;
        // updateTotalAmount turns this on and off.
        submitComponent.setTotalAmountClickable(false);
        submitComponent.clickSubmit(view -> onSubmitClick(totalFeeMap, view));
        // Receivers are registered before the first page switch. switchPage then opens a resend
        // order directly in status 2, without animation.
        registerReceivers();
        switchPage(isOneMoreOrder() ? 2 : 1, false);
    }

    // 根据滑动位置更新首页toolbar、返回按钮和任务入口的透明度
    private void updateScrollAlpha(Rect currentRect) {
        // Derives the host toolbar alpha from how far the content's visible bottom has moved.
        // Status 2 fades over the span from the status-1 rect bottom to PREVIEW_TOP_OFFSET. Status
        // 1 fades over FADE_RANGE once the bottom passes above TOOLBAR_HEIGHT and otherwise stays
        // at 1. Example with 1 px per dp: bottom 39 gives distance 44 - 39 = 5 and alpha 0.5;
        // bottom 30 gives -0.4, clamped to 0.
        if (null != homePageListener && null != currentRect) {
            Rect tempRect = getPageRect(1);
            int alphaRange = 1;
            int verticalDistance = 0;
            if (pageStatus == 2) {
                log("下单页-首页底部滑动到下单页底部");
                alphaRange = tempRect.bottom - PREVIEW_TOP_OFFSET;
                verticalDistance = tempRect.bottom - currentRect.bottom;
            } else if (currentRect.bottom < TOOLBAR_HEIGHT) {
                log("首页-滑动到顶部-toolbar开始消失");
                alphaRange = FADE_RANGE;
                verticalDistance = TOOLBAR_HEIGHT - currentRect.bottom;
            } else {
                log("首页-没划到顶部-toolbar完全可见");
            }

            float alpha = 1 - (float) verticalDistance / alphaRange;
            if (alpha < 0) {
                alpha = 0;
            }
            homePageListener.onAlphaChanged(alpha);

            // The task image is hidden on status 2. On status 1 it fades over FADE_RANGE below
            // TOOLBAR_SHOW_OFFSET; for example, bottom 165 gives 1 - 5/10 = 0.5.
            if (pageStatus == 2) {
                taskImage.setAlpha(0f);
            } else {
                if (currentRect.bottom < TOOLBAR_SHOW_OFFSET) {
                    float taskAlpha = 1 - (float) (TOOLBAR_SHOW_OFFSET - currentRect.bottom) / FADE_RANGE;
                    taskImage.setAlpha(taskAlpha < 0 ? 0 : taskAlpha);
                } else {
                    taskImage.setAlpha(1f);
                }
            }

            // The back button is opaque on status 2. On status 1 it takes the inverse of the
            // toolbar alpha when canBehindShow() is true, so the two cross-fade; otherwise it is
            // hidden.
            if (pageStatus == 2) {
                backButton.setAlpha(1f);
            } else {
                if (scrollView.canBehindShow()) {
                    backButton.setAlpha(1 - alpha);
                } else {
                    backButton.setAlpha(0f);
                }
            }
            log("currentRect:" + currentRect +
                    " mPageStatus:" + pageStatus +
                    " fullRect:" + getPageRect(pageStatus) +
                    " offset:" + verticalDistance +
                    " alpha:" + alpha);
        }
    }

    private void registerReceivers() {
        ((SendMapPresenter) presenter).registerAddressDeleteReceiver(getContext());
        // Any failure to register is caught and only logged, and confirmed remarks then won't
        // reach the form.
        try {
            IntentFilter filter = new IntentFilter("legwork:remark_info_confirm");
            getContext().registerReceiver(remarkReceiver, filter);
            log("注册评论监听");
        } catch (Exception e) {
            LogUtils3.e("map_act", "注册评论监听失败 error onAttach e=>" + e.getLocalizedMessage());
        }
    }

    public final void onBackClick(View view) {
        handleBack();
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        // On status 1, content scrolled behind the map is scrolled back and map refresh restarts;
        // with nothing scrolled, the activity finishes. On status 2 a confirm dialog decides: a
        // resend order exits on confirm, and any other order resets to status 1.
        if (pageStatus == 1) {
            if (scrollView.canBehindShow()) {
                scrollView.smoothScrollTo(0, 0);
                // 滑动至首页之后 再请求地图
                ((SendMapPresenter) presenter).startMapRefresh(true);
            } else {
                finishActivity();
            }
        } else {
            if (isOneMoreOrder()) {
                showRemindDialog(true);
            } else {
                showRemindDialog(false);
            }
        }
    }


    private void showRemindDialog(boolean showDraft) {
        // Built once. Its confirm listener keeps the showDraft value of the first call, and later
        // calls only show the same dialog again.
        if (null == remindDialog) {
            remindDialog = new CommonDialog(getContext());
            remindDialog.setCanceledOnTouchOutside(false);
            remindDialog.setContent(R.string.legwork_send_map_remind_dialog_content);
            remindDialog.setConfirmText(R.string.legwork_send_map_remind_ok);
            remindDialog.setCancelText(R.string.legwork_send_map_remind_cancel);
            remindDialog.setConfirmTextColor(getResources().getColor(R.color.legwork_common_text_color_FFFFB000));
            remindDialog.confirmListener = DialogConfirmListener.create(this, showDraft);
        }
        // A dialog that is already on screen is not shown a second time.
        if (remindDialog.isShowing()) {
            return;
        }
        remindDialog.show();
    }

    public final void onRemindConfirm(boolean showDraft) {
        // true finishes the activity; false calls resetOrder, which clears all order input and
        // returns to status 1.
        if (showDraft) {
            finishActivity();
        } else {
            resetOrder();
        }
    }

    private void showOrderRemindDialog(String text) {
        // Created on the first call with that call's text and reused afterwards.
        if (null == orderDialog) {
            orderDialog = new CommonDialog(getContext());
            orderDialog.setCanceledOnTouchOutside(false);
            orderDialog.setContent(text);
            orderDialog.setConfirmText(R.string.legwork_send_map_order_remind_ok);
            orderDialog.setSingleButton(true);
        }
        if (orderDialog.isShowing()) {
            return;
        }
        orderDialog.show();
    }

    public final void onSenderClick(Map<String, Object> sendAddr, View v) {
        // Each address entry reports its click, with click_hasvalue 1 when that address is already
        // filled, then requires login before opening the presenter's editor or selector. Type 1 is
        // the sender, 2 the recipient.
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_hasvalue", TextUtils.isEmpty(previewRequest.fetchAddress) ? 0 : 1);
        reportClick("b_kcgkqkc8", map, sendAddr);
        if (!checkLogin()) {
            return;
        }
        ((SendMapPresenter) presenter).openAddressEditor(SendMapFragment.this, 1);
    }

    public final void onSenderContactClick(Map<String, Object> sendAddr, View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_hasvalue", TextUtils.isEmpty(previewRequest.fetchAddress) ? 0 : 1);
        reportClick("b_pcja12ye", map, sendAddr);
        if (!checkLogin()) {
            return;
        }
        ((SendMapPresenter) presenter).openAddressSelector(getActivity(), 1);
    }

    public final void onRecipientClick(Map<String, Object> receiverAddr, View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_hasvalue", TextUtils.isEmpty(previewRequest.recipientAddress) ? 0 : 1);
        reportClick("b_y2w1p83d", map, receiverAddr);
        if (!checkLogin()) {
            return;
        }
        // A recipient can't be chosen before the sender address exists; a toast asks for the
        // sender instead.
        if (TextUtils.isEmpty(previewRequest.fetchAddress)) {
            ToastUtil.show(getString(R.string.legwork_send_map_address_toast));
        } else {
            ((SendMapPresenter) presenter).openAddressEditor(SendMapFragment.this, 2);
        }
    }

    public final void onRecipientContactClick(Map<String, Object> receiverAddr, View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_hasvalue", TextUtils.isEmpty(previewRequest.recipientAddress) ? 0 : 1);
        reportClick("b_o4r5izua", map, receiverAddr);
        if (!checkLogin()) {
            return;
        }
        if (TextUtils.isEmpty(previewRequest.fetchAddress)) {
            ToastUtil.show(getString(R.string.legwork_send_map_address_toast));
        } else {
            ((SendMapPresenter) presenter).openAddressSelector(getActivity(), 2);
        }
    }

    public final void onGoodsClick(View v) {
        HashMap<String, Object> map = new HashMap<>();
        // click_hasvalue is 0 when no category list exists or its first entry is '0', the same
        // value checkSubmit treats as no category.
        map.put("click_hasvalue", CollectionUtils.isEmpty(previewRequest.goodTypes) || TextUtils.equals("0", previewRequest.goodTypes.get(0)) ? 0 : 1);
        reportClick("b_5kdeifmr", map, goodsComponent.withAbTest(null));

        if (!checkLogin()) {
            return;
        }
        // Without category options from a preview the dialog can't be built. A preview is
        // requested instead, and the user must tap again once onPreviewSuccess has filled
        // sendCategories.
        if (null == categoryWeight || null == categoryWeight.sendCategories || categoryWeight.sendCategories.size() == 0) {
            ((SendMapPresenter) presenter).loadPreview();
            return;
        }
        // The dialog shows the max-price tip and color from the latest preview's common config.
        if (previewBean != null && previewBean.commonConfig != null) {
            categoryWeight.maxPriceTips = previewBean.commonConfig.sendMaxPriceTips;
            categoryWeight.maxPriceTipsColor = previewBean.commonConfig.sendMaxPriceTipsColor;
        }
        CategoryWeightDialogFragment.show(getFragmentManager(), categoryWeight, new CategoryWeightDialogFragment.Listener() {
            @Override
            public void onConfirmed(CategoryWeightBean weightBean) {
                // A real change to the goods ends the submitting state, so later dismissals reload
                // the preview again.
                if (updateGoodsCategory() && submitting) {
                    submitting = false;
                }
            }

            @Override
            public void onDismissed() {
                // Closing the dialog closes the insurance popup and refreshes the preview, unless
                // an order was just submitted.
                if (!submitting) {
                    othersComponent.closeInsurancePop(false);
                    ((SendMapPresenter) presenter).loadPreview();
                }
            }
        });
    }

    public final void onCouponClick(Map<String, Object> couponMap, View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("click_hasvalue", TextUtils.isEmpty(previewRequest.couponViewId) ? 0 : 1);
        reportClick("b_xpd8o65r", map, couponMap);

        if (!checkLogin()) {
            return;
        }
        // The delivery fee stays 0 when no preview exists, which sends a dispatchAmount of 0.
        double deliveryFeeAmount = 0;
        if (null != previewBean && null != previewBean.deliveryFeeView) {
            deliveryFeeAmount = previewBean.deliveryFeeView.totalAmount;
        }
        // 打开优惠券选择页
        SendMapPresenter sendMapPresenter = (SendMapPresenter) presenter;
        FragmentActivity activity = getActivity();
        Map<String, Object> params = new HashMap<>();
        String couponViewId = sendMapPresenter.previewRequest.couponViewId;
        if (!TextUtils.isEmpty(couponViewId)) {
            params.put("selectedCouponViewId", couponViewId);
        }
        params.put("businessType", 1);
        // The fee is sent in hundredths, rounded, so 12.5 becomes 1250.
        params.put("dispatchAmount", Math.round(deliveryFeeAmount * 100.0));
        params.put("validate", Boolean.TRUE);
        params.put("businessTypeTag", sendMapPresenter.previewRequest.businessTypeTag);
        params.put("pickupTime", sendMapPresenter.previewRequest.pickupTime);
        params.put("fetchLongitude", sendMapPresenter.previewRequest.fetchLongitude);
        params.put("fetchLatitude", sendMapPresenter.previewRequest.fetchLatitude);
        params.put("recipientLongitude", sendMapPresenter.previewRequest.recipientLongitude);
        params.put("recipientLatitude", sendMapPresenter.previewRequest.recipientLatitude);
        params.put("orderToken", sendMapPresenter.previewRequest.orderToken);
        // Opened with request code 18, the code that onActivityResult handles as the coupon
        // result.
        MrnRouter.getInstance().open(activity, "legwork-coupon-selector", params, 18);
    }

    public final void onFeeDetailDismiss() {
        // Restores the arrow icon and refreshes the preview unless an order has been submitted.
        submitComponent.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
        if (!submitting) {
            ((SendMapPresenter) presenter).loadPreview();
        }
    }

    // 确认下单按钮
    public final void onSubmitClick(Map<String, Object> mapMaps, View v) {
        // Reports which required fields are filled, then runs the login check, checkSubmit and
        // submit in that order; any failed step stops the chain.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sendadd_hasvalue", TextUtils.isEmpty(previewRequest.fetchAddress) ? 0 : 1);
        map.put("recadd_hasvalue", TextUtils.isEmpty(previewRequest.recipientAddress) ? 0 : 1);
        map.put("goodstype_hasvalue", (previewRequest.goodTypes == null ||
                previewRequest.goodTypes.size() == 0 ||
                "0".equals(previewRequest.goodTypes.get(0))) ? 0 : 1);
        reportClick("b_p3s0n5sk", map, mapMaps);
        if (!checkLogin()) {
            return;
        }
        if (checkSubmit()) {
            submit(PreviewRequest.SUBMIT_FROM_ORDER);
        }
    }

    private void switchPage(@PageStatus int status, boolean animateBottom) {
        // Returns early when called before initView has found the scroll view.
        if (scrollView == null) {
            return;
        }

        // Updates the presenter's state, back icon, banner and order-view visibility, host
        // callbacks and coupon icon, then resizes the scroll view's visible rect for the new
        // status.
        pageStatus = status;
        ((SendMapPresenter) presenter).setPageState(pageStatus);
        int resIcon = (pageStatus == 1) ? R.drawable.legwork_send_main_expand :
                R.drawable.legwork_round_back_black;
        backButton.setImageResource(resIcon);
        // The back button starts hidden on status 1 and fades in through updateScrollAlpha.
        backButton.setAlpha(pageStatus == 1 ? 0f : 1f);
        if (status == 1) {
            bannerList.setVisibility(View.VISIBLE);
            setOrderViewsVisibility(View.GONE);
            if (null != homePageListener) {
                homePageListener.onVisibilityChanged(View.VISIBLE);
            }
            if (couponIcon != null && couponIcon.getVisibility() == View.GONE) {
                couponIcon.setVisibility(View.VISIBLE);
            }
        } else {
            bannerList.setVisibility(View.GONE);
            setOrderViewsVisibility(View.VISIBLE);
            if (null != homePageListener) {
                homePageListener.onVisibilityChanged(View.GONE);
            }
            if (addressComponent != null) {
                addressComponent.closeRecommendPop(true);
            }
            if (couponIcon != null && couponIcon.getVisibility() == View.VISIBLE) {
                couponIcon.setVisibility(View.GONE);
            }
        }
        // Each switch starts from the top of the content.
        scrollView.smoothScrollTo(0, 0);
        scrollView.setPreview(status == 2);

        // Entering status 2 hides the pickup marker and clears all rider markers from the map.
        if (status == 2) {
            fetchPoint.visible = false;
            mapComponent.setFetchPoint(fetchPoint);
            mapComponent.setRiderPoints(null, null);
        }
        MaskScrollView.AnimationCallback callback = MaskScrollListener.create(this, status);
        // Skipped while contentHeight is 0, before initScrollHeight has run; that method applies
        // the margin for the current status itself.
        if (contentHeight > 0) {
            // Only a switch into status 2 that asks for it animates: the margin changes over 1000
            // ms while the bottom bar slides up one tab height and fades in. Otherwise the margin
            // is set at once and the callback runs immediately, so both paths end with the same
            // follow-up.
            if (animateBottom && status == 2) {
                scrollView.animateMargin(getPageRect(status), 1000, callback);
                AnimationSet aniGroup = new AnimationSet(true);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, getResources().getDimensionPixelSize(R.dimen.legwork_main_tab_height), 0);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
                aniGroup.addAnimation(translateAnimation);
                aniGroup.addAnimation(alphaAnimation);
                aniGroup.setDuration(1000);
                bottomContainer.setAnimation(aniGroup);
                aniGroup.start();
            } else {
                scrollView.applyMargin(getPageRect(status));
                callback.onFinish();
            }
        }
        // Each switch is reported as a new page view under the new status's page object and cid.
        reportPageView();
        reportModuleViews();
    }

    private void setOrderViewsVisibility(int status) {
        // Shows or hides all order-form views together; status is View.VISIBLE or View.GONE.
        secondPartContainer.setVisibility(status);
        timeComponent.setVisibility(status);
        goodsComponent.setVisibility(status);
        othersComponent.setVisibility(status);
        submitComponent.setVisibility(status);
        hintView.setVisibility(status);
        bottomContainer.setVisibility(status);
    }

    public final void initScrollHeight() {
        // Example with 1 px per dp: a measured height of 800 gives contentHeight 800 - 179 - 3 =
        // 618 and contentHeightAdjusted 574.
        contentHeight = scrollView.getMeasuredHeight() - DisplayUtils.dp2px(179) - DisplayUtils.dp2px(3);
        contentHeightAdjusted = contentHeight - DisplayUtils.dp2px(44);
        // The current status rect sets the scroll view's visible top and height; its scroll speed
        // becomes that top plus two gradient spans.
        Rect initRect = getPageRect(pageStatus);
        if (initRect != null) {
            scrollView.visibleTop = initRect.top;
            scrollView.contentHeight = initRect.bottom;
            scrollView.log("初始toolbar高度：" + scrollView.visibleTop + " 初始可见高度：" + scrollView.contentHeight);
            scrollView.scrollSpeed = MaskScrollView.gradientSpan + scrollView.visibleTop + MaskScrollView.gradientSpan;
            scrollView.updateGradient();
        }
        scrollView.applyMargin(getPageRect(pageStatus));
        // requestLayout is skipped during a layout pass. isInLayout exists only from API 18, so
        // older devices always request a layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && scrollView.isInLayout()) {
            return;
        } else {
            scrollView.requestLayout();
        }
    }

    // 首页可见区域:有banner时底部减去toolbar高度;下单页只露出顶部地图区域
    private Rect getPageRect(@PageStatus int status) {
        // Status 1 runs from TOOLBAR_HEIGHT down to contentHeightAdjusted when banners exist, else
        // down to contentHeight; status 2 runs from 0 to PREVIEW_TOP_OFFSET. With 1 px per dp and
        // contentHeight 618, banners give (0,44,w,574), no banners give (0,44,w,618), and status 2
        // gives (0,0,w,179). Before initScrollHeight runs, the status-1 bottom comes from a
        // contentHeight of 0.
        int width = DisplayUtils.screenWidth;
        Rect rect;
        if (status == 1) {
            if (bannerList != null && bannerList.getChildCount() > 0) {
                rect = new Rect(0, TOOLBAR_HEIGHT, width, contentHeightAdjusted);
            } else {
                rect = new Rect(0, TOOLBAR_HEIGHT, width, contentHeight);
            }
        } else {
            rect = new Rect(0, 0, width, PREVIEW_TOP_OFFSET);
        }

        return rect;
    }

    private void setFetchTip(String address) {
        // The title is kept on the marker state, so later setFetchPoint calls draw the same tip.
        fetchPoint.title = address;
        mapComponent.setFetchTip(address);
    }

    @Override
    public final void onLocationReady(@Nonnull LatLng position) {
        // Moves the pickup marker to the start point and shows the locating text as the sender
        // address. Map info is loaded with move state 1 as a drag, so loadMapInfo leaves the move
        // state at 1 until the reply arrives.
        fetchPoint.latLng = position;
        mapComponent.setFetchPoint(fetchPoint);

        setFetchAddress(getString(R.string.legwork_send_map_locating), null);
        mapComponent.setMoveState(1);
        loadMapInfo(fetchPoint.latLng, 1, true);
    }

    @Override
    public final void showLoading() {
        showProgress();
    }

    @Override
    public final void hideLoading() {
        hideProgress();
    }

    /**
     * 渲染首页banner、优惠券入口和任务入口
     */
    @Override
    public final void onDeliveryContentLoaded(DeliveryContentBean result) {
        // A null result leaves the banners, coupon icon and task image as they were.
        if (null == result) {
            return;
        }
        bannerList.setBanners(result.banners);
        // Banners change the status-1 rect, so the margin animates to the new rect over 500 ms.
        scrollView.animateMargin(getPageRect(pageStatus), 500, new MaskScrollCallback(this));
        updateCouponIcon(result);
        // The task entry shows only when it has a picture URL, and its exposure is reported with
        // the task id.
        if (result.task != null && !TextUtils.isEmpty(result.task.picUrl)) {
            taskImage.setVisibility(View.VISIBLE);
            Map<String, Object> custom = new HashMap<>();
            custom.put("pt_act_id", result.task.id);
            reportPageModuleView("b_banma_2r655n4j_mv", custom, null);
            Picasso.with(getContext()).load(result.task.picUrl).into(taskImage);
            taskImage.setOnClickListener(TargetUrlClickListener.create(this, result));
        } else {
            taskImage.setVisibility(View.GONE);
        }
        // Marks the data-ready step for page timing; the failure path and onPreviewSuccess mark
        // the same step.
        speedMeterTask.recordStep("activity_data_ready").
                report();
    }

    private void updateCouponIcon(DeliveryContentBean result) {
        // The floating coupon icon needs an attached activity plus both a picture URL and a target
        // URL. While the view exists it is not created again, so later valid results keep the
        // first image. Without a valid icon, an existing view is removed from rootContainer.
        FragmentActivity activity = getActivity();
        if (activity != null && null != result && null != result.icon && !TextUtils.isEmpty(result.icon.picUrl)
                && !TextUtils.isEmpty(result.icon.targetUrl)) {
            if (couponIcon == null) {
                Map<String, Object> map = new HashMap<>();
                map.put("coupon_icon_ab", result != null && result.icon != null ? Integer.valueOf(result.icon.id) : "");
                StatisticsReporter.reportView(this, "b_rrvpwxu1", map, "c_banma_q5dm37ky", null);
                // The view is built with rootContainer as its parent container; its size, padding
                // and bottom margin are set in dp.
                couponIcon = new RotateImageView(getContext(), rootContainer);
                couponIcon.setHeight(DisplayUtils.dp2px(56.5f));
                couponIcon.setWidth(DisplayUtils.dp2px(45));
                couponIcon.setFullPadding(DisplayUtils.dp2px(7.5f));
                couponIcon.setMarginBottom(DisplayUtils.dp2px(292));
                couponIcon.setOperator(new SendMapFragment$4(this, result, activity));
                couponIcon.showImage(result.icon.picUrl);
            }
        } else {
            if (couponIcon != null && rootContainer != null) {
                rootContainer.removeView(couponIcon);
            }
        }
    }

    @Override
    public final void onDeliveryContentFailed(int code, String msg) {
        // On failure the banners are cleared and the margin animates to the rect for the resulting
        // banner state.
        bannerList.setBanners(null);
        scrollView.animateMargin(getPageRect(pageStatus), 500, new RecommendScrollListener(this));
        speedMeterTask.recordStep("activity_data_ready").
                report();
    }

    /**
     * 请求地图POI信息
     */
    private void loadMapInfo(LatLng loc, int actionMoveState, boolean isDragging) {
        // Asks the presenter for POI and rider info at loc. A drag keeps the current move state;
        // otherwise any action state other than 3 sets the map's move state to 3 right after the
        // request.
        if (presenter == null) return;
        ((SendMapPresenter) presenter).loadMapInfo(loc, actionMoveState);
        if (isDragging) {
            return;
        }
        if (actionMoveState != 3) {
            mapComponent.setMoveState(3);
        }
    }

    @Override
    public final void onMapInfoLoaded(@Nonnull final DeliveryIndexBean result, int actionMoveState, LatLng sendCenterBottomPos) {

        // Draws nearby riders, the pickup tip and move state 2. For move state 1 it also fills the
        // sender address from the nearest POI and may offer a recommended sender once.
        int size = result.nearbyRiderPointList == null ? 0 : result.nearbyRiderPointList.size();
        List<LatLng> squarePointList = new ArrayList<>();
        if (size > 0) {
            int mapSize = result.nearbyRiderPointList.size();
            if (size > 1) {
                // 去掉位置重复或过近的骑手点
                List<LatLngInfo> latLngIsDuplications = new ArrayList<>();
                // Pairwise pass over the riders: a point equal to, or within 1 unit in both lng
                // and lat of, any later point is collected, so the earlier point of each close
                // pair is dropped. Example: (100,200) and (101,199) drop (100,200); (100,200) and
                // (102,200) both stay.
                for (int i = 0; i < mapSize - 1; i++) {
                    LatLngInfo itemLatLng = result.nearbyRiderPointList.get(i);
                    for (int j = i + 1; j < mapSize; j++) {
                        LatLngInfo checkLatLng = result.nearbyRiderPointList.get(j);

                        if ((itemLatLng.lng == checkLatLng.lng && itemLatLng.lat == checkLatLng.lat)
                                || (Math.abs(itemLatLng.lng - checkLatLng.lng) <= 1
                                && Math.abs(itemLatLng.lat - checkLatLng.lat) <= 1)) {
                            latLngIsDuplications.add(itemLatLng);
                        }
                    }
                }
                result.nearbyRiderPointList.removeAll(latLngIsDuplications);
            }

            // The remaining integer coordinates are converted to map LatLng values for the rider
            // markers.
            for (LatLngInfo info : result.nearbyRiderPointList) {
                squarePointList.add(ComponentSendMapInterface.MapPoint.toLatLng(info.lng, info.lat));
            }
        }
        mapComponent.setRiderPoints(squarePointList, result.riderIcon);
        setFetchTip(result.fixedLocalTip);
        // State 3 keeps its move state; every other state shows the loaded state 2.
        if (actionMoveState != 3) {
            mapComponent.setMoveState(2);
        }
        // Only the located start point (state 1) writes the sender address, using an empty name
        // when no POI is near.
        if (actionMoveState == 1) {
            setFetchAddress(result.nearestPoi == null ? "" : result.nearestPoi.name, sendCenterBottomPos);
            if (result.recommendSender == null) {
                return;
            }
            // The recommend popup shows at most once. Returning here also skips the rider-icon
            // report at the end of this method.
            if (addressComponent == null ||
                    addressComponent.hasRecommendPopShowed()) {
                // 展示过了不要再展示了
                return;
            }
            addressComponent.showRecommendPop(result.recommendSender, sendRootLayout,
                    new HomeSendAddressView.RecommendPopCallback() {
                        Map<String, Object> joinAddr = addressComponent.withAbTest(null);

                        @Override
                        public void onShown() {
                            reportView("b_ezg0ugnr", null, joinAddr);
                        }

                        @Override
                        public void onRecommendAccepted() {
                            ((SendMapPresenter) presenter).setAddress(result.recommendSender, 1);
                            // Scene 2 is written to the request after the recommended sender is
                            // applied.
                            if (previewRequest != null) {
                                previewRequest.deliveryPreviewScene = 2;
                            }
                            reportClick("b_j7bcrex4", null, joinAddr);
                            AnalyticsUtils.report("legwork_send_recommend_address_use");
                        }

                        @Override
                        public void onRecommendClosed() {
                            reportClick("b_9g6jnkx2", null, joinAddr);
                        }
                    });
        }

        if (actionMoveState != 3 && mapComponent != null) {
            Map<String, Object> custom = new HashMap<>();
            // Rider-icon exposure; the id is sent as '0' when the reply has no icon.
            custom.put("pt_dicon_id", result.riderIcon == null ? "0" : Integer.valueOf(result.riderIcon.id));
            reportView("b_banma_sfplbian_mv", custom, mapComponent.withAbTest(null));
        }
    }


    @Override
    public final void onMapInfoFailed(int httpCode, String locAddress, int actionMoveState, LatLng unused) {
        // httpCode -1 shows the network error tip; any other failure shows the locally resolved
        // address.
        if (httpCode == -1) {
            setFetchTip(getString(R.string.legwork_send_map_locate_net_error));
        } else {
            setFetchTip(locAddress);
        }
        if (actionMoveState != 3) {
            mapComponent.setMoveState(4);
        }
        mapComponent.setRiderPoints(null, null);
        // A failed start-point lookup clears the sender address. Because no location is given, the
        // fill-in hint is shown as the name.
        if (actionMoveState == 1) {
            setFetchAddress("", null);
        }
    }

    private void setFetchAddress(String sendAddress, @Nullable LatLng bottomLoc) {
        // Replaces the sender with a map-picked address. Contact name, phone, house number and
        // gender are cleared, the coordinates come from bottomLoc, and the pay presenter gets the
        // new location.
        if (null != previewRequest) {
            previewRequest.fetchAddress = sendAddress;
            previewRequest.fetchLongitude = ComponentSendMapInterface.MapPoint.toIntLongitude(bottomLoc);
            previewRequest.fetchLatitude = ComponentSendMapInterface.MapPoint.toIntLatitude(bottomLoc);
            previewRequest.fetchHouseNumber = "";
            previewRequest.fetchGender = "";
            previewRequest.senderName = "";
            previewRequest.senderPhone = "";
            payPresenter.updateLocation(previewRequest.fetchLongitude, previewRequest.fetchLatitude);
        }

        OrderAddress orderAddress = new OrderAddress();
        orderAddress.address = sendAddress;
        // With a null bottomLoc the display name becomes the info tip.
        if (bottomLoc == null) {
            orderAddress.name = getString(R.string.legwork_send_map_address_info_tips);
        }
        addressComponent.updateSender(orderAddress);

        // Ends by calling resetRecipient(1) on the presenter.
        if (null != presenter) {
            ((SendMapPresenter) presenter).resetRecipient(1);
        }
    }

    private void onAddressOutOfRange(String locationAddress, int addressType) {
        // Type 1 clears the pickup marker to (0,0); any other type clears the recipient marker.
        // Then the address is flagged. checkSubmit blocks while either flag is set, and a later
        // successful preview clears both flags.
        boolean isSender = addressType == 1;
        if (mapComponent == null || addressComponent == null || submitComponent == null) {
            return;
        }

        if (isSender) {
            fetchPoint.latLng = new LatLng(0, 0);
            fetchPoint.title = "";
            mapComponent.setFetchPoint(fetchPoint);
        } else {
            recipientPoint.latLng = new LatLng(0, 0);
            recipientPoint.title = "";
            mapComponent.setRecipientPoint(recipientPoint);
        }
        addressComponent.notifyAddressOutOfRange(locationAddress, addressType);
    }

    /**
     * 将预览返回的数据进行渲染
     */
    @Override
    public final void onPreviewSuccess(OrderPreviewBean result) {
        // Steps in order: fill category options, back-fill resend or last-order data, clear a
        // degraded price, copy the order token, sync goods, insurance, coupon and distance,
        // restore map markers, then update the hint and the total. A null result renders empty
        // values.
        previewBean = result;
        if (addressComponent != null) {
            addressComponent.setAddressInfo(SendMapQueryListener.getInstance());
            addressComponent.handleAddressDegrade();
        }
        // Category options come from every preview so the goods dialog can open.
        if (previewBean != null) {
            categoryWeight.sendCategories = previewBean.deliveryCategories;
            categoryWeight.goodsConfig = previewBean.goodsConfig;
        }

        // 一键再发回填寄件人
        if (previewBean != null && previewBean.oneMoreSendOrder != null &&
            previewBean.recommendSender != null && TextUtils.isEmpty(previewRequest.senderPhone)) {
            ((SendMapPresenter) presenter).setAddress(previewBean.recommendSender, 1);
        }

        // 用最近完成的订单回填品类
        if (previewBean != null && previewBean.latestFinishedDeliveryOrder != null &&
                previewBean.oneMoreSendOrder == null) {
            // The latest finished order's goods fill the selection only when nothing is chosen yet
            // (type 0) and this is not a resend.
            if (categoryWeight.selectedCategoryType == 0) {
                categoryWeight.selectedCategoryType = previewBean.latestFinishedDeliveryOrder.goodsType;
                categoryWeight.selectedCategoryName = previewBean.latestFinishedDeliveryOrder.goodsNames;
                categoryWeight.setPriceIfNeed(previewBean.latestFinishedDeliveryOrder.minGoodValue, previewBean.latestFinishedDeliveryOrder.maxGoodValue);
            }
        }

        if (previewBean != null && previewBean.oneMoreSendOrder != null) {
            if (TextUtils.isEmpty(previewRequest.recipientAddress) &&
                    previewBean != null &&
                    previewBean.recommendRecipient != null) {
                ((SendMapPresenter) presenter).setAddress(previewBean.recommendRecipient, 2);
            }
            // Resend goods also fill only an empty selection; the weight is truncated to an int,
            // so 2.7 becomes 2.
            if (categoryWeight.selectedCategoryType == 0) {
                categoryWeight.selectedWeight = Double.valueOf(previewBean.oneMoreSendOrder.goodsWeight).intValue();
                categoryWeight.selectedCategoryType = previewBean.oneMoreSendOrder.goodsType;
                categoryWeight.selectedCategoryName = previewBean.oneMoreSendOrder.goodsNames;
                categoryWeight.setPriceIfNeed(previewBean.oneMoreSendOrder.minGoodValue, previewBean.oneMoreSendOrder.maxGoodValue);
            }

            // The resend remark replaces the current one, both on the label and in the request.
            if (othersComponent != null) {
                previewRequest.remark = previewBean.oneMoreSendOrder.remark;
                remarkContent.setText(previewRequest.remark);
            }
        }

        // 价格降级时,清空价格
        if (categoryWeight.isPriceDegrade()) {
            categoryWeight.selectedMinGoodValue = 0;
            categoryWeight.selectedMaxGoodValue = -1;
            if (othersComponent != null) {
                othersComponent.closeInsurancePop(false);
            }
        }
        // Without a token, checkSubmit refuses to submit and asks for a new preview.
        previewRequest.orderToken = previewBean == null ? null : previewBean.orderToken;
        //更新商品品类
        updateGoodsCategory();
        if (previewBean == null) {
            othersComponent.updateInsurance(false, "");
            updateInsurance(null);
        } else {
            // Insurance is offered only when it is not degraded. The value the user declared
            // earlier is carried into the new preview's insurance before it is applied.
            boolean enableMark = !previewBean.isGoodsInsuranceDegrade();
            String insuranceText = enableMark && previewBean.goodsInsurance.insuranceDesc != null ? previewBean.goodsInsurance.insuranceDesc.popText : "";
            othersComponent.updateInsurance(enableMark, insuranceText);
            if (enableMark && goodsInsurance != null) {
                previewBean.goodsInsurance.setActualGoodsValue(goodsInsurance.actualGoodsValue);
            }

            updateInsurance(previewBean.goodsInsurance);
        }
        updateCoupon();
        updateDistance();
        String waitTimeDescStr = previewBean == null ? "" : previewBean.waitTimeDesc;
        String deliveryTimeDistanceDescStr = previewBean == null ? "" : previewBean.deliveryTimeDistanceDesc;
        // Restores a marker the preview has accepted again. A positive fetch coordinate with no
        // valid pickup marker (for example, cleared to (0,0) by onAddressOutOfRange) re-places the
        // pickup; otherwise the same check runs for the recipient; otherwise only the tips update.
        // The camera refreshes after a marker is restored.
        if (null != previewRequest && previewRequest.fetchLongitude > 0 && !fetchPoint.isValid()) {
            log("取货地址不在范围（地图不展示该点） 取货地址在范围内（地图显示该点）");
            LatLng position = ComponentSendMapInterface.MapPoint.toLatLng(previewRequest.fetchLongitude,
                    previewRequest.fetchLatitude);
            fetchPoint.latLng = position;
            fetchPoint.title = waitTimeDescStr;
            mapComponent.setFetchPoint(fetchPoint);
            mapComponent.setRecipientTip(deliveryTimeDistanceDescStr);
            mapComponent.refreshCamera();
        } else if (null != previewRequest && previewRequest.recipientLongitude > 0 && !recipientPoint.isValid()) {
            log("收货地址不在范围（地图不展示该点） 收货地址在范围内（地图显示该点）");
            LatLng location = ComponentSendMapInterface.MapPoint.toLatLng(previewRequest.recipientLongitude,
                    previewRequest.recipientLatitude);
            recipientPoint.latLng = location;
            recipientPoint.title = deliveryTimeDistanceDescStr;
            mapComponent.setRecipientPoint(recipientPoint);
            setFetchTip(waitTimeDescStr);
            mapComponent.refreshCamera();
        } else {
            setFetchTip(waitTimeDescStr);
            mapComponent.setRecipientTip(deliveryTimeDistanceDescStr);
        }

        // The extra-fee reason shows only when the fee view has extra fees and a non-empty reason;
        // otherwise it is cleared.
        if (previewBean != null && previewBean.deliveryFeeView != null && previewBean.deliveryFeeView.hasExtraFee && !TextUtils.isEmpty(previewBean.deliveryFeeView.extraFeeReason)) {
            hintView.setExtraFeeReason(previewBean.deliveryFeeView.extraFeeReason);
        } else {
            hintView.setExtraFeeReason("");
        }
        updateTotalAmount();

        // Only the first tip message is shown as a toast.
        if (previewBean != null && previewBean.tipMessages != null &&
                previewBean.tipMessages.size() > 0 && previewBean.tipMessages.get(0) != null) {
            ToastUtil.show(previewBean.tipMessages.get(0).message);
        }
        // Exposure reports for address, goods, coupon and pay type are sent only on the first
        // successful preview.
        if (addressComponent != null && firstLoad) {
            Map<String, Object> joinAddr = addressComponent.withAbTest(null);
            reportView("b_jgew2mnk", null, joinAddr);
            reportView("b_kj1dwqcv", null, joinAddr);
            reportView("b_mz2ifyaf", null, joinAddr);

            HashMap<String, Object> custom = new HashMap<>();
            custom.put("show_hasdefaultvalue", TextUtils.isEmpty(previewRequest.fetchAddress) ? 0 : 1);
            custom.put("add_recommend", (previewBean == null ||
                    previewBean.recommendSender == null) ? 0 : previewBean.recommendSender.rcmdLevel);
            reportView("b_frq7ciji", custom, joinAddr);
        }

        if (firstLoad) {
            HashMap<String, Object> custom = new HashMap<>();
            custom.put("show_hasdefaultvalue", CollectionUtils.isEmpty(previewRequest.goodTypes) || TextUtils.equals("0", previewRequest.goodTypes.get(0)) ? 0 : 1);
            reportView("b_jts9yj45", custom, goodsComponent.withAbTest(null));
        }

        if (firstLoad) {
            HashMap<String, Object> custom = new HashMap<>();
            custom.put("show_hasdefaultvalue", TextUtils.isEmpty(previewRequest.couponViewId) ? 0 : 1);
            reportView("b_kuqbe6jg", custom, othersComponent.withAbTest(null));
        }

        if (firstLoad) {
            Map<String, Object> custom = new HashMap<>();
            custom.put("businessType", 1);
            custom.put("pay_type", StatisticsReporter.payTypeLabel(previewRequest.payType));
            reportView("b_banma_m6w9yv3g_mv", custom, othersComponent.withAbTest(null));
        }

        // A successful preview clears the out-of-range flags of both addresses.
        if (null != addressComponent) {
            addressComponent.notifyAddressOutOfRange("", 1);
            addressComponent.notifyAddressOutOfRange("", 2);
        }

        firstLoad = false;
        // The stored bean drops its resend data once that data has been applied.
        if (previewBean != null) {
            previewBean.oneMoreSendOrder = null;
        }
        speedMeterTask.recordStep("activity_data_ready").
                report();
    }

    private void updateCoupon() {
        // othersComponent decides which coupon id is active and returns it into the request. The
        // submit button shows discount text only for an enabled coupon with an id.
        if (null == othersComponent) {
            return;
        }
        CouponPreviewBean bean = previewBean == null ? null : previewBean.couponPreview;
        previewRequest.couponViewId = othersComponent.updateCoupon(bean);
        String btnTxt = "";
        if (null != bean && !bean.disable && !TextUtils.isEmpty(bean.couponViewId)) {
            btnTxt = getString(R.string.legwork_preview_buy_discount, TextFormatUtils.formatDecimal(bean.amount));
        }
        submitComponent.setDiscount(btnTxt);
    }

    //更新商品品类信息,返回是否有变化
    private boolean updateGoodsCategory() {
        // Copies categoryWeight into previewRequest and the goods label. It returns true when the
        // category type, weight or value range differs from what the request held. The type list
        // always ends with one entry, so a type of 0 is sent as '0'.
        boolean changed = false;
        String type = null;
        if (previewRequest.goodTypes == null) {
            previewRequest.goodTypes = new ArrayList<>();
        } else {
            if (previewRequest.goodTypes.size() > 0) {
                type = previewRequest.goodTypes.get(0);
            }
            previewRequest.goodTypes.clear();
        }
        String categoryType = String.valueOf(categoryWeight.selectedCategoryType);
        previewRequest.goodTypes.add(categoryType);
        if (!TextUtils.equals(categoryType, type)) {
            changed = true;
        }
        if (previewRequest.goodTypeNames == null) {
            previewRequest.goodTypeNames = new ArrayList<>();
        } else {
            previewRequest.goodTypeNames.clear();
        }
        previewRequest.goodTypeNames.add(categoryWeight.selectedCategoryName);
        String weightText;
        if (previewRequest.goodWeight != categoryWeight.selectedWeight) {
            changed = true;
        }
        previewRequest.goodWeight = categoryWeight.selectedWeight;
        // A weight under 5 shows '小于5公斤' and leaves the submit bar's weight blank; a weight of 8
        // shows '8公斤' in both places.
        if (categoryWeight.selectedWeight < 5) {
            weightText = "小于5公斤";
            if (submitComponent != null) {
                submitComponent.setWeight("");
            }
        } else {
            weightText = categoryWeight.selectedWeight + "公斤";
            if (submitComponent != null) {
                submitComponent.setWeight(weightText);
            }
        }
        if (previewRequest.minGoodValue != categoryWeight.selectedMinGoodValue ||
                previewRequest.maxGoodValue != categoryWeight.selectedMaxGoodValue) {
            changed = true;
        }
        previewRequest.minGoodValue = categoryWeight.selectedMinGoodValue;
        previewRequest.maxGoodValue = categoryWeight.selectedMaxGoodValue;
        String priceDesc = CategoryWeightBean.getPriceDescription(categoryWeight.selectedMinGoodValue, categoryWeight.selectedMaxGoodValue);
        // A non-empty price text gets '、 ' appended so it joins the weight text.
        if (!TextUtils.isEmpty(priceDesc)) {
            priceDesc = priceDesc + "、 ";
        }
        // The label stays blank without a category name, or when the price is not degraded and
        // there is no price text. Otherwise it reads name、price、 weight and the goods row is
        // marked valid.
        boolean showText = true;
        if (TextUtils.isEmpty(categoryWeight.selectedCategoryName)) {
            showText = false;
        } else {
            if (!categoryWeight.isPriceDegrade()) {
                if (TextUtils.isEmpty(priceDesc)) {
                    showText = false;
                }
            }
        }
        if (!showText) {
            goodsComponent.setGoodText("");
        } else {
            goodsComponent.setGoodText(categoryWeight.selectedCategoryName + "、" + priceDesc + weightText);
            goodsComponent.setGoodsValid(true);
        }
        return changed;
    }

    void updateInsurance(@Nullable GoodsInsurance clickedGoodsInsurance) {
        // Null with nothing stored does nothing. Null with something stored clears the request to
        // goods value 0, insurance value 0 and id '0', without touching othersComponent.
        if (clickedGoodsInsurance == null && goodsInsurance == null) {
            return;
        }

        goodsInsurance = clickedGoodsInsurance;
        if (goodsInsurance == null) {
            setInsuranceParams(0, 0, "0");
            return;
        }
        othersComponent.setInsurance(goodsInsurance);
        setInsuranceParams(goodsInsurance.actualGoodsValue, goodsInsurance.insuranceValue, goodsInsurance.insuranceId);
    }

    /**
     * Writes the insurance fields that updateTotalAmount adds into the total.
     */
    private void setInsuranceParams(int actualGoodsValue, int insuranceValue, String insuranceId) {
        if (null == previewRequest) {
            return;
        }
        previewRequest.userInsurancePrice = actualGoodsValue;
        previewRequest.insuranceValue = insuranceValue;
        previewRequest.userInsuranceId = insuranceId;
    }

    void updateTotalAmount() {
        if (null == submitComponent) {
            return;
        }
        // Total = fee + tip + insurance, minus the coupon when it is enabled and selected, floored
        // at 0. Example: fee 15, tip 2, insurance 1, coupon 5 gives 13; a coupon of 20 would give
        // -2, shown as 0. Without a positive fee the total shows '--' and is zeroed.
        if (previewBean != null && previewBean.deliveryFeeView != null && previewBean.deliveryFeeView.totalAmount > 0) {
            submitComponent.setTotalAmountClickable(true);
            totalAmount = previewBean.deliveryFeeView.totalAmount + previewRequest.tipFee + previewRequest.insuranceValue;
            if (previewBean.couponPreview != null && !previewBean.couponPreview.disable && !TextUtils.isEmpty(previewRequest.couponViewId)) {
                totalAmount = totalAmount - previewBean.couponPreview.amount;
            }
            if (totalAmount < 0) {
                totalAmount = 0;
            }
            String totalAmountText = TextFormatUtils.formatDecimal(totalAmount);
            submitComponent.setTotalAmount(totalAmountText, 16);
            previewRequest.deliveryFee = previewBean.deliveryFeeView.totalAmount;
        } else {
            submitComponent.setTotalAmountClickable(false);
            submitComponent.setTotalAmount("--", 16);
            previewRequest.deliveryFee = 0;
            totalAmount = 0;
        }
        // 余额支付时更新余额是否充足
        if (previewBean == null || previewRequest.payType != 3) {
            return;
        }
        if (previewBean.balanceAmount < 0) {
            log("更新费用 查不到余额 展示余额充足");
            othersComponent.setPayTypeDescription(previewRequest.payType, true);
        } else {
            boolean isEnough = previewBean.balanceAmount >= totalAmount;
            log("更新费用 查看余额是否充足 " + isEnough);
            othersComponent.setPayTypeDescription(previewRequest.payType, isEnough);
        }
    }

    private void updateDistance() {
        // The default distance text is used until both addresses and a preview exist.
        boolean isDefault = TextUtils.isEmpty(previewRequest.recipientAddress) || TextUtils.isEmpty(previewRequest.fetchAddress) || previewBean == null;

        if (isDefault) {
            submitComponent.setDistance(getString(R.string.legwork_send_default_distance));
        } else {
            submitComponent.setDistance(previewBean.distanceDesc);
        }
    }

    @Override
    public final void onPreviewFailed(boolean flag, int code, String msg) {
        // The server message is shown for every code except the two range codes, which use a
        // dialog instead. Most handled codes clear the related state (coupon, token or insurance)
        // and reload the preview.
        if (code != 10316 && code != 10106) {
            ToastUtil.show(msg);
        }

        switch (code) {
            // 10106 flags the sender (type 1) and 10316 flags the recipient (type 2) as out of
            // range.
            case 10106:
                showOrderRemindDialog(getString(R.string.legwork_send_map_send_beyond_distance));
                onAddressOutOfRange(getString(R.string.legwork_send_map_send_beyond_distance_tips), 1);
                break;
            case 10316:
                showOrderRemindDialog(getString(R.string.legwork_send_map_beyond_distance));
                onAddressOutOfRange(getString(R.string.legwork_send_map_beyond_distance_tips), 2);
                break;
            case 16003:
                log("preview 余额不足转在线支付");
                // Cleared first, so onPayTypeSelected reloads the preview instead of submitting.
                payPending = false;
                onPayTypeSelected(1);
                break;
            case 10309:
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 10310:
                // The coupon is dropped and the total recomputed before the preview is retried.
                clearCoupon();
                updateTotalAmount();
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 10311:
                // The token is cleared before the preview is retried.
                previewRequest.orderToken = "";
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 11101:
            case 11102:
                updateInsurance(null);
                updateTotalAmount();
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 11103:
                setInsuranceParams(0, 0, "0");
                ((SendMapPresenter) presenter).loadPreview();
                break;
            default:
                break;
        }
    }

    private void clearCoupon() {
        // Clears the coupon on the request and on the stored preview, then lets updateCoupon
        // redraw. The amount is zeroed so updateTotalAmount subtracts nothing.
        previewRequest.couponViewId = "";
        if (null != previewBean) {
            if (null != previewBean.couponPreview) {
                previewBean.couponPreview.couponViewId = previewRequest.couponViewId;
                previewBean.couponPreview.amount = 0;
            }
        }
        updateCoupon();
    }

    private boolean checkSubmit() {
        // Checks in a fixed order and stops at the first problem: out-of-range addresses, missing
        // token (which reloads the preview instead), sender address, sender phone, recipient
        // address, then goods. Each failure returns false after a dialog, toast or reload.
        if (addressComponent != null) {
            if (addressComponent.isAddressOutOfRange(1)
                    || addressComponent.isAddressOutOfRange(2)) {
                showOrderRemindDialog(getString(R.string.legwork_send_map_beyond_distance));
                return false;
            }
        }
        if (TextUtils.isEmpty(previewRequest.orderToken)) {
            ((SendMapPresenter) presenter).loadPreview();
            return false;
        }
        if (TextUtils.isEmpty(previewRequest.fetchAddress)) {
            ToastUtil.show(getString(R.string.legwork_send_map_fill_in_send_address_tips));
            return false;
        }
        if (TextUtils.isEmpty(previewRequest.senderPhone)) {
            ToastUtil.show(getString(R.string.legwork_send_map_fill_in_send_contact_tips));
            return false;
        }
        if (TextUtils.isEmpty(previewRequest.recipientAddress)) {
            ToastUtil.show(getString(R.string.legwork_send_map_fill_in_recipient_address_tips));
            return false;
        }
        // 100 marks missing goods: no category, category '0', or a non-degraded price whose range
        // isPriceValid rejects.
        int noCategory = (previewRequest.goodTypes == null ||
                previewRequest.goodTypes.size() == 0 ||
                "0".equals(previewRequest.goodTypes.get(0))) ? 100 : 0;

        if (noCategory == 0) {
            if (!categoryWeight.isPriceDegrade() && !CategoryWeightBean.isPriceValid(previewRequest.minGoodValue, previewRequest.maxGoodValue)) {
                noCategory = 100;
            }
        }
        if (noCategory == 100) {
            ToastUtil.show(getString(R.string.legwork_good_category_tips));
            if (goodsComponent != null) {
                goodsComponent.setGoodsValid(false);
            }

            return false;
        }
        return true;
    }

    private void submit(int submitEntrance) {
        // Stores the entrance, then either opens the pay-type dialog or sends the order. Pay type
        // 0, or a balance (type 3) below totalAmount, opens the dialog and sets payPending so the
        // choice resubmits; for example, balance 10 against total 13 opens it.
        previewRequest.submitEntrance = submitEntrance;
        // 未选择支付方式或者余额不足 先弹支付方式选择
        if (previewRequest.payType == 0 || (previewRequest.payType == 3 && previewBean != null
                && previewBean.balanceAmount < totalAmount)) {
            log("提单前-弹窗 未选择支付方式或者余额不足 选择完支付方式直接提单");
            payPresenter.sendModel = 1;
            payPresenter.showPayTypeDialog(totalAmount, previewRequest.payType, 0);
            payPending = true;
            return;
        }
        SendMapPresenter sendMapPresenter = (SendMapPresenter) presenter;
        // Sends only while the presenter is in preview state and attached. The reply reaches
        // SubmitCallback on the main thread.
        if (sendMapPresenter.isPreviewState() && sendMapPresenter.isViewAttached()) {
            sendMapPresenter.getView().showLoading();
            Observable submitObservable = ServiceManager.getInstance().create(CommonAPIService.class)
                    .submit(sendMapPresenter.previewRequest.getSubmitSendParams())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            sendMapPresenter.addSubscription(submitObservable.subscribe(new SubmitCallback(sendMapPresenter)));
        }
    }

    public final void onPayTypeSelected(int payType) {
        // Ignored on status 1. Records the type, shows it as sufficient and ends submitting. With
        // payPending it resubmits at once using the stored entrance; otherwise it reloads the
        // preview to reprice.
        if (pageStatus == 1) {
            return;
        }
        previewRequest.payType = payType;
        if (othersComponent != null) {
            othersComponent.setPayTypeDescription(payType, true);
        }
        if (submitting) {
            submitting = false;
        }
        if (payPending) {
            log("提单前完成支付方式选择 直接提单");
            payPending = false;
            submit(previewRequest.submitEntrance);
            return;
        }
        log("点击支付方式弹窗选择支付方式后||余额降级 触发preview");
        ((SendMapPresenter) presenter).loadPreview();
    }

    public final void onPayTypeDialogClosed() {
        if (pageStatus == 1) {
            return;
        }
        // Closing the dialog cancels a pending submit and reloads the preview unless an order was
        // submitted.
        payPending = false;
        if (!submitting) {
            ((SendMapPresenter) presenter).loadPreview();
        }
    }

    public final void onBalancePaySuccess() {
        if (pageStatus == 1) {
            return;
        }
        onPayResult(true);
    }

    public final void onBalancePayFailed(int code, String response) {
        if (pageStatus == 1) {
            return;
        }
        onPayResult(false);
        // Code 3 reloads the preview. Code 4 reopens the pay dialog for balance with code 16002
        // and sets payPending, so a new choice resubmits.
        switch (code) {
            case 3:
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 4:
                payPending = true;
                payPresenter.sendModel = 1;
                payPresenter.showPayTypeDialog(totalAmount, 3, 16002);
                break;
            default:
                break;
        }
    }

    public final void onBalanceUpdated(double balanceAmount) {
        if (pageStatus == 1) {
            return;
        }
        // Only a changed balance updates the preview bean and the balance check in the total.
        if (null != previewBean && previewBean.balanceAmount != balanceAmount) {
            previewBean.balanceAmount = balanceAmount;
            updateTotalAmount();
        }
    }

    /**
     * The PayTypeView callbacks from here on forward to the on* handlers above.
     */
    @Override
    public final void selectPayType(int payType) {
        onPayTypeSelected(payType);
    }

    @Override
    public final void updateBalance(double balance) {
        onBalanceUpdated(balance);
    }

    @Override
    public final void showPayError(int errorCode, String errorMsg) {
        onBalancePayFailed(errorCode, errorMsg);
    }

    @Override
    public final void onPayResult(boolean result, String payType, Map<String, Object> payTypes) {
        // Only a successful result is forwarded; a failed one does nothing here.
        if (result) {
            onBalancePaySuccess();
        }
    }

    @Override
    public final void dismissPayDialog() {
        onPayTypeDialogClosed();
    }

    @Override
    public final void refreshPayTypes() {
    }

    @Override
    public final void showPayDialog() {
    }

    @Override
    public final void showPayLoading() {
        showLoading();
    }

    public final void onReportEvent(boolean isClick, String bid, Map<String, Object> joinFeeMap) {
        // joinFeeMap must be non-null and mutable, because businessType 1 is added to it before
        // reporting.
        joinFeeMap.put("businessType", 1);
        if (isClick) {
            reportClick(bid, joinFeeMap, null);
        } else {
            reportView(bid, joinFeeMap, null);
        }
    }

    @Override
    public final void onSubmitSuccess(SubmitBean parsedVal, @Nonnull Map<String, Object> joinSubmitMap) {
        // A resend marks the activity result OK, even when the payment info turns out to be
        // missing.
        if (isOneMoreOrder()) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        if (parsedVal == null) {
            ToastUtil.show("获取支付信息失败");
            return;
        }

        // The submit is reported, the order id stored, and payment started: by balance through
        // payPresenter for type 3, otherwise through PayUtils with request code 19, which
        // onActivityResult handles.
        if (!TextUtils.isEmpty(orderSource)) {
            joinSubmitMap.put("order_source", orderSource);
        }
        joinSubmitMap.put("businessType", 1);
        joinSubmitMap.put("exc_pre", previewBean == null || previewBean.directSendPrefer == null ? 0 : previewBean.directSendPrefer.value);
        // tag_name is the first category name set by updateGoodsCategory.
        joinSubmitMap.put("tag_name", previewRequest == null || previewRequest.goodTypeNames == null || previewRequest.goodTypeNames.get(0) == null ? "" : previewRequest.goodTypeNames.get(0));
        // is_suggest_address keeps the incoming value only when the recommended sender was used;
        // otherwise it is 0.
        joinSubmitMap.put("is_suggest_address", addressComponent.useRecommendSender() ? joinSubmitMap.get("is_suggest_address") : Integer.valueOf(0));

        StatisticsReporter.reportSubmit(this, "b_1g6pweu2",
                "c_93snvsll", parsedVal.orderViewId, joinSubmitMap, ComponentIds.getAbInfo(null));
        orderViewId = parsedVal.orderViewId;
        if (previewRequest.payType == 3) {
            payPresenter.payByBalance(orderViewId);
        } else {
            PayUtils.pay(this, 19, parsedVal.payTradeNo, parsedVal.payToken);
        }
        AnalyticsUtils.report("legwork_send_submit");
        // Totals from 0 up to, but not including, 1 are reported as an amount anomaly; 0.5 is
        // reported and 1 is not.
        if (totalAmount < 1 && totalAmount >= 0) {
            AnalyticsUtils.report("legwork_send_order_amount_error", null, 15044,
                    "帮送支付金额异常，订单id：" + orderViewId, null);
        }
        // Set last. From here on, preview reloads are blocked until payment resolves or the order
        // is edited.
        submitting = true;
    }

    @Override
    public final void onSubmitFailed(boolean reloadWithOrderToken, int code, String msg) {
        // Handles the same codes as onPreviewFailed, plus 10009 for the agreement dialog, 10012 to
        // reload, and 16010 to reopen the balance pay dialog with payPending set.
        if (code != 10009) {
            ToastUtil.show(msg);
        }

        switch (code) {
            case 10009: // 协议未同意弹窗
                AgreementDialogFragment agreementDialog = AgreementDialogFragment.newInstance(1);
                agreementDialog.agreementListener = new AgreementDialogFragment.AgreementListener() {
                    @Override
                    public void onAgree(DialogFragment dialog) {
                        // Agreeing resubmits with the agreement entrance.
                        submit(PreviewRequest.SUBMIT_FROM_AGREEMENT);
                    }

                    @Override
                    public void onDisagree(DialogFragment dialog) {
                        LogUtils3.i("map_act", "用户不同意协议");
                    }
                };
                // If the dialog can't be shown (show throws, for example, after the activity state
                // is saved), the order is submitted anyway with the exception entrance.
                try {
                    agreementDialog.show(getFragmentManager(), "AgreementDialogFragment");
                } catch (Exception e) {
                    submit(PreviewRequest.SUBMIT_FROM_EXCEPTION);
                    LogUtils3.e("map_act", "协议弹窗失败，触发兜底提单操作");
                }
                break;
            case 10012:
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 16003:
                log("submit 余额降级转在线支付");
                payPending = false;
                onPayTypeSelected(1);
                break;
            case 16010:
                payPending = true;
                payPresenter.sendModel = 1;
                payPresenter.showPayTypeDialog(totalAmount, 3, code);
                break;
            case 10309:
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 10310:
                clearCoupon();
                updateTotalAmount();
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 10311:
                previewRequest.orderToken = "";
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 11101:
            case 11102:
                updateInsurance(null);
                updateTotalAmount();
                ((SendMapPresenter) presenter).loadPreview();
                break;
            case 11103:
                setInsuranceParams(0, 0, "0");
                ((SendMapPresenter) presenter).loadPreview();
                break;
            default:
                break;
        }
    }

    /**
     * 地址选择器地址确认回调
     */
    @Override
    public final void onAddressSelected(UserAddress address, int addressType) {
        // Unpacks the chosen address into updateSender (type 1) or updateRecipient (any other
        // type); a missing tag gives tag id 0. Any selection clears submitting so the edited order
        // can preview again.
        if (null == address) {
            return;
        }
        if (addressType == 1) {
            String address1 = address.address;
            String houseNum = address.houseNumber;
            String name = address.name;
            String phone = address.phone;
            int longitude = address.longitude;
            int latitude = address.latitude;
            String gender = address.gender;
            long addressId = address.id;
            int addressTagId = address.addressTag == null ? 0 : address.addressTag.tagId;
            updateSender(address1, houseNum, name, phone, longitude, latitude, gender, addressId, addressTagId);
        } else {
            String address1 = address.address;
            String houseNum = address.houseNumber;
            String name = address.name;
            String phone = address.phone;
            int longitude = address.longitude;
            int latitude = address.latitude;
            String gender = address.gender;
            long addressId = address.id;
            int addressTagId = address.addressTag == null ? 0 : address.addressTag.tagId;
            updateRecipient(address1, houseNum, name, phone, longitude, latitude, gender, addressId, addressTagId);
        }
        submitting = false;
    }

    private void updateSender(String sendAddress, String houseNumber, String name, String phone, int longitude, int latitude, String gender, long addressId, int addressTagId) {
        // Null or empty parts become '', so the joined display text never contains 'null'.
        sendAddress = nonNull(sendAddress);
        houseNumber = nonNull(houseNumber);
        // Writes the contact and location to the request and the pay presenter, shows the address
        // with its house number and a phone whose commas become '转', closes the recommend popup
        // and moves the pickup marker.
        if (previewRequest != null) {
            previewRequest.senderName = name;
            previewRequest.senderPhone = phone;
            previewRequest.fetchAddress = sendAddress;
            previewRequest.fetchHouseNumber = houseNumber;
            previewRequest.fetchLongitude = longitude;
            previewRequest.fetchLatitude = latitude;
            previewRequest.fetchGender = gender;
            payPresenter.updateLocation(previewRequest.fetchLongitude, previewRequest.fetchLatitude);
            previewRequest.fetchAddressId = addressId;
            previewRequest.fetchAddressTagId = addressTagId;
        }
        if (addressComponent != null) {
            String sendTotalAddress = sendAddress + houseNumber;
            String displayPhone = !TextUtils.isEmpty(phone) ? phone.replace(",", "转") : phone;
            OrderAddress orderAddress = new OrderAddress();
            orderAddress.address = sendTotalAddress;
            orderAddress.phone = displayPhone;
            orderAddress.name = name;
            addressComponent.updateSender(orderAddress);
            addressComponent.closeRecommendPop(true);
            LatLng location = ComponentSendMapInterface.MapPoint.toLatLng(longitude,
                    latitude);
            fetchPoint.latLng = location;
            mapComponent.setFetchPoint(fetchPoint);
            // Status 2 only refreshes the camera; status 1 reloads map info with state 2 as a
            // non-drag.
            if (pageStatus == 2) {
                mapComponent.refreshCamera();
            } else {
                loadMapInfo(location, 2, false);
            }
        }
    }


    private void updateRecipient(String receiptAddress, String houseNumber, String name, String phone, int longitude, int latitude, String gender, long addressId, int addressTagId) {
        receiptAddress = nonNull(receiptAddress);
        houseNumber = nonNull(houseNumber);
        String destinationAddress = receiptAddress + houseNumber;
        // Unlike the sender, an empty recipient phone is displayed as null.
        String displayPhone = !TextUtils.isEmpty(phone) ? phone.replace(",", "转") : null;
        OrderAddress orderAddress = new OrderAddress();
        orderAddress.address = destinationAddress;
        orderAddress.phone = displayPhone;
        orderAddress.name = name;
        if (addressComponent != null) {
            addressComponent.updateRecipient(orderAddress);
        }

        previewRequest.recipientAddress = receiptAddress;
        previewRequest.recipientHouseNumber = houseNumber;
        previewRequest.recipientName = name;
        previewRequest.recipientPhone = phone;
        previewRequest.recipientLongitude = longitude;
        previewRequest.recipientLatitude = latitude;
        previewRequest.recipientGender = gender;
        previewRequest.recipientAddressId = addressId;
        previewRequest.recipientAddressTagId = addressTagId;

        recipientPoint.latLng = ComponentSendMapInterface.MapPoint.toLatLng(longitude, latitude);
        mapComponent.setRecipientPoint(recipientPoint);
        // A recipient chosen on status 1 opens the order form with animation; on status 2 the
        // camera refreshes.
        if (pageStatus == 1) {
            switchPage(2, true);
        } else {
            mapComponent.refreshCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request except 19 needs RESULT_OK and data. Payment (19) always passes, so a
        // cancel is reported as a failure.
        if (requestCode != 19 && (resultCode != Activity.RESULT_OK || data == null)) {
            return;
        }
        switch (requestCode) {
            case 18: // 优惠券选择
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    return;
                }
                String chosenCouponId = BundleUtils.getString(data, "EXTRA_CHOSEN_COUPON_ID");
                // The extras are a fallback: a JSON resultData overrides both values, and missing
                // keys give '' and NaN. A null or malformed resultData throws JSONException, which
                // keeps the extras.
                double couponAmount = data.getDoubleExtra("EXTRA_COUPON_VALUE", 0);
                String jsonResult = BundleUtils.getString(data, "resultData");
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult == null ? "" : jsonResult);
                    chosenCouponId = jsonObject.optString("couponViewId");
                    couponAmount = jsonObject.optDouble("actualAmount");
                } catch (JSONException e) {
                    LogUtils3.e("coupon", e);
                }

                // The request and the stored preview both get the new coupon before the coupon row
                // and the total are redrawn.
                previewRequest.couponViewId = chosenCouponId;
                if (null != previewBean) {
                    if (null != previewBean.couponPreview) {
                        previewBean.couponPreview.couponViewId = previewRequest.couponViewId;
                        previewBean.couponPreview.amount = couponAmount;
                    }
                }
                updateCoupon();
                updateTotalAmount();
                submitting = false;
                return;
            case 19: // 支付结果
                onPayResult(resultCode == Activity.RESULT_OK);
                break;
            // Codes 20 to 23 hand address results to the presenter for the sender (1) or the
            // recipient (2) and end submitting.
            case 20:
                ((SendMapPresenter) presenter).onAddressResult(data, 1);
                submitting = false;
                return;
            case 21:
                ((SendMapPresenter) presenter).onAddressResult(data, 2);
                submitting = false;
                return;
            case 22:
                ((SendMapPresenter) presenter).onMrnResult(data, 1);
                submitting = false;
                return;
            case 23:
                ((SendMapPresenter) presenter).onMrnResult(data, 2);
                submitting = false;
                return;
            default:
                break;
        }
    }

    private void onPayResult(boolean isSuccess) {
        // On success the order detail opens. A resend then closes its activity; otherwise the fee
        // popup is closed if showing and the page resets to a new order. resumedFromPay stops the
        // next onResume from reloading the preview. A failure is only reported.
        if (isSuccess) {
            submitting = false;
            resumedFromPay = true;
            startActivity(OrderDetailActivity.createIntent(getActivity(), orderViewId, 1));
            if (isOneMoreOrder()) {
                // 一键再发支付跳详情页后 退出预览页面
                getActivity().finish();
                return;
            }
            if (null != insurancePopRef && null != insurancePopRef.get() && insurancePopRef.get().isShowing()) {
                insurancePopRef.get().dismiss();
                submitComponent.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
            }

            resetOrder();
            AnalyticsUtils.report("legwork_pay_success");
            AnalyticsUtils.report("legwork_send_complete_pay");
        } else {
            AnalyticsUtils.report("legwork_pay_error");
        }
    }

    // 重置下单信息 回到首页
    private void resetOrder() {
        // Starts a new order. A fresh request goes to the presenter too, since both must share one
        // instance. Goods, totals, remark, views and map markers are cleared, and the page returns
        // to status 1 before banners are reloaded.
        orderViewId = null;
        previewRequest = new PreviewRequest();
        ((SendMapPresenter) presenter).setPreviewRequest(previewRequest);

        categoryWeight = new CategoryWeightBean();

        if (null != goodsInsurance) {
            goodsInsurance.setActualGoodsValue(0);
        }
        totalAmount = 0;

        if (null != previewBean) {
            // From the old preview only insurance, categories, banners and rider counts are kept,
            // and the declared goods value of non-degraded insurance is zeroed.
            OrderPreviewBean previewBeanTemp = new OrderPreviewBean();
            previewBeanTemp.goodsInsurance = previewBean.goodsInsurance;
            if (!previewBeanTemp.isGoodsInsuranceDegrade()) {
                previewBeanTemp.goodsInsurance.setActualGoodsValue(0);
            }
            previewBeanTemp.deliveryCategories = previewBean.deliveryCategories;
            previewBeanTemp.deliveryBanners = previewBean.deliveryBanners;
            previewBeanTemp.nearbyRiderCounts = previewBean.nearbyRiderCounts;
            previewBean = previewBeanTemp;
        }

        addressComponent.clearAddress();
        timeComponent.setTimeDescription("立即取件");
        goodsComponent.setGoodText("");
        othersComponent.clearOthers(previewBean == null ? false : !previewBean.isGoodsInsuranceDegrade());

        updateDistance();
        hintView.setExtraFeeReason("");
        submitComponent.setTotalAmount("--", 16);

        selectedTags.clear();
        remarkContent.setText("");

        switchPage(1, false);

        fetchPoint.reset();
        recipientPoint.reset();
        ((SendMapPresenter) presenter).loadDeliveryContent();
        payPending = false;
    }

    boolean checkLogin() {
        // Starts login when the user is logged out and returns false, so callers stop and the user
        // must tap again after logging in.
        boolean login = LoginHelper.getInstance().isLogin();
        if (!login) {
            LoginHelper.getInstance().login(getActivity());
        }
        return login;
    }

    private void reportPageView() {
        // Uses the page object and cid of the current status.
        Map<String, Object> custom = new HashMap<>();
        custom.put("businessType", 1);
        StatisticsReporter.addCommonParams(custom);
        StatisticsReporter.reportPageView(getPageObject(pageStatus), getCid(pageStatus), custom);
    }

    private void reportModuleViews() {
        if (mapComponent == null) {
            return;
        }
        // Status 1 reports two extra modules. Status 2 needs a preview and reports markers with
        // positive coordinates, then the wait-time tip if present, otherwise the delivery-time
        // tip.
        Map<String, Object> mapLevel = addressComponent.withAbTest(null);
        reportPageModuleView("b_banma_scq7lxt5_mv", null, mapLevel);
        reportPageModuleView("b_banma_6phk79nn_mv", null, mapLevel);
        if (pageStatus == 1) {
            reportPageModuleView("b_banma_n9prz3m5_mv", null, mapLevel);
            reportPageModuleView("b_banma_a4ret4tv_mv", null, mapLevel);
            return;
        }
        if (previewBean == null) {
            return;
        }
        if (previewRequest.fetchLongitude > 0 && previewRequest.fetchLatitude > 0) {
            reportPageModuleView("b_banma_2iimwror_mv", null, mapLevel);
        }
        if (previewRequest.recipientLongitude > 0 && previewRequest.recipientLatitude > 0) {
            reportPageModuleView("b_banma_msxd17cu_mv", null, mapLevel);
        }
        if (!TextUtils.isEmpty(previewBean.waitTimeDesc)) {
            reportPageModuleView("b_banma_91ab7sqt_mv", null, mapLevel);
            return;
        }
        if (!TextUtils.isEmpty(previewBean.deliveryTimeDistanceDesc)) {
            reportPageModuleView("b_banma_eqty6j97_mv", null, mapLevel);
        }
    }

    private void reportView(String path, Map<String, Object> customMap, Map<String, Object> joinMap) {
        // reportView and reportClick always use the status-2 cid with this fragment as page
        // object; the reportPage* variants follow the current status.
        StatisticsReporter.reportView(this, path, customMap, "c_93snvsll", joinMap);
    }

    void reportPageModuleView(String path, Map<String, Object> customMap, Map<String, Object> joinMap) {
        // Creates a map when customMap is null; a caller's map gets businessType 1 added in place.
        if (customMap == null) {
            customMap = new HashMap<>();
        }
        customMap.put("businessType", 1);
        StatisticsReporter.reportView(getPageObject(pageStatus), path, customMap, getCid(pageStatus), joinMap);
    }

    void reportClick(String path, Map<String, Object> customMap, Map<String, Object> joinFeeMap) {
        StatisticsReporter.reportClick(this, path, "c_93snvsll", customMap, joinFeeMap);
    }

    // 按当前页面上报点击,业务参数只带businessType
    void reportPageClick(String path, Map<String, Object> customMap, Map<String, Object> joinMap) {
        Map<String, Object> pageCustom = new HashMap<>();
        pageCustom.put("businessType", 1);
        StatisticsReporter.reportClick(getPageObject(pageStatus), path, getCid(pageStatus), pageCustom, joinMap);
    }

    private Object getPageObject(@PageStatus int status) {
        // Status 1 reports under the presenter and status 2 under the fragment, matching the two
        // page infos registered in onStart.
        return status == 1 ? presenter : this;
    }

    private String nonNull(String address) {
        // Turns null or empty text into ''.
        return TextUtils.isEmpty(address) ? "" : address;
    }

    private void log(String text) {
        LogUtils3.i("map_act", text);
    }

    /**
     * Package-level static pass-throughs, each reaching one member or method of the fragment
     * passed in.
     */
    static void logInfo(SendMapFragment fragment, String text) {
        fragment.log(text);
    }

    static void trackClick(SendMapFragment fragment, String bid, Map<String, Object> customMap, Map<String, Object> joinMap) {
        fragment.reportPageClick(bid, customMap, joinMap);
    }

    static int getPageStatus(SendMapFragment fragment) {
        return fragment.pageStatus;
    }

    static ComponentSendMapInterface.MapPoint getFetchPoint(SendMapFragment fragment) {
        return fragment.fetchPoint;
    }

    static void setMapHint(SendMapFragment fragment, String hint) {
        fragment.setFetchTip(hint);
    }

    static void moveMapTo(SendMapFragment fragment, LatLng loc, int actionMoveState, boolean isDragging) {
        fragment.loadMapInfo(loc, actionMoveState, isDragging);
    }

    static void updateAddressInfo(SendMapFragment fragment, String sendAddress, @Nullable LatLng bottomLoc) {
        fragment.setFetchAddress(sendAddress, bottomLoc);
    }

    static ComponentSendAddress getAddressComponent(SendMapFragment fragment) {
        return fragment.addressComponent;
    }

    static MaskScrollView getScrollView(SendMapFragment fragment) {
        return fragment.scrollView;
    }

    static Object getPresenterForMap(SendMapFragment fragment) {
        return fragment.presenter;
    }

    static Object getPresenterForHome(SendMapFragment fragment) {
        return fragment.presenter;
    }

    static ComponentSendMap getMapComponent(SendMapFragment fragment) {
        return fragment.mapComponent;
    }

    static void updateScrollAlpha(SendMapFragment fragment, Rect currentRect) {
        fragment.updateScrollAlpha(currentRect);
    }

    static Rect getRectForStatus(SendMapFragment fragment, @PageStatus int status) {
        return fragment.getPageRect(status);
    }

    private static String getCid(@PageStatus int status) {
        // Cid per status, paired with getPageObject.
        return status == 1 ? "c_banma_q5dm37ky" : "c_93snvsll";
    }

    @Override
    public final void gotoLogin() {
        LoginHelper.getInstance().login(getActivity());
    }

    public static boolean isEnabled() {
        return false;
    }

    /**
     * Marks ints holding a page status (1 or 2); with SOURCE retention it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageStatus {
    }
}
