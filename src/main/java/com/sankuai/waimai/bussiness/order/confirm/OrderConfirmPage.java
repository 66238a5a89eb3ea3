package com.sankuai.waimai.bussiness.order.confirm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.cube.pga.action.Action;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.type.ActivityResult;
import com.meituan.android.cube.pga.type.BlockContext;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.business.order.api.submit.model.BusinessType;
import com.sankuai.waimai.business.order.api.submit.model.ExpInfo;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.business.order.submit.model.SubmitFlags;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliveryTimeOption;
import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;
import com.sankuai.waimai.bussiness.order.confirm.model.StageShippingOption;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryEvent;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.widget.scrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The checkout page as its blocks see it: the shop and order it is for, and the channels the
 * blocks talk through. A block publishes a value by setting a channel's supplier (its address,
 * its pay type ...) and reads the others' by getValue; before a preview is requested or the order
 * is submitted, every block adds its parameters to the map sent on submitParams (first: 1 for a
 * preview, 2 for the submit).
 */
public class OrderConfirmPage implements BlockContext, ConfirmDelegate {
    public static final int PARAMS_PREVIEW = 1;
    public static final int PARAMS_SUBMIT = 2;

    public final Activity activity;
    /** Asks for a new preview with the blocks' parameters; set by the activity. */
    public PreviewRequester previewRequester;
    private long poiId;
    private int businessTypeId;
    private long sourceId;
    private long dinersId;
    private int selectedTabType;
    private String orderSource;
    private boolean pending;
    private boolean loaded;
    private int position;
    private View attachedView;

    // the activity's life and results
    public final Action<Object> onCreateAction = new Action<>();
    public final Action<Object> onResumeAction = new Action<>();
    public final Action<Object> onPauseAction = new Action<>();
    public final Action<Object> onDestroyAction = new Action<>();
    public final Action<ActivityResult> activityResult = new Action<>();

    // collected from the blocks
    public final Action<Tuple<Integer, Map<String, Object>>> submitParams = new Action<>();
    public final Action<OrderJudasEvent> judasEvent = new Action<>();
    public final Action<List<Object>> collectExpandTogglesAction = new Action<>();
    public final Action<CollectOrderFoodParams> collectOrderFoodAction = new Action<>();

    // from the preview answer
    public final Action<Object> orderPreviewData = new Action<>();
    public final Action<Object> pageData = new Action<>();
    public final Action<Object> orderDataSupplier = new Action<>();
    public final Action<List<ExpInfo>> expInfos = new Action<>();
    public final Action<List<BusinessType>> businessTypes = new Action<>();
    public final Action<Object> businessType = new Action<>();
    public final Action<Double> totalPriceAction = new Action<>(0.0);
    public final Action<Boolean> remindFlagProperty = new Action<>(Boolean.FALSE);
    public final Action<Boolean> couponSwitch = new Action<>(Boolean.FALSE);
    public final Action<Boolean> preOrderTimeUnchosen = new Action<>(Boolean.FALSE);
    public final Action<Object> privacyDataSource = new Action<>();

    // published by the blocks
    public final Action<AddressItem> addressSupplier = new Action<>();
    public final Action<AddressItem> currentAddressSupplier = new Action<>();
    public final Action<AddressItem> shippingAddressSupplier = new Action<>();
    public final Action<String> phoneSupplier = new Action<>();
    public final Action<DeliveryTimeOption> selectedTimeSupplier = new Action<>();
    /** The staged delivery chosen; none (no callback info) unless a block supplies one. */
    public final Action<StageShippingOption> stageShippingSupplier = new Action<>(new StageShippingOption());
    public final Action<Object> deliveryCheckSupplier = new Action<>();
    public final Action<Object> deliveryTimeInfoSupplier = new Action<>();
    public final Action<Object> deliveryTipAreaSupplier = new Action<>();
    public final Action<Integer> deliveryTypeAction = new Action<>();
    public final Action<Boolean> agreeSelectedAction = new Action<>(Boolean.FALSE);
    public final Action<Boolean> addressFlagSetAction = new Action<>(Boolean.FALSE);
    public final Action<Boolean> specialAddressAction = new Action<>(Boolean.FALSE);
    public final Action<Boolean> addressSelectorShowingAction = new Action<>(Boolean.FALSE);
    public final Action<String> addressDisplayTextAction = new Action<>();
    public final Action<String> timeControllerTextAction = new Action<>();
    public final Action<List<OrderedFood>> orderedFoodsAction = new Action<>();
    public final Action<List<OrderedFood>> matchedFoodsAction = new Action<>();
    public final Action<Integer> payTypeSupplierAction = new Action<>();
    public final Action<Integer> quickPayType = new Action<>(0);
    public final Action<Object> defaultPayType = new Action<>();
    public final Action<Object> paymentType = new Action<>();
    public final Action<Object> quickPayTitle = new Action<>();
    public final Action<String> remarkSupplier = new Action<>();
    public final Action<String> orderRemark = new Action<>();
    public final Action<String> bookingPhone = new Action<>();
    public final Action<Integer> templateType = new Action<>(0);
    public final Action<Boolean> wmCardSelectedSupplier = new Action<>(Boolean.FALSE);
    public final Action<OrderConfirmInfo> wmCardInfoSupplier = new Action<>();
    public final Action<Object> restoreWmCardSupplier = new Action<>();
    public final Action<Object> insuranceStatusProvider = new Action<>();
    public final Action<Object> insuranceTypeProvider = new Action<>();
    public final Action<Double> shippingFeeAction = new Action<>();
    public final Action<Double> originalPriceProvider = new Action<>();
    public final Action<Boolean> tablewareCheck = new Action<>(Boolean.TRUE);
    public final Action<Object> resetDiscount = new Action<>();
    public final Action<Object> scrollToCouponAction = new Action<>();
    public final Action<Object> exposureResetHandler = new Action<>();
    public final Action<View> actionHolder = new Action<>();
    public final Action<ObservableScrollView> scrollView = new Action<>();
    public final Action<RelativeLayout> overlayContainer = new Action<>();
    public final Action<Rect> visibleRect = new Action<>();
    public final Action<Integer> timeInsuranceVisibility = new Action<>(View.GONE);
    public final Action<Integer> foodSecurityVisibility = new Action<>(View.GONE);
    public final Action<Integer> privacyVisibility = new Action<>(View.GONE);

