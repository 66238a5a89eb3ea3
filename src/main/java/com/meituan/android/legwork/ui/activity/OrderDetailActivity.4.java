package com.meituan.android.legwork.ui.activity;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meituan.android.legwork.bean.orderDetail.RefundStatusBean;
import com.meituan.android.legwork.bean.orderDetail.TracePointBean;
import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.common.widget.CommonLoadingView;
import com.meituan.android.legwork.mvp.contract.OrderDetailContract;
import com.meituan.android.legwork.mvp.presenter.OrderCommentSubscriber;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.MVPActivity;
import com.meituan.android.legwork.ui.component.FloatCouponView;
import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import java.util.Map;
import java.util.Set;

/**
 * Order detail screen. Each method first asks PatchProxy whether a replacement is registered for
 * it; if so, the dispatched call runs instead and the rest of the body is skipped.
 */
public class OrderDetailActivity extends MVPActivity implements OrderDetailContract.OrderDetailView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView addressText;
    @Nullable
    View optionalView;
    ImageView callIconImage;
    TextView descTextView;
    TextView addressTextView;
    public static final String logTag = "OrderDetailActivity";
    private TextView titleView;
    private GradientToolbarView gradientToolbar;

    private FloatCouponView couponView;
    private boolean couponVisible;
    StatusMapView statusMapView;
    View contentView;
    private String orderId;

    private LinearLayout extraInfoLayout;
    private ImageView expandArrow;
    private LinearLayout expandLayout;
    private View expandDivider;
    private LinearLayout flowContainer;

    @Override
    public final CommonLoadingView getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c7b9b88ac968165f247c9c664ad4cec", 4611686018427387904L)) {
            return (CommonLoadingView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c7b9b88ac968165f247c9c664ad4cec");
        }
        // Created lazily on first use, so the refresh listener is attached only once however often
        // this is called.
        if (this.loadingView == null) {
            this.loadingView = (CommonLoadingView) findViewById(R.id.detail_loading_view);
            this.loadingView.setOnRefreshListener(ab.a(this));
        }
        return this.loadingView;
    }

    public final void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "83542c1cae45eb5ae4693703328d3ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "83542c1cae45eb5ae4693703328d3ad8");
        } else {
            ((OrderPayPresenter) this.presenter).refresh();
        }
    }

    private boolean parseIntentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4d7a97d821297695dc0538a0199a026", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4d7a97d821297695dc0538a0199a026")).booleanValue();
        }
        // Order id precedence, lowest to highest: the ORDER_ID extra, then the uri's "id", then
        // its "orderid". An empty query value never overrides an earlier one.
        String string = BundleUtils.getString(getIntent(), "ORDER_ID");
        int i = BundleUtils.getInt(getIntent(), "FROM", 0);
        Uri data = getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(queryParameter)) {
                string = queryParameter;
            }
            String queryParameter2 = data.getQueryParameter("orderid");
            if (!TextUtils.isEmpty(queryParameter2)) {
                string = queryParameter2;
            }
            // The default passed to getBooleanQueryParameter is never used here, since the
            // parameter is known to be present. Any value the method reads as false resets the
            // flag to 0, even one taken from the FROM extra.
            if (!TextUtils.isEmpty(data.getQueryParameter("from_comment"))) {
                i = data.getBooleanQueryParameter("from_comment", i == 2) ? 2 : 0;
            }
            // This is checked after from_comment, so a present from_pay always has the last word.
            // For example, from_comment=true with from_pay=false ends with 0, not 2.
            if (!TextUtils.isEmpty(data.getQueryParameter("from_pay"))) {
                i = data.getBooleanQueryParameter("from_pay", i == 1) ? 1 : 0;
            }
        }
        // Without an id the presenter is left untouched and false is returned. The uri is logged
        // so the failing link can be traced.
        if (TextUtils.isEmpty(string)) {
            LogUtils3.log(logTag, "orderId is empty! uri:" + (data != null ? data.toString() : ""));
            return false;
        }
        ((OrderPayPresenter) this.presenter).setOrderId(string);
        ((OrderPayPresenter) this.presenter).onPayStatusChanged(i);
        return true;
    }

    public final void onContactClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f79aa0ff0d7de091285413d9147bc4b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f79aa0ff0d7de091285413d9147bc4b6");
            return;
        }
        ((OrderPayPresenter) this.presenter).loadOrderFlow(true);
        StatisticsReporter.reportClick(this, "b_ieohe1t8", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    public final void onShareClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "caec5c66f701ea82360049c9ba8b5cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "caec5c66f701ea82360049c9ba8b5cc1");
            return;
        }
        OrderPayPresenter orderPresenter = (OrderPayPresenter) this.presenter;
        if (PatchProxy.isSupport(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "803a5487b0d21aef32dedc779c55a491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "803a5487b0d21aef32dedc779c55a491");
        } else {
            // An empty status string is sent when the detail or its status has not loaded yet.
            String status = orderPresenter.orderDetail != null && orderPresenter.orderDetail.orderStatus != null ? String.valueOf(orderPresenter.orderDetail.orderStatus.value) : "";
            orderPresenter.getView().showOrderMessage(orderPresenter.orderId, status);
        }
        StatisticsReporter.reportClick(this, "b_xkuywlww", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    public final void onDescToggleClick(View view) {
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "86ea75a7bf1784c14c2a758142f5c135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "86ea75a7bf1784c14c2a758142f5c135");
            return;
        }
        // A single line is taken as the collapsed state, so a description that is only one line
        // long is also expanded by this branch.
        if (this.descTextView.getLineCount() == 1) {
            this.callIconImage.setRotation(180.0f);
            this.descTextView.setSingleLine(false);
        } else {
            this.callIconImage.setRotation(0.0f);
            this.descTextView.setSingleLine(true);
            i = 0;
        }
        Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
        // if_spread records the state after the toggle: 1 means now expanded.
        baseStatParams.put("if_spread", Integer.valueOf(i));
        StatisticsReporter.reportClick(this, "b_gzzwwca4", "paotui_c_orddtl_sw", baseStatParams);
    }

    public final void onExpandToggleClick(View view) {
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fde31c0aa2d71c41e0d210fb8d1f93b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fde31c0aa2d71c41e0d210fb8d1f93b4");
            return;
        }
        // 0 is View.VISIBLE. The report below carries the new state, 1 for expanded and 0 for
        // collapsed.
        if (this.expandLayout.getVisibility() == 0) {
            setExpanded(false);
            i = 0;
        } else {
            setExpanded(true);
        }
        Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
        baseStatParams.put("if_spread", Integer.valueOf(i));
        StatisticsReporter.reportClick(this, "b_2da8iwev", "paotui_c_orddtl_sw", baseStatParams);
    }

    public final void onRefreshClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "510d7a0365b57856e6f35fee5a2f1343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "510d7a0365b57856e6f35fee5a2f1343");
        } else {
            ((OrderPayPresenter) this.presenter).openCouponShareDialog();
            StatisticsReporter.reportClick(this, "b_kgffw5sh", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
        }
    }

    public final void onServiceClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "41b3a3711824a39d590552fc9dc82735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "41b3a3711824a39d590552fc9dc82735");
            return;
        }
        this.orderId = "b_rit6hllm";
        ((OrderPayPresenter) this.presenter).submitPayment(HostInfo.getInstance().getHostParam());
        StatisticsReporter.reportClick(this, "b_b1leg732", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.presenter).getBaseStatParams());
    }

    public final void onReloadClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9676e3674caea5c412c618d3b7697eed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9676e3674caea5c412c618d3b7697eed");
            return;
        }
        OrderPayPresenter orderPresenter = (OrderPayPresenter) this.presenter;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1)}, orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "f6109501311a2aad54532a583a57d774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1)}, orderPresenter, OrderPayPresenter.changeQuickRedirect, false, "f6109501311a2aad54532a583a57d774");
            return;
        }
        // Nothing is requested while no view is attached. Otherwise the refresh indicator is shown
        // before the request starts.
        OrderDetailContract.OrderDetailView detailView = orderPresenter.getView();
        if (detailView != null) {
            orderPresenter.getView().showPullRefresh(true);
            // request on the io scheduler, deliver on the main thread
            rx.d observable = orderPresenter.model.requestOrderInfo(orderPresenter.orderId).b(rx.schedulers.a.c()).a(rx.android.schedulers.a.a());
            orderPresenter.addSubscription(rx.d.a(new OrderCommentSubscriber(orderPresenter, detailView), observable));
        }
    }

    /**
     * Maps a scroll offset to 0..1 over the content height minus the toolbar height. For example,
     * content 1000 and toolbar 200 give a range of 800, so offset 200 gives 0.25. There is no
     * division by zero: when the range is 0 or less, any positive offset returns 1.
     */
    @FloatRange(from = 0.0d, to = 1.0d)
    private float getScrollFraction(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "291e0c6f592ef31e2ae5a0e658c32fcb", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "291e0c6f592ef31e2ae5a0e658c32fcb")).floatValue();
        }
        int height = this.gradientToolbar.getHeight();
        int height2 = this.contentView.getHeight() - height;
        return d <= 0.0d ? 0.0f : d <= ((double) height2) ? (float) (d / ((double) height2)) : 1.0f;
    }

    private void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7c3769e4ed2172dfb0851b93b1437f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e7c3769e4ed2172dfb0851b93b1437f2");
            return;
        }
        // 8 is View.GONE. When expanded, the divider follows the extra info block so it is not
        // left over an empty area. When collapsed, it is always shown.
        if (expanded) {
            this.expandLayout.setVisibility(0);
            this.expandArrow.setRotation(180.0f);
            if (this.extraInfoLayout.getVisibility() == 8) {
                this.expandDivider.setVisibility(8);
            } else {
                this.expandDivider.setVisibility(0);
            }
            // The expanded state uses wider vertical padding (12dp top, 4dp bottom) than the
            // collapsed state (3dp, 2dp). Both sides stay at 6dp.
            this.flowContainer.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(12), DisplayUtils.dp2px(6), DisplayUtils.dp2px(4));
            return;
        }
        this.expandLayout.setVisibility(8);
        this.expandArrow.setRotation(0.0f);
        this.expandDivider.setVisibility(0);
        this.flowContainer.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(3), DisplayUtils.dp2px(6), DisplayUtils.dp2px(2));
    }

    private Map<String, View> itemViews;
    private Set<String> reportedKeys;

    /**
     * Sends one exposure event per key in itemViews for keys not yet in reportedKeys. It is meant
     * to be called repeatedly, for example on scroll.
     */
    private void reportVisibleItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0614b653c26d038db51f46d6707a360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0614b653c26d038db51f46d6707a360");
            return;
        }
        for (Map.Entry<String, View> entry : this.itemViews.entrySet()) {
            String key = entry.getKey();
            // Keys already reported are skipped, so each exposure is sent at most once per set of
            // reported keys.
            if (!this.reportedKeys.contains(key)) {
                View value = entry.getValue();
                boolean z = false;
                // an item counts as exposed only when it is shown in full
                if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "bd4210be0f399ae8e74b6b916ace2bac", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "bd4210be0f399ae8e74b6b916ace2bac")).booleanValue();
                } else if (value != null && value.isShown()) {
                    Rect rect = new Rect();
                    // getLocalVisibleRect is true if any part is on screen. Requiring the visible
                    // height to equal the full height excludes items clipped at the top or bottom.
                    // Only height is compared, not width.
                    z = value.getLocalVisibleRect(rect) && rect.height() == value.getHeight();
                }
                if (z) {
                    Map<String, Object> baseStatParams = ((OrderPayPresenter) this.presenter).getBaseStatParams();
                    if ("b_fx1geus5".equals(key)) {
                        Layout layout = this.descTextView.getLayout();
                        // 1 when the first line is not ellipsized, meaning the text is fully
                        // shown, or when no layout exists yet.
                        baseStatParams.put("if_spread", Integer.valueOf((layout == null || layout.getEllipsisCount(0) <= 0) ? 1 : 0));
                    } else if ("b_an7tu24g".equals(key)) {
                        baseStatParams.put("if_spread", 1);
                    } else if ("b_xutg7q5z".equals(key) && "goods".equals(entry.getValue().getTag())) {
                        // Goods-tagged items report under a different key, and that replacement
                        // key is the one added to reportedKeys.
                        key = "b_banma_9kxrok8y_mv";
                    }
                    StatisticsReporter.reportView(this, key, baseStatParams, "paotui_c_orddtl_sw");
                    this.reportedKeys.add(key);
                }
            }
        }
    }

    @Override
    public final void showPullRefresh(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81527e6af65ff81bc16835350c357bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "81527e6af65ff81bc16835350c357bdf");
        } else {
            // Posted to the UI thread so presenters may call this from a background thread.
            runOnUiThread(ae.a(this, z));
        }
    }

    @Override
    public final void setSubmitEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b84e86ae3953fc42b1bac811fa43fb18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b84e86ae3953fc42b1bac811fa43fb18");
        } else {
            // Posted to the UI thread for the same reason as showPullRefresh.
            runOnUiThread(af.a(this, z));
        }
    }

    public final void toggleLoadingView(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fae3be566efbbe64de13a81aea3b353", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8fae3be566efbbe64de13a81aea3b353");
        } else if (z) {
            getLoadingView().show();
        } else {
            getLoadingView().hide();
        }
    }

    @Override
    public final void showOrderLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9c8822d536cda78d11d606762d5791e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9c8822d536cda78d11d606762d5791e");
            return;
        }
        // Puts the loading view into its network-error state: error image and text, retry visible,
        // progress hidden. A dispatched replacement of the text-setting step ends the method
        // before the visibility changes.
        CommonLoadingView commonLoadingView = getLoadingView();
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "6b83a714a01df69f20a43f0d6bc2df49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "6b83a714a01df69f20a43f0d6bc2df49");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.drawable.legwork_bg_no_network)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "bf1aa126453f55c066d4ca8efef3cd1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.drawable.legwork_bg_no_network)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "bf1aa126453f55c066d4ca8efef3cd1f");
        } else {
            commonLoadingView.errorImage.setImageResource(R.drawable.legwork_bg_no_network);
        }
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.string.legwork_network_error), Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "03ffe6151f11443b46a94d8470ef24a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.string.legwork_network_error), Byte.valueOf((byte) 1)}, commonLoadingView, CommonLoadingView.changeQuickRedirect, false, "03ffe6151f11443b46a94d8470ef24a9");
            return;
        }
        commonLoadingView.errorText.setText(R.string.legwork_network_error);
        commonLoadingView.retryView.setVisibility(0);
        commonLoadingView.setVisibility(0);
        commonLoadingView.errorLayout.setVisibility(0);
        commonLoadingView.progressView.setVisibility(8);
    }

    @Override
    public final void setPhoneVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76384e537ae3eb80e91de312445e368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c76384e537ae3eb80e91de312445e368");
            return;
        }
        // The requested flag is stored even when the coupon ends up hidden below.
        this.couponVisible = z;
        // Map status 3 hides the coupon regardless of the request.
        if (!this.couponVisible || this.statusMapView.getMapStatus() == 3) {
            this.couponView.hide();
            return;
        }
        this.couponView.show();
        // Exposure is reported every time the coupon is shown, not deduplicated.
        StatisticsReporter.reportView(this, "b_mgek32er", ((OrderPayPresenter) this.presenter).getBaseStatParams(), "paotui_c_orddtl_sw");
    }

    @Override
    public final void showTracePoint(TracePointBean tracePointBean) {
        if (PatchProxy.isSupport(new Object[]{tracePointBean}, this, changeQuickRedirect, false, "250b15fb9a3b3e585a8e37c94ea414d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tracePointBean}, this, changeQuickRedirect, false, "250b15fb9a3b3e585a8e37c94ea414d4");
            return;
        }
        StatusMapView mapView = this.statusMapView;
        if (PatchProxy.isSupport(new Object[]{tracePointBean}, mapView, StatusMapView.changeQuickRedirect, false, "112cede7ef62d99176f0dd1dc2f77d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tracePointBean}, mapView, StatusMapView.changeQuickRedirect, false, "112cede7ef62d99176f0dd1dc2f77d4c");
            return;
        }
        // Points are applied only when map data exists and both coordinates are strictly positive.
        // A zero or negative latitude or longitude is dropped.
        if (mapView.mapData != null && tracePointBean != null && tracePointBean.lat > 0 && tracePointBean.lng > 0) {
            try {
                mapView.mapData.latestRiderPoint = tracePointBean;
                // Redraws with the current status so the new rider point appears.
                mapView.updateMapStatus(mapView.mapStatus);
            } catch (Exception e) {
                // If the redraw fails, the map falls back to status 1 and the error is logged
                // instead of propagating.
                mapView.updateMapStatus(1);
                LogUtils3.log("StatusMapView", "updateRiderTrace fail!", e);
            }
        }
    }

    @Override
    public final void showRefundStatus(RefundStatusBean refundStatusBean) {
        if (PatchProxy.isSupport(new Object[]{refundStatusBean}, this, changeQuickRedirect, false, "1ca6902c71b18abbaa4284d987a414b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refundStatusBean}, this, changeQuickRedirect, false, "1ca6902c71b18abbaa4284d987a414b7");
        } else if (this.addressText.getVisibility() == 8) {
            setHtmlText(refundStatusBean.refundDescription);
        }
    }
}
