/*
 * Drives the delivery section of an order confirmation page. The constructor finds the child
 * views, builds controllers for address display, address selection, delivery time and labels, and
 * wires click listeners back into this block. updateDeliveryInfo records whether the assigned-time
 * flag changed and then renders a DeliveryInfo: address section first, then time section,
 * controller binding, template style and the tip area. User picks flow back through selectAddress
 * and setDeliveryTime into the shared fields currentAddress, addressId, contactPhone and
 * chosenDeliveryTime, usually followed by callback.onDeliveryChanged. saveState and restoreState
 * carry the time text and address across recreation, and isRestored makes the next render persist
 * the restored address. Most methods first pass their arguments to PatchProxy.isSupport and, when
 * it answers true, return what PatchProxy.accessDispatch yields instead of running their own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.base.constants.OrderConstants;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeOption;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller.AddressController;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller.AddressSelectController;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller.DeliverTimeController;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller.OrderConfirmLabelController;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.widget.TextWithImageLayout;

import java.util.HashMap;
import java.util.Map;

public final class DeliveryBlock3 extends DeliveryBlockBase {
    /**
     * Static redirect handed to every PatchProxy.isSupport check in this class; the anonymous
     * listeners each declare their own field of the same name and check against that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sends an address-edit click event and picks whose strategy and reason labels go with it.
     * Callers pass (2,0) from the address row, (1,2) from the no-address prompt, (2,2) from the
     * invalid-address prompt and (2,1) from the special-address prompt. Example: status 0 with a
     * currentAddress that has an addrBrief skips the first two branches, so stid and
     * address_reason come from currentAddress.
     */
    public static void logAddressEdit(DeliveryBlock3 block, int editType, int addressStatus) {
        Object[] objArr = {new Integer(editType), new Integer(addressStatus)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, block, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, block, changeQuickRedirect2, false, "");
            return;
        }
        // Status 1 with a rendered addressItem always reports that item's labels, whatever
        // currentAddress holds.
        if (addressStatus == 1 && block.addressItem != null) {
            JudasLogger.click("").cid("").lab("edit_address", editType).lab("address_status", addressStatus).lab("stid", block.addressItem.abStrategy).lab("address_reason", block.addressItem.addressTipReason).lab("address_top", 1).send();
        } else if (block.currentAddress == null || block.currentAddress.addrBrief == null) {
            // Reached when currentAddress is null or has no addrBrief; the rendered item's labels
            // are attached only when currentAddress is also non-null.
            if (block.addressItem != null && block.currentAddress != null) {
                JudasLogger.click("").cid("").lab("edit_address", editType).lab("address_status", addressStatus).lab("stid", block.addressItem.abStrategy).lab("address_reason", block.addressItem.addressTipReason).lab("address_top", 1).send();
            } else {
                // Neither address is usable here, so only the edit type, status and address_top
                // are sent.
                JudasLogger.click("").cid("").lab("edit_address", editType).lab("address_status", addressStatus).lab("address_top", 1).send();
            }
        } else {
            // currentAddress has an addrBrief, so its own strategy and reason are reported.
            JudasLogger.click("").cid("").lab("edit_address", editType).lab("address_status", addressStatus).lab("stid", block.currentAddress.abStrategy).lab("address_reason", block.currentAddress.addressTipReason).lab("address_top", 1).send();
        }
    }
    /**
     * Read by setShipTimeVisibility, isScheduledDelivery, isReservedDelivery and
     * getWmOrderTagType; each treats null as no assigned-time mode and tag type 0.
     */
    DeliveryInfo deliveryInfo;
    private LinearLayout mtDeliveryLayout;
    private LinearLayout curAddressLayout;
    /**
     * Address taken from the last rendered DeliveryInfo; it can differ from currentAddress, which
     * holds the address the block currently treats as chosen.
     */
    AddressItem addressItem;
    protected FrameLayout deliveryAddressTitleLayout;
    private LinearLayout selfDeliveryUncheckedLayout;
    TextView selfDeliveryText;
    private View selfDeliveryPlaceHolder;
    protected View selfDeliveryUncheckedView;
    protected AddressController addressController;
    protected AddressSelectController addressSelectController;
    protected DeliverTimeController deliveryTimeController;
    protected OrderConfirmLabelController deliveryInfoController;
    /**
     * Page whose observable values (pageData, isPreOrder, selfDeliveryFlag,
     * needReportSelfDelivery, deliveryModes) are read with getValue, and some of them set with
     * trigger.
     */
    OrderConfirmPage orderConfirmModule;
    protected LinearLayout bodyLayout;
    protected LinearLayout shipTimeLayout;
    protected ImageView deliverTimeIcon;
    protected TextView shipDesText;
    protected LinearLayout shipRealTimeLayout;
    protected TextView shipTimeText;
    protected ImageView preDeliveryTimeArrow;
    /**
     * Cast from the constructor's Context, so a non-Activity context throws ClassCastException
     * during construction.
     */
    Activity activity;
    /**
     * -1 means no address id; it is reset to -1 for the no-address and invalid-address cases and
     * set from item.id when an address is adopted.
     */
    long addressId;
    /**
     * True only while the last rendered addressType was 3; selectAddress clears it.
     */
    boolean isSpecialAddress;
    protected TextWithImageLayout deliveryTipExplainLayout;
    protected TextView deliveryTipExplainText;
    protected ImageView deliveryExplainIcon;
    /**
     * Previous isAssignDeliveryTime value; starting at 0 means a first render whose flag is 0
     * reports no time change.
     */
    private int lastAssignDeliveryTime = 0;
    /**
     * Set by restoreState, read by the next renderAddressSection to decide which address to save,
     * then cleared at the end of that render.
     */
    private boolean isRestored = false;
    /**
     * Work runs in three guarded steps: defaults, view lookup, then controllers and listeners. If
     * the third guard dispatches, the constructor returns before any controller or listener
     * exists.
     */
    public DeliveryBlock3(Context context, ViewStub viewStub, OrderConfirmPage orderConfirmPage) {
        super(context, viewStub, orderConfirmPage);
        Object[] objArr = {context, viewStub, orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Defaults applied before any view work so later steps see "no address" and "not special".
        this.addressId = -1;
        this.isSpecialAddress = false;
        this.activity = (Activity) context;
        this.orderConfirmModule = orderConfirmPage;
        // Looks up every child view from rootView; later code dereferences these without null
        // checks, so a layout lacking one of these ids fails at first use, since findViewById
        // returns null then.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            this.mtDeliveryLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_mtDelivery);
            this.curAddressLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_cur_address);
            this.selfDeliveryUncheckedLayout = (LinearLayout) this.rootView.findViewById(R.id.self_delivery_unchecked_ll);
            this.selfDeliveryText = (TextView) this.rootView.findViewById(R.id.txt_self_delivery);
            this.selfDeliveryPlaceHolder = this.rootView.findViewById(R.id.self_delivery_place_holder);
            this.bodyLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_mtdelivery_body);
            this.selfDeliveryUncheckedView = this.rootView.findViewById(R.id.txt_self_delivery_unchecked);
            this.shipTimeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_ship_time);
            this.shipRealTimeLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_ship_real_time);
            this.preDeliveryTimeArrow = (ImageView) this.rootView.findViewById(R.id.img_pre_delivery_time_arrow);
            this.deliverTimeIcon = (ImageView) this.rootView.findViewById(R.id.img_deliver_time);
            this.shipDesText = (TextView) this.rootView.findViewById(R.id.txt_ship_des);
            this.shipTimeText = (TextView) this.rootView.findViewById(R.id.txt_ship_time);
            this.deliveryTipExplainLayout = (TextWithImageLayout) this.rootView.findViewById(R.id.wm_order_delivery_tip_explain_layout);
            this.deliveryTipExplainText = (TextView) this.rootView.findViewById(R.id.wm_order_delivery_tip_explain_txt);
            this.deliveryExplainIcon = (ImageView) this.rootView.findViewById(R.id.wm_order_delivery_explain_icon);
            this.deliveryAddressTitleLayout = (FrameLayout) this.rootView.findViewById(R.id.layout_delivery_address_title);
        }
        // Controllers and listeners come after the view lookup because the listeners are attached
        // to curAddressLayout, shipRealTimeLayout and selfDeliveryUncheckedLayout.
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
            return;
        }
        // The address and time controllers share getContainerView() as their root, while the
        // selector controller is built from the order source and the current page data.
        this.addressController = new AddressController(this.activity, getContainerView());
        this.addressSelectController = new AddressSelectController(this.activity, this.orderConfirmModule.getOrderSource(), this.orderConfirmModule.pageData.getValue());
        // Default selection hands off to onDefaultTimeSelected; both preselect and select update
        // the shown time, but only a full selection notifies the callback.
        this.deliveryTimeController = new DeliverTimeController(this.activity, getContainerView(), new DeliverTimeController.OnDeliverTimeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDefaultSelected() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                DeliveryBlock3.this.onDefaultTimeSelected();
            }

            @Override
            public final void onItemPreselected(DeliverTimeOption option) {
                Object[] objArr = {option};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // Preselection changes only the displayed text and chosenDeliveryTime, with no
                // onDeliveryChanged call.
                DeliveryBlock3.this.setDeliveryTime(option.viewTime, option.unixTime);
            }

            @Override
            public final void onItemSelected(DeliverTimeOption option) {
                Object[] objArr = {option};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                DeliveryBlock3.this.setDeliveryTime(option.viewTime, option.unixTime);
                // Reports the change with the page's business type and the flags true, false, as
                // address changes also do.
                DeliveryBlock3.this.callback.onDeliveryChanged(DeliveryBlock3.this.orderConfirmModule.getBusinessType(), true, false);
            }
        });
        // Assigned as a field after the selector is built. A non-null item goes through
        // selectAddress, which itself ignores items without addrBrief; a null item still fires
        // onDeliveryChanged.
        this.addressSelectController.listener = new AddressSelectController.OnAddressSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAddressSelected(AddressItem item) {
                Object[] objArr = {item};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                if (item != null) {
                    DeliveryBlock3.this.selectAddress(item);
                } else {
                    DeliveryBlock3.this.callback.onDeliveryChanged(DeliveryBlock3.this.orderConfirmModule.getBusinessType(), true, false);
                }
            }
        };
        // Each label chosen in the label controller is pushed straight into the address
        // controller's label.
        this.deliveryInfoController = new OrderConfirmLabelController(this.activity, getContainerView(), orderConfirmPage.pageData.getValue(), new OrderConfirmLabelController.LabelSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLabelSelected(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else {
                    DeliveryBlock3.this.addressController.setAddressLabel(str);
                }
            }
        });
        // Opens the selector preselected with the current addressId (mode 1), logs the edit, then
        // reloads currentAddress from AddressManager.getCurrentAddress, replacing whatever the
        // block held before. The recommend-type event is sent only when that reload yields an
        // address.
        this.curAddressLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                DeliveryBlock3.this.updateAddressById(DeliveryBlock3.this.addressId, 1);
                DeliveryBlock3.logAddressEdit(DeliveryBlock3.this, 2, 0);
                DeliveryBlock3.this.currentAddress = AddressManager.getCurrentAddress(DeliveryBlock3.this.activity);
                DeliveryBlock3.this.setCurrentAddress(DeliveryBlock3.this.currentAddress);
                if (DeliveryBlock3.this.currentAddress != null) {
                    JudasLogger.click("").lab("is_recommend", DeliveryBlock3.this.currentAddress.recommendType).lab("", DeliveryBlock3.this.orderConfirmModule.getOrderSource()).send();
                }
            }
        });
        // The arrow's visibility acts as the clickable flag: renderTimeSection shows it only when
        // the expected-arrival info is clickable, so taps on a non-clickable row do nothing.
        this.shipRealTimeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (DeliveryBlock3.this.preDeliveryTimeArrow.getVisibility() == View.VISIBLE) {
                    DeliveryBlock3.this.onDefaultTimeSelected();
                }
            }
        });
        // Starts with chosenDeliveryTime 0 and the not-chosen text, so isTimeNotChosen holds until
        // a time is set or restored.
        resetDeliveryTime();
        // Ignored when the business type is already 1. Otherwise it clears selfDeliveryFlag, logs
        // whether the self-delivery tag is visible (1 or 0), and reports a switch to business type
        // 1 with the flags false, true.
        this.selfDeliveryUncheckedLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (DeliveryBlock3.this.orderConfirmModule.getBusinessType() != 1) {
                    DeliveryBlock3.this.orderConfirmModule.selfDeliveryFlag.trigger(Boolean.FALSE);
                    JudasLogger.click(OrderConstants.SelfDeliveryBid.CLICK).lab("label", DeliveryBlock3.this.selfDeliveryText.getVisibility() == View.VISIBLE ? 1 : 0).send();
                    DeliveryBlock3.this.callback.onDeliveryChanged(1, false, true);
                }
            }
        });
    }
    /**
     * Returns the screen y of the time row, or 0 when the view is missing or sits at or above the
     * top edge. Example: getLocationOnScreen fills [x, y]; y = -40 for a row scrolled off the top
     * gives 0, and y = 820 gives 820.
     */
    int getShipRealTimeY() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        int[] iArr = new int[2];
        if (this.shipRealTimeLayout == null) {
            return 0;
        }
        this.shipRealTimeLayout.getLocationOnScreen(iArr);
        if (iArr[1] <= 0) {
            return 0;
        }
        return iArr[1];
    }
    /**
     * Mode 0 preselects the passed id j; modes 1 and 2 ignore j and preselect the field addressId;
     * any other mode leaves the selector's selection untouched. Every mode then shows the
     * selector. Example: getValidAddress calls (-1, 1), which preselects the stored addressId
     * rather than -1.
     */
    public final void updateAddressById(long j, int i) {
        Object[] objArr = {new Long(j), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (i != 0) {
            if (i == 1 || i == 2) {
                this.addressSelectController.setSelectedAddressId(this.addressId);
            }
        } else {
            this.addressSelectController.setSelectedAddressId(j);
        }
        this.addressSelectController.show();
    }
    /**
     * Plain setter with no guard and no view update; the address controller is not rebound.
     */
    public final void setCurrentAddress(AddressItem item) {
        this.currentAddress = item;
    }
    public final void setContactPhone(String str) {
        this.contactPhone = str;
    }
    /**
     * Returns currentAddress only when it has a non-empty addrBrief. Otherwise it opens the
     * selector as a side effect and returns null, so a null result means the user has just been
     * asked to pick an address.
     */
    public final AddressItem getValidAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (AddressItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.currentAddress == null || TextUtils.isEmpty(this.currentAddress.addrBrief)) {
            updateAddressById(-1, 1);
            return null;
        } else {
            return this.currentAddress;
        }
    }
    /**
     * Null items and items without addrBrief are dropped silently, with no callback. A valid item
     * is saved to AddressManager first, then becomes the id, current address and contact phone. It
     * is bound with the flag false, where the render path passes true, before onDeliveryChanged is
     * fired.
     */
    public final void selectAddress(AddressItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (item != null && item.addrBrief != null) {
            this.isSpecialAddress = false;
            AddressManager.saveAddress(this.activity, item);
            this.addressId = item.id;
            this.currentAddress = item;
            this.addressController.bindAddress(item, false);
            this.contactPhone = item.phone;
            this.currentAddress = item;
            this.callback.onDeliveryChanged(this.orderConfirmModule.getBusinessType(), true, false);
        }
    }
    /**
     * Returns whatever text the address controller last produced; no DeliveryInfo is consulted.
     */
    public final String getAddressDisplayText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return this.addressController.addressText;
    }
    /**
     * isTimeChanged is true only when the assigned-time flag differs from the previous call.
     * Example: last 0, new 1 gives true and stores 1; a following call with 1 gives false.
     */
    public final void updateDeliveryInfo(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        boolean changed = true;
        if (info.isAssignDeliveryTime == this.lastAssignDeliveryTime) {
            changed = false;
        }
        this.isTimeChanged = changed;
        this.lastAssignDeliveryTime = info.isAssignDeliveryTime;
        renderDeliveryInfo(info);
    }
    /**
     * Order matters: renderAddressSection sets addressItem and addressId before
     * deliveryInfoController.bind reads them, and isRestored is cleared only after the address
     * section has used it. Style and tip area run last.
     */
    private void renderDeliveryInfo(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        renderAddressSection(info);
        renderTimeSection(info);
        this.deliveryInfoController.bind(this.addressItem, this.addressId);
        this.deliveryTimeController.bind(info.stageShippingInfo, info.isAssignDeliveryTime, info.mOrderDeliveryTipArea);
        this.isRestored = false;
        applyTemplateStyle(info);
        renderTipArea(info);
    }
    /**
     * The tip row shows only when the tip area exists and its alert tip is non-empty. The explain
     * icon is shown and clickable only when explainUrl is non-empty too; otherwise it is hidden
     * and any listener set by an earlier render stays attached.
     */
    private void renderTipArea(final DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        boolean hasExplainUrl = true;
        if (info.mOrderDeliveryTipArea != null) {
            if (!TextUtils.isEmpty(info.mOrderDeliveryTipArea.orderDeliveryAlertTip)) {
                this.deliveryTipExplainLayout.setVisibility(View.VISIBLE);
                JudasLogger.view("").cid("").lab("busy_reason", info.mOrderDeliveryTipArea.orderDeliveryType).send();
                // A delivery type of -3 gets the reserve-time colour resource; every other type
                // gets the explain-text colour.
                if (-3 == info.mOrderDeliveryTipArea.orderDeliveryType) {
                    this.deliveryTipExplainText.setTextColor(this.activity.getResources().getColor(R.color.wm_order_confirm_reserve_time_color));
                } else {
                    this.deliveryTipExplainText.setTextColor(this.activity.getResources().getColor(R.color.wm_order_confirm_delivery_explain_text));
                }
                TextViewUtils.setText(this.deliveryTipExplainText, info.mOrderDeliveryTipArea.orderDeliveryAlertTip);
                if (TextUtils.isEmpty(info.mOrderDeliveryTipArea.explainUrl)) {
                    hasExplainUrl = false;
                }
                // The click listener captures this render's info, so a tap opens the explainUrl
                // that was present when the listener was attached.
                if (hasExplainUrl) {
                    this.deliveryExplainIcon.setVisibility(View.VISIBLE);
                    this.deliveryExplainIcon.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                return;
                            }
                            JudasLogger.click("").send();
                            // A second guard, keyed on the block and the class's static redirect,
                            // can take over the navigation after the click has already been
                            // logged.
                            DeliveryBlock3 block = DeliveryBlock3.this;
                            String explainUrl = info.mOrderDeliveryTipArea.explainUrl;
                            Object[] objArr2 = {explainUrl};
                            ChangeQuickRedirect changeQuickRedirect3 = DeliveryBlock3.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, block, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, block, changeQuickRedirect3, false, "");
                                return;
                            }
                            // The URL is checked again before routing and opened with the query
                            // popup=0.
                            if (!TextUtils.isEmpty(explainUrl)) {
                                Map<String, String> query = new HashMap<>();
                                query.put("popup", "0");
                                Router.open(block.activity, explainUrl, query);
                            }
                        }
                    });
                    // Returns early so the layout-hiding line below runs only when the alert tip
                    // is empty.
                    return;
                }
                this.deliveryExplainIcon.setVisibility(View.GONE);
                return;
            }
            this.deliveryTipExplainLayout.setVisibility(View.GONE);
        } else {
            this.deliveryTipExplainLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Null-safe: a null info counts as not template type 1.
     */
    private boolean isTemplateType1(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        } else if (info != null) {
            return info.orderTemplateType == 1;
        } else {
            return false;
        }
    }
    /**
     * Only template type 1 changes anything. Nothing here reverses applyCardStyle, so for other
     * types the title and background keep their previous state.
     */
    private void applyTemplateStyle(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (isTemplateType1(info)) {
            applyCardStyle();
        }
    }
    /**
     * hasAssignedTime holds only for flag 1. The expected arrival is shown unless both
     * info.isPreOrder is 1 and the page's isPreOrder is true; in that case the time resets to not
     * chosen. Example: flag 1, info.isPreOrder 1, page false makes the condition true, so
     * selectViewTime is shown.
     */
    private void renderTimeSection(DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.hasAssignedTime = info.isAssignDeliveryTime == 1;
        if (this.hasAssignedTime) {
            // 0 is View.VISIBLE; setShipTimeVisibility may still hide the row when deliveryInfo's
            // flag is 2 or 3.
            setShipTimeVisibility(0);
            if (info.isPreOrder != 1 || !this.orderConfirmModule.isPreOrder.getValue().booleanValue()) {
                if (info.mExpectedArrivalInfo != null) {
                    setDeliveryTime(info.mExpectedArrivalInfo.selectViewTime, info.mExpectedArrivalInfo.unixTime);
                    if (info.mExpectedArrivalInfo.clickable) {
                        this.preDeliveryTimeArrow.setVisibility(View.VISIBLE);
                    } else {
                        this.preDeliveryTimeArrow.setVisibility(View.GONE);
                    }
                    // deliveryTimeTip is updated only when arrival info exists; in the other
                    // branches it keeps its earlier value.
                    this.deliveryTimeTip = info.mExpectedArrivalInfo.deliveryTimeTip;
                } else {
                    // chosenDeliveryTime becomes 0 and the text is cleared rather than set to the
                    // not-chosen string.
                    setDeliveryTime("", 0);
                }
            } else {
                resetDeliveryTime();
            }
        } else {
            // 8 is View.GONE; the shown time and chosenDeliveryTime are left as they were.
            setShipTimeVisibility(8);
        }
        // The description text is set whenever arrival info exists, even when the time row is
        // hidden.
        if (info.mExpectedArrivalInfo != null) {
            setShipDesText(info.mExpectedArrivalInfo.dateTypeTip);
        }
    }
    /**
     * Saves an address first, then renders by addressType. After restoreState the restored
     * currentAddress is saved. Otherwise the server's addressItem is saved, except for type 3,
     * whose item is saved only once the user taps "use" and selectAddress runs.
     */
    private void renderAddressSection(final DeliveryInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.addressItem = info.addressItem;
        int addressType = info.addressType;
        this.isSpecialAddress = addressType == 3;
        if (this.isRestored) {
            AddressManager.saveAddress(this.activity, this.currentAddress);
        } else if (addressType != 3) {
            AddressManager.saveAddress(this.activity, this.addressItem);
        }
        // Types 0 to 3 each choose a controller view; any other value changes no view and keeps
        // the previous id and current address.
        switch (addressType) {
            case 0:
                // No address: the id and current address are cleared, so getValidAddress returns
                // null and opens the selector.
                this.addressId = -1;
                this.currentAddress = null;
                this.addressController.showNoAddress(new AddressController.OnAddressClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAddressClick() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Opens the address edit screen for a new address, then logs edit type 1
                        // with status 2; the recommend event needs a non-null addressItem in this
                        // render's info.
                        OrderNavigationUtils.startAddressEdit(DeliveryBlock3.this.activity, "", true, "", null, null, DeliveryBlock3.this.orderConfirmModule.getOrderSource());
                        DeliveryBlock3.logAddressEdit(DeliveryBlock3.this, 1, 2);
                        if (info.addressItem != null) {
                            JudasLogger.click("").lab("is_recommend", info.addressItem.recommendType).lab("", DeliveryBlock3.this.orderConfirmModule.getOrderSource()).send();
                        }
                    }
                });
                break;
            case 1:
                // The item is bound even when it lacks addrBrief, but only an item with addrBrief
                // replaces addressId, currentAddress and contactPhone; otherwise those keep their
                // earlier values.
                this.addressController.bindAddress(this.addressItem, true);
                if (this.addressItem != null && this.addressItem.addrBrief != null) {
                    this.addressId = this.addressItem.id;
                    this.currentAddress = this.addressItem;
                    this.contactPhone = this.addressItem.phone;
                }
                break;
            case 2:
                // Invalid address: cleared the same way as type 0, so the selector later opens
                // with -1 preselected unless an address is picked meanwhile.
                this.addressId = -1;
                this.currentAddress = null;
                this.addressController.showInvalidAddress(new AddressController.OnAddressClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAddressClick() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Mode 1 reads the field addressId when tapped, not its value at render
                        // time.
                        DeliveryBlock3.this.updateAddressById(DeliveryBlock3.this.addressId, 1);
                        DeliveryBlock3.logAddressEdit(DeliveryBlock3.this, 2, 2);
                    }
                });
                break;
            case 3:
                this.addressController.showSpecialAddress(this.addressItem, this.orderConfirmModule.getOrderSource(), new AddressController.OnAddressClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAddressClick() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // The -1 is ignored in mode 1, so the stored addressId is preselected; the
                        // edit is logged with status 1.
                        DeliveryBlock3.this.updateAddressById(-1, 1);
                        DeliveryBlock3.logAddressEdit(DeliveryBlock3.this, 2, 1);
                    }
                }, new AddressController.OnUseAddressListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onUseAddress() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // Reads the field addressItem when tapped, so a later render that replaces
                        // the item changes what gets selected.
                        DeliveryBlock3.this.selectAddress(DeliveryBlock3.this.addressItem);
                    }
                });
                break;
            default:
                break;
        }
        this.currentAddress = this.currentAddress;
    }
    public final void showAddressPanel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The time row goes through setShipTimeVisibility, so showing the panel still leaves it
        // hidden in assigned-time modes 2 and 3.
        this.curAddressLayout.setVisibility(View.VISIBLE);
        setShipTimeVisibility(0);
        this.addressController.setAddressVisible(true);
    }
    public final void hideAddressPanel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Hides the address row, the time row and the controller's address view together.
        this.curAddressLayout.setVisibility(View.GONE);
        setShipTimeVisibility(8);
        this.addressController.setAddressVisible(false);
    }
    /**
     * Hides the section title and swaps the body onto the card background; updateSelfDelivery
     * later makes the title visible again.
     */
    public final void applyCardStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.deliveryAddressTitleLayout.setVisibility(View.GONE);
        this.bodyLayout.setBackgroundResource(R.drawable.wm_order_confirm_base_card_bg);
    }
    /**
     * Makes the title visible, then shows the tag text only when selfDeliveryFlag is true and str
     * is non-empty; the placeholder follows the text's visibility. Example: flag true and a
     * non-empty str give a visible tag and exposure label 1.
     */
    public final void updateSelfDelivery(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.deliveryAddressTitleLayout.setVisibility(View.VISIBLE);
        Object[] objArr2 = {str};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        // getValue().booleanValue() assumes the flag already has a value; a null value would throw
        // here.
        if (this.orderConfirmModule.selfDeliveryFlag.getValue().booleanValue() && !TextUtils.isEmpty(str)) {
            this.selfDeliveryPlaceHolder.setVisibility(View.VISIBLE);
            this.selfDeliveryText.setVisibility(View.VISIBLE);
            this.selfDeliveryText.setText(str);
        } else {
            this.selfDeliveryPlaceHolder.setVisibility(View.GONE);
            this.selfDeliveryText.setVisibility(View.GONE);
        }
        // Report the self-delivery exposure only once
        if (this.orderConfirmModule.needReportSelfDelivery.getValue().booleanValue()) {
            // The label reads visibility after the branch above, so that branch has to run first.
            JudasLogger.view("b_fealfgiz").cid("").lab("label", this.selfDeliveryText.getVisibility() == View.VISIBLE ? 1 : 0).lab("", 0).send();
            this.orderConfirmModule.needReportSelfDelivery.trigger(Boolean.FALSE);
        }
    }
    /**
     * Only the outer layout is toggled; select and unselect pair this with the address panel
     * calls.
     */
    public final void hideMtDelivery() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.mtDeliveryLayout.setVisibility(View.GONE);
        }
    }
    public final void showMtDelivery() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.mtDeliveryLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The displayed text and the unix value are stored separately; isTimeNotChosen looks at the
     * text only.
     */
    @Override
    public final void setDeliveryTime(String str, int i) {
        Object[] objArr = {str, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.chosenDeliveryTime = i;
        this.shipTimeText.setText(str);
    }
    /**
     * Sets chosenDeliveryTime to 0 and shows the resource's not-chosen text, which is the state
     * isTimeNotChosen reports as true.
     */
    @Override
    public final void resetDeliveryTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.chosenDeliveryTime = 0;
        this.shipTimeText.setText(getNotChooseTimeText());
    }
    private String getNotChooseTimeText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return this.activity.getString(R.string.wm_order_confirm_not_choose_time);
    }
    /**
     * Decided by the displayed text, not by chosenDeliveryTime, so a value of 0 shown with real
     * text counts as chosen.
     */
    @Override
    public final boolean isTimeNotChosen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        return getNotChooseTimeText().equals(this.shipTimeText.getText());
    }
    private void setShipDesText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.shipDesText.setText(str);
        }
    }
    /**
     * When deliveryInfo's flag is 2 or 3 the row is always GONE, whatever i is. Example: select()
     * asks for 0, but with flag 2 the row stays hidden.
     */
    private void setShipTimeVisibility(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.deliveryInfo == null || !(this.deliveryInfo.isAssignDeliveryTime == 2 || this.deliveryInfo.isAssignDeliveryTime == 3)) {
            this.shipTimeLayout.setVisibility(i);
        } else {
            this.shipTimeLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The time text and value are stored under the keys restoreState reads back; the address is
     * stored as a Serializable.
     */
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        bundle.putString("preDeliveryTime", this.shipTimeText.getText().toString());
        bundle.putString("", this.shipDesText.getText().toString());
        bundle.putInt("chosenDeliveryTime", this.chosenDeliveryTime);
        bundle.putSerializable("mAddressItem", this.currentAddress);
    }
    /**
     * Text that is empty or equal to the not-chosen string resets the time, which overwrites the
     * chosenDeliveryTime just read from the bundle with 0. A saved AddressManager address with
     * addrBrief wins over the bundle's; a bundle address is saved again. isRestored then makes the
     * next render persist this address.
     */
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        String string = bundle.getString("preDeliveryTime");
        this.chosenDeliveryTime = bundle.getInt("chosenDeliveryTime");
        if (TextUtils.isEmpty(string) || string.equals(getNotChooseTimeText())) {
            resetDeliveryTime();
        } else {
            setDeliveryTime(string, this.chosenDeliveryTime);
        }
        String string2 = bundle.getString("");
        if (!TextUtils.isEmpty(string)) {
            setShipDesText(string2);
        }
        AddressItem savedAddress = AddressManager.getSavedAddress(this.activity);
        if (savedAddress == null || TextUtils.isEmpty(savedAddress.addrBrief)) {
            AddressItem bundleAddress = (AddressItem) BundleUtils.getSerializable(bundle, "");
            if (bundleAddress != null) {
                this.currentAddress = bundleAddress;
                AddressManager.saveAddress(this.activity, this.currentAddress);
            }
        } else {
            this.currentAddress = savedAddress;
        }
        this.isRestored = true;
    }
    /**
     * Null-safe: reports false when no selector controller exists.
     */
    public final boolean isAddressSelectorShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean showing = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        if (this.addressSelectController != null && this.addressSelectController.isShowing()) {
            showing = true;
        }
        return showing;
    }
    /**
     * Reads the selector's pendingSelect flag; clearAddressFlag is the matching reset.
     */
    public final boolean isAddressFlagSet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean pending = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        if (this.addressSelectController != null && this.addressSelectController.pendingSelect) {
            pending = true;
        }
        return pending;
    }
    public final void clearAddressFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.addressSelectController != null) {
            this.addressSelectController.pendingSelect = false;
        }
    }
    /**
     * Flag 2 here and flag 3 in isReservedDelivery are the same values that make
     * setShipTimeVisibility hide the time row.
     */
    @Override
    public final boolean isScheduledDelivery() {
        if (this.deliveryInfo != null) {
            return this.deliveryInfo.isAssignDeliveryTime == 2;
        }
        return false;
    }
    @Override
    public final boolean isReservedDelivery() {
        if (this.deliveryInfo != null) {
            return this.deliveryInfo.isAssignDeliveryTime == 3;
        }
        return false;
    }
    /**
     * Returns the time controller's selectedTip, or an empty string when no controller was built.
     */
    public final String getTimeControllerText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.deliveryTimeController != null) {
            return this.deliveryTimeController.selectedTip;
        } else {
            return "";
        }
    }
    /**
     * Unguarded; gives 0 when no deliveryInfo is set.
     */
    @Override
    public final int getWmOrderTagType() {
        if (this.deliveryInfo == null) {
            return 0;
        }
        return this.deliveryInfo.wmOrderTagType;
    }
    /**
     * A page mode count of 0 is reported as 1, so callers never get zero. Example: 0 gives 1, and
     * 2 gives 2.
     */
    @Override
    public final int getDeliveryModeCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        int count = this.orderConfirmModule.deliveryModes.getValue().intValue();
        return count == 0 ? 1 : count;
    }
    /**
     * Forwards every result to the selector controller without filtering request or result codes.
     */
    public final void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.addressSelectController.onActivityResult(i, i2, intent);
        }
    }
    /**
     * Shows the block before updating the self-delivery tag, which also makes the title visible.
     */
    @Override
    public final void showWithTag(String tag) {
        show();
        updateSelfDelivery(tag);
    }

    /**
     * The base selection runs first, then the delivery layout and address panel are shown.
     */
    @Override
    public final void select() {
        super.select();
        showMtDelivery();
        showAddressPanel();
    }

    /**
     * Mirror of select: the base unselect runs first, then both layouts are hidden.
     */
    @Override
    public final void unselect() {
        super.unselect();
        hideMtDelivery();
        hideAddressPanel();
    }

    /**
     * Layout holding every id the constructor looks up.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_mt_deliver;
    }
}