    // events between the blocks
    /** The submit button was pressed. */
    public final Action<Object> submitAction = new Action<>();
    public final Action<Object> refreshAction = new Action<>();
    public final Action<Object> loadingChannel = new Action<>();
    public final Action<Object> exposureEvent = new Action<>();
    public final Action<Object> couponViewIdEvent = new Action<>();
    public final Action<Object> checkShippingAreaEvent = new Action<>();
    public final Action<Object> deliveryViewUpdateEvent = new Action<>();
    public final Action<Object> clearSelectionAction = new Action<>();
    public final Action<Object> clearAddressFlagAction = new Action<>();
    public final Action<Object> updateAddressByIdAction = new Action<>();
    public final Action<DeliveryEvent> deliveryEventAction = new Action<>();
    public final Action<Boolean> deliveryBoundSignal = new Action<>();
    public final Action<Boolean> deliveryReadySignal = new Action<>();
    public final Action<Object> selectAddressAction = new Action<>();
    public final Action<Object> privacyExpandAction = new Action<>();
    public final Action<Object> userDropActivityAction = new Action<>();
    public final Action<Object> floatLayerUpdateAction = new Action<>();
    public final Action<Object> floatLayerCollectAction = new Action<>();
    public final Action<Object> tablewareClick = new Action<>();
    public final Action<Object> viewReadyAction = new Action<>();
    public final Action<Boolean> pickIconShown = new Action<>(Boolean.FALSE);
    public final Action<Boolean> tabExposurePending = new Action<>(Boolean.TRUE);
    public final Action<View> anchorViewData = new Action<>();
    public final Action<Integer> deliveryModes = new Action<>(0);
    public final Action<Boolean> isPreOrder = new Action<>(Boolean.FALSE);
    public final Action<Boolean> needReportSelfDelivery = new Action<>(Boolean.FALSE);
    public final Action<Boolean> selfDeliveryFlag = new Action<>(Boolean.FALSE);
    public final Action<String> quickPayCheckedAction = new Action<>();
    public final Action<Object> quickPayUncheckedAction = new Action<>();

    /** Sends a preview request with the given parameters. */
    public interface PreviewRequester {
        void requestPreview(int type, Map<String, Object> params);
    }

    public OrderConfirmPage(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /** Sets what this checkout is for, from the preview that opened it. */
    public void setOrder(long poiId, int businessType, long sourceId, String orderSource) {
        this.poiId = poiId;
        this.businessTypeId = businessType;
        this.sourceId = sourceId;
        this.orderSource = orderSource;
    }

    public long getPoiId() {
        return poiId;
    }

    public int getBusinessType() {
        return businessTypeId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    /** The page data of the preview, as the delivery block shows it. */
    public Object getPageInfo() {
        return pageData.getValue();
    }

    public long getDinersId() {
        return dinersId;
    }

    public void setDinersId(long dinersId) {
        this.dinersId = dinersId;
    }

    public int getSelectedTabType() {
        return selectedTabType;
    }

    public void setSelectedTabType(int selectedTabType) {
        this.selectedTabType = selectedTabType;
    }

    /** Whether a preview is under way. */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** The submit parameters of every block, collected for the given purpose. */
    public Map<String, Object> collectParams(int type) {
        Map<String, Object> params = new HashMap<>();
        submitParams.trigger(new Tuple<Integer, Map<String, Object>>(type, params));
        return params;
    }

    /** Asks for a new preview with the blocks' current parameters. */
    public void requestPreview(int type) {
        if (previewRequester != null) {
            previewRequester.requestPreview(type, collectParams(PARAMS_PREVIEW));
        }
    }

    /** Scrolls the page so that the view is in sight. */
    public void scrollToBlock(View view) {
        ObservableScrollView scroll = scrollView.getValue();
        if (scroll == null || view == null) {
            return;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        scroll.offsetDescendantRectToMyCoords(view, rect);
        scroll.smoothScrollTo(0, rect.top);
    }

    /** The toggles (expandable parts) of the blocks. */
    public List<Object> collectExpandToggles() {
        List<Object> toggles = new ArrayList<>();
        collectExpandTogglesAction.trigger(toggles);
        return toggles;
    }

    // ConfirmDelegate: what the blocks' views ask of the page

    /** The shop of this checkout. */
    @Override
    public long getTimestamp() {
        return poiId;
    }

    @Override
    public void setBargainDetail(int type, SubmitFlags flags) {
        requestPreview(type);
    }

    @Override
    public void setAdditionalBargains(int type, ArrayList<AdditionalBargain.AdditionalBargainDetail> bargainDetails) {
        requestPreview(type);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void attachView(View itemView) {
        this.attachedView = itemView;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** Whether the member card is taken with this order. */
    @Override
    public boolean isSelected() {
        return Boolean.TRUE.equals(wmCardSelectedSupplier.getValue());
    }

    /** The business type of this checkout. */
    @Override
    public int getItemCount() {
        return businessTypeId;
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** A view changed something the price depends on: a new preview is asked for. */
    @Override
    public void setCurrentStep(int type) {
        requestPreview(type);
    }
}
