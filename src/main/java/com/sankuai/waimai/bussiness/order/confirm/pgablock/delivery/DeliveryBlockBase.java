package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.base.callback.TimeSelectCallback;
import com.sankuai.waimai.bussiness.order.base.model.OrderDetailInfo;
import com.sankuai.waimai.bussiness.order.base.utils.DeliveryTimeDialogUtils;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliveryTimeOption;
import com.sankuai.waimai.bussiness.order.confirm.preview.model.DeliveryListResponse;
import com.sankuai.waimai.bussiness.order.confirm.preview.request.DeliveryListRequest;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The view of one way of getting the order on the checkout: delivery to an address
 * (DeliveryBlock3) or picking it up at the shop (SelfDeliveryPresenter). It is inflated in the
 * parent's view stub as it is made, keeps what the user chose (address, phone, arrival time) and
 * tells its listener when the choice changes, so that the page asks for a new preview.
 */
public abstract class DeliveryBlockBase extends BlockView {
    protected Activity activity;
    protected final OrderConfirmPage confirmPage;
    /** Hears a changed choice: the business type, whether it is chosen, whether to expand it. */
    protected ActionBarMenuListener callback;
    protected int chosenDeliveryTime;
    protected String contactPhone;
    protected String savedPhone;
    protected AddressItem currentAddress;
    protected AddressItem selectedAddress;
    protected String deliveryTimeTip;
    protected boolean hasAssignedTime;
    protected boolean timeAssignable;
    protected boolean isTimeChanged;
    protected boolean selected;
    /** The choice the page cleared (clearSelectionAction). */
    public Object selection;
    /** The expected arrival of the delivery info shown last. */
    public Object deliveryTimeInfo;
    /** The address sent with a preview; for picking up at the shop there is none. */
    public AddressItem shippingAddressData;
    private DeliveryInfo shownInfo;

    /** Switches between the ways of getting the order (0 delivery, 1 and 2 pick up). */
    public final TabSelector tabSelector = new TabSelector() {
        @Override
        public void selectTab(int type, boolean selected, boolean expanded) {
            confirmPage.setSelectedTabType(type);
            if (callback != null) {
                callback.onDeliveryChanged(type, selected, expanded);
            }
        }
    };

    public interface ActionBarMenuListener {
        void onDeliveryChanged(int type, boolean selected, boolean expanded);
    }

    public interface TabSelector {
        void selectTab(int type, boolean selected, boolean expanded);
    }

    public DeliveryBlockBase(Context context, ViewStub viewStub, OrderConfirmPage confirmPage) {
        super(context, viewStub);
        this.activity = (Activity) context;
        this.confirmPage = confirmPage;
        inflate(viewStub, viewStub == null ? null : (ViewGroup) viewStub.getParent());
    }

    public void setMenuListener(ActionBarMenuListener listener) {
        this.callback = listener;
    }

    /** The view the controllers find their views in. */
    public View getContainerView() {
        return rootView;
    }

    public abstract void updateDeliveryInfo(DeliveryInfo info);

    public abstract void setDeliveryTime(String text, int time);

    public abstract void resetDeliveryTime();

    public abstract boolean isTimeNotChosen();

    public abstract int getWmOrderTagType();

    /** Shows the way of getting the order with the label the page gives it (null: none). */
    public abstract void showWithTag(String tag);

    public boolean isScheduledDelivery() {
        return false;
    }

    public boolean isReservedDelivery() {
        return false;
    }

    public int getDeliveryModeCount() {
        return 1;
    }

    public boolean isStageShippingEnabled() {
        return isScheduledDelivery();
    }

    public boolean isStageShippingRequired() {
        return isReservedDelivery();
    }

    /** How the arrival time is chosen (isAssignDeliveryTime of the delivery info shown). */
    public int getDeliveryType() {
        return shownInfo == null ? 0 : shownInfo.isAssignDeliveryTime;
    }

    public void showDeliveryInfo(DeliveryInfo info) {
        shownInfo = info;
        deliveryTimeInfo = info == null ? null : info.mExpectedArrivalInfo;
        if (info != null) {
            updateDeliveryInfo(info);
        }
    }

    /** Shows the delivery info again. */
    public void refresh() {
        if (shownInfo != null) {
            updateDeliveryInfo(shownInfo);
        }
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void select() {
        selected = true;
    }

    public void unselect() {
        selected = false;
    }

    /** Only the chosen way of getting the order is checked before the order is sent. */
    public boolean needCheck() {
        return selected && rootView.getVisibility() == View.VISIBLE;
    }

    /** No phone (no address for a delivery), or an arrival time to pick that is not picked. */
    public boolean isInfoIncomplete() {
        return TextUtils.isEmpty(getPhone()) || (hasAssignedTime || timeAssignable) && isTimeNotChosen();
    }

    public void showIncompleteTip() {
        ToastUtils.showToast(activity, TextUtils.isEmpty(getPhone()) ? R.string.wm_order_confirm_delivery_info_incomplete : R.string.wm_order_confirm_choose_time);
    }

    /** The user taps the time row or the default time: the times the order may choose are listed. */
    public void onDefaultTimeSelected() {
        Integer payType = confirmPage.payTypeSupplierAction.getValue();
        new DeliveryListRequest(String.valueOf(confirmPage.getBusinessType()), String.valueOf(confirmPage.getPoiId()), SubmitOrderManager.getInstance().getToken(),
                payType == null ? 0 : payType, getAddressData(), getWmOrderTagType()).execute(activity, new SubmitCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                DeliveryListResponse times = response != null && response.code == 0 && response.data instanceof DeliveryListResponse ? (DeliveryListResponse) response.data : null;
                if (times == null || times.list == null || times.list.isEmpty()) {
                    onError(null);
                    return;
                }
                DeliveryTimeDialogUtils.show(activity, times.list, chosenDeliveryTime, !isTimeNotChosen(), new TimeSelectCallback() {
                    @Override
                    public void onTimeSelected(int position, int subPosition, OrderDetailInfo day, OrderDetailInfo.OrderDetailItem time) {
                        if (time == null) {
                            resetDeliveryTime();
                        } else {
                            setDeliveryTime(time.content, time.type);
                        }
                        if (callback != null) {
                            callback.onDeliveryChanged(confirmPage.getBusinessType(), true, false);
                        }
                    }
                }, true);
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.showToast(activity, R.string.wm_order_confirm_fail_to_load_pre_delivery_time_list);
            }
        });
    }

    protected void toggleTime() {
        onDefaultTimeSelected();
    }

    public DeliveryTimeOption getSelectedTime() {
        return new DeliveryTimeOption(null, chosenDeliveryTime);
    }

    public AddressItem getAddressData() {
        return currentAddress != null ? currentAddress : selectedAddress;
    }

    public AddressItem getShippingAddressData() {
        return currentAddress;
    }

    public String getPhone() {
        return !TextUtils.isEmpty(savedPhone) ? savedPhone : contactPhone;
    }

    public void restorePhone(String phone) {
        this.contactPhone = phone;
    }
}
