/*
 * Connects the order-confirm page to two delivery sub-blocks and keeps the choice between them in
 * step with the page's business type. onViewCreated must run first. It fires the delivery signals,
 * builds both children from view stubs in the root view, and installs lazy suppliers and callbacks
 * on the host page. Other code can then read time, address, phone and check results through the
 * host without touching the children. refreshView then decides from the host's business-type list
 * which child is shown and selected, and the submit callback writes address and delivery fields
 * into the outgoing parameter map. saveState and restoreState carry each child's state and a few
 * shared values across a Bundle.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import com.meituan.android.cube.pga.common.Tuple;
import android.os.Bundle;
import android.view.ViewStub;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeOption;
import com.sankuai.waimai.business.order.api.submit.model.BusinessType;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds two child blocks, DeliveryBlock2 for business types 0 and 3 and DeliveryInfoBlock for
 * types 1 and 2. It routes the page's suppliers and actions to whichever one matches the current
 * type.
 */
@DynamicBinder
public class DeliveryBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Each method first calls PatchProxy.isSupport with this field and a per-method key; when
     * support is reported, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child for business types 0 and 3; its view is cast to DeliveryBlock3 wherever it is read. It
     * is assigned in onViewCreated, so it is null before that.
     */
    private DeliveryBlock2 mtDelivery;
    /**
     * Child for the other business types; its view is cast to SelfDeliveryPresenter. It is
     * assigned in onViewCreated, so it is null before that.
     */
    private DeliveryInfoBlock selfDelivery;

    public DeliveryBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] args = {orderConfirmPage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This dispatch has no early return because nothing follows the super call that it could
        // skip.
        if (PatchProxy.isSupport(args, this, redirect, false, "c6d4b7f5e16638600950af43cb688865", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c6d4b7f5e16638600950af43cb688865");
        }
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unless redirected, returns a new DeliveryView on the block's context. The rest of the
        // class casts this.view back to DeliveryView, so a replacement view must keep that type.
        return PatchProxy.isSupport(args, this, redirect, false, "6b9667116a6c27905efe629ab9e6507e", 4611686018427387904L) ? (DeliveryView) PatchProxy.accessDispatch(args, this, redirect, false, "6b9667116a6c27905efe629ab9e6507e") : new DeliveryView(getContext());
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        // Every use casts the view model to DeliveryViewModel. refreshView fills its deliveryData,
        // and its getDeliveryInfo result is given to whichever child is selected.
        return new DeliveryViewModel();
    }

    /**
     * Routing test for every supplier and action installed in onViewCreated: true for page
     * business type 0 or 3, and false for all else, so types 1, 2 and any unknown value go to the
     * self child. It reads the host on each call, so a change of type switches children without
     * installing anything again.
     */
    private boolean isMtDeliveryType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2c755bfc56b0ccfd1b3f043e5f40f5d2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2c755bfc56b0ccfd1b3f043e5f40f5d2");
        }
        return ((OrderConfirmPage) this.host).getBusinessType() == 0 || ((OrderConfirmPage) this.host).getBusinessType() == 3;
    }

    /**
     * super.onViewCreated runs first. The two delivery signals then fire with TRUE before the
     * children and suppliers further down exist.
     */
    @Override
    public final void onViewCreated() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b920a5235027c8528c345d1697783800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b920a5235027c8528c345d1697783800");
            return;
        }
        super.onViewCreated();
        ((OrderConfirmPage) this.host).deliveryBoundSignal.trigger(Boolean.TRUE);
        ((OrderConfirmPage) this.host).deliveryReadySignal.trigger(Boolean.TRUE);
        ((OrderConfirmPage) this.host).deliveryViewUpdateEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object data) {
                // The payload is a Tuple of two Integers, and both are unboxed for
                // DeliveryView.update, so a null element throws NullPointerException.
                Tuple pair = (Tuple) data;
                Object[] args = {pair};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "65f572679ddee37694a9e35150015ebd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "65f572679ddee37694a9e35150015ebd");
                    return;
                }
                ((DeliveryView) DeliveryBlock.this.view).update(((Integer) pair.first).intValue(), ((Integer) pair.second).intValue());
            }
        });
        ((OrderConfirmPage) this.host).checkShippingAreaEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object data) {
                // The Boolean payload only reaches PatchProxy. Any event sets the view's
                // checkShippingArea to true, and within this class only restoreState can set it
                // back to false. Submit mode 2 sends this flag as check_shipping_area.
                Object[] args = {(Boolean) data};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "b5d41b0b63e381f02b2ba79d7793f0dc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "b5d41b0b63e381f02b2ba79d7793f0dc");
                    return;
                }
                ((DeliveryView) DeliveryBlock.this.view).checkShippingArea = true;
            }
        });
        ((DeliveryView) this.view).listener = new DeliveryView.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Address taps in DeliveryView are passed to the page's selectAddressAction; this
            // block does not open an address selector itself.
            @Override
            public final void onSelectAddress() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "e84d0e50c9440a10540871f3c7f0f980", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "e84d0e50c9440a10540871f3c7f0f980");
                    return;
                }
                ((OrderConfirmPage) DeliveryBlock.this.host).selectAddressAction.trigger();
            }

            // Reads addressSupplier at call time. Its supplier is installed further down in this
            // method, so this works only once onViewCreated has finished.
            @Override
            public final AddressItem getAddressItem() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "76be5fc9fd10abe945c77779c6db382f", 4611686018427387904L)) {
                    return (AddressItem) PatchProxy.accessDispatch(args, this, redirect, false, "76be5fc9fd10abe945c77779c6db382f");
                }
                return ((OrderConfirmPage) DeliveryBlock.this.host).addressSupplier.getValue();
            }
        };
        // Both children are built over view stubs found in the root view and both become view
        // children, whatever the business type; refreshView decides later which one is shown.
        this.mtDelivery = new DeliveryBlock2((OrderConfirmPage) this.host, (ViewStub) getRootView().findViewById(R.id.layout_mt_Delivery));
        this.selfDelivery = new DeliveryInfoBlock((OrderConfirmPage) this.host, (ViewStub) getRootView().findViewById(R.id.layout_self_delivery));
        addViewChild(this.mtDelivery);
        addViewChild(this.selfDelivery);
        ((OrderConfirmPage) this.host).selectedTimeSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returns the chosen time from the child that isMtDeliveryType picks. The submit
            // callback calls getExpectedArrivalTime on this value for every mode except 0.
            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "b548aa453233f825f1cbe5010debdbb4", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "b548aa453233f825f1cbe5010debdbb4");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    // These casts repeat in every routed supplier; if a child's view were of
                    // another type they would throw ClassCastException.
                    return ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).getSelectedTime();
                } else {
                    return ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).getSelectedTime();
                }
            }
        };
        ((OrderConfirmPage) this.host).addressSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Address data from the child for the current type; DeliveryView's listener returns it
            // through getAddressItem.
            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "abc7d1c2fb47b3630fd125db908011c3", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "abc7d1c2fb47b3630fd125db908011c3");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    return ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).getAddressData();
                } else {
                    return ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).getAddressData();
                }
            }
        };
        ((OrderConfirmPage) this.host).currentAddressSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Unlike the other address suppliers, this one ignores the business type and returns
            // the addressItem held in the view model's delivery info.
            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "42c2649261ed12d95383ba1958a8be16", 4611686018427387904L)) {
                    return (AddressItem) PatchProxy.accessDispatch(args, this, redirect, false, "42c2649261ed12d95383ba1958a8be16");
                }
                return ((DeliveryViewModel) DeliveryBlock.this.viewModel).getDeliveryInfo().addressItem;
            }
        };
        ((OrderConfirmPage) this.host).shippingAddressSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Shipping address for the current type. DeliveryBlock3 gives it through a getter and
            // SelfDeliveryPresenter through a field. Submit mode 2 reads this supplier and returns
            // early when it is null.
            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "fb10b4c74fb43bdd7842ff0fba8ee006", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "fb10b4c74fb43bdd7842ff0fba8ee006");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    return ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).getShippingAddressData();
                } else {
                    return ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).shippingAddressData;
                }
            }
        };
        ((OrderConfirmPage) this.host).phoneSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Phone from the child for the current type; saveState stores this value under mPhone.
            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "89005896d758d5b541f83b2ed6b18491", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "89005896d758d5b541f83b2ed6b18491");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    return ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).getPhone();
                } else {
                    return ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).getPhone();
                }
            }
        };
        ((OrderConfirmPage) this.host).clearSelectionAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The payload is ignored. Only the child matching the current type has its selection
            // cleared, so the other child keeps its own.
            @Override
            public final void onAction(Object value) {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "11929b0fb31e5a7a7c294f57f6e62106", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "11929b0fb31e5a7a7c294f57f6e62106");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).selection = null;
                } else {
                    ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).selection = null;
                }
            }
        });
        ((OrderConfirmPage) this.host).deliveryCheckSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Returns false and shows a tip when the current delivery info does not pass the check.
            @Override
            public final Object get() {
                // Stays false on every failing path, so the supplier returns false whenever the
                // incomplete tip has been shown.
                boolean passed = false;
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "2cba664673130e757aa65e247c40c2df", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "2cba664673130e757aa65e247c40c2df");
                }
                // The Mt path returns inside this branch, so the self-delivery check below runs
                // only for other business types.
                if (DeliveryBlock.this.isMtDeliveryType()) {
                    DeliveryBlock3 presenter = (DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView();
                    Object[] presenterArgs = new Object[0];
                    // These redirect checks use DeliveryBlock3's own static hook, with the
                    // presenter as target, so a redirect registered on that class takes over the
                    // whole Mt check.
                    ChangeQuickRedirect presenterRedirect = DeliveryBlock3.changeQuickRedirect;
                    if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "30506b3dc148697ad806e21fedcc15ab", 4611686018427387904L)) {
                        passed = (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "30506b3dc148697ad806e21fedcc15ab");
                    } else {
                        // Computed only when stage shipping is enabled or required; otherwise it
                        // stays false and only the completeness test below can fail.
                        boolean stageShippingUnselected = false;
                        if (presenter.isStageShippingEnabled() || presenter.isStageShippingRequired()) {
                            Object[] stageArgs = new Object[0];
                            ChangeQuickRedirect stageRedirect = DeliveryBlock3.changeQuickRedirect;
                            if (PatchProxy.isSupport(stageArgs, presenter, stageRedirect, false, "9ea9e3df59be4d744d55cd8c6e2b7409", 4611686018427387904L)) {
                                stageShippingUnselected = (Boolean) PatchProxy.accessDispatch(stageArgs, presenter, stageRedirect, false, "9ea9e3df59be4d744d55cd8c6e2b7409");
                            } else {
                                // true unless the current option or one of the listed options is selected
                                stageShippingUnselected = true;
                                // A missing deliveryInfo or stageShippingInfo leaves the flag
                                // true, so a stage-shipping order without stage data fails the
                                // check.
                                if (presenter.deliveryInfo != null && presenter.deliveryInfo.stageShippingInfo != null) {
                                    // A selectStatus of 1 marks a choice. The default option is
                                    // tried first, and the list is scanned only when the default
                                    // is not chosen. Example: a default with status 0 and options
                                    // with statuses [0, 1] clear the flag at the second option.
                                    DeliverTimeOption currentOption = presenter.deliveryInfo.stageShippingInfo.defaultOption;
                                    if (currentOption != null && currentOption.selectStatus == 1) {
                                        stageShippingUnselected = false;
                                    } else {
                                        List<DeliverTimeOption> options = presenter.deliveryInfo.stageShippingInfo.options;
                                        // A null or empty list leaves the flag true; null entries
                                        // in the list are skipped.
                                        if (options != null && options.size() != 0) {
                                            for (DeliverTimeOption option : options) {
                                                if (option != null && option.selectStatus == 1) {
                                                    stageShippingUnselected = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // && binds before ||, so this is (needCheck && incomplete) ||
                        // stageShippingUnselected. An unchosen stage option fails even when
                        // needCheck() is false. Both failures show the same incomplete tip.
                        if (presenter.needCheck() && presenter.isInfoIncomplete() || stageShippingUnselected) {
                            presenter.showIncompleteTip();
                        } else {
                            passed = true;
                        }
                    }
                    return passed;
                }
                // The self-delivery path has no stage-shipping test; only the needCheck and
                // incomplete checks apply.
                SelfDeliveryPresenter presenter = (SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView();
                Object[] presenterArgs = new Object[0];
                ChangeQuickRedirect presenterRedirect = SelfDeliveryPresenter.changeQuickRedirect;
                if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "61104b0ee7cb13fa5c992f801b281fba", 4611686018427387904L)) {
                    passed = (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "61104b0ee7cb13fa5c992f801b281fba");
                } else if (presenter.needCheck() && presenter.isInfoIncomplete()) {
                    presenter.showIncompleteTip();
                } else {
                    passed = true;
                }
                return passed;
            }
        };
        ((OrderConfirmPage) this.host).deliveryTimeInfoSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                // Returns the current child's deliveryTimeInfo field as it stands, without
                // refreshing it first.
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "5a7db8804a96c7d5ece22de862408404", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "5a7db8804a96c7d5ece22de862408404");
                } else if (DeliveryBlock.this.isMtDeliveryType()) {
                    return ((DeliveryBlock3) DeliveryBlock.this.mtDelivery.getView()).deliveryTimeInfo;
                } else {
                    return ((SelfDeliveryPresenter) DeliveryBlock.this.selfDelivery.getView()).deliveryTimeInfo;
                }
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object data) {
                // pair.first is a submit mode compared with 0, 1 and 2, and pair.second is the Map
                // being filled. Nothing is written when the pair or its map is null.
                Tuple pair = (Tuple) data;
                Object[] args = {pair};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "d40b7811ed5200939bb54785bdfdb850", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "d40b7811ed5200939bb54785bdfdb850");
                } else if (pair != null && pair.second != null) {
                    AddressItem addressItem;
                    // Modes other than 2 use the location manager's current address. A null
                    // result, or a true addressFlagSetAction value, swaps in a new AddressItem, so
                    // the keys below are still written, from that fresh object.
                    if (((Integer) pair.first).intValue() != 2) {
                        addressItem = com.sankuai.waimai.platform.domain.manager.location.AddressManager.getCurrentAddress(DeliveryBlock.this.getContext());
                        if (addressItem == null || ((OrderConfirmPage) DeliveryBlock.this.host).addressFlagSetAction.getValue()) {
                            addressItem = new AddressItem();
                        }
                    } else {
                        // Mode 2 uses the current shipping address. If it is null, the method
                        // returns before any key is added, business_type included.
                        addressItem = ((OrderConfirmPage) DeliveryBlock.this.host).shippingAddressSupplier.getValue();
                        if (addressItem == null) {
                            return;
                        }
                    }
                    ((Map) pair.second).put("addr_id", Integer.valueOf((int) addressItem.id));
                    ((Map) pair.second).put("recipient_phone", addressItem.phone);
                    ((Map) pair.second).put("recipient_name", addressItem.userName);
                    ((Map) pair.second).put("recipient_address", addressItem.addrBrief);
                    ((Map) pair.second).put("house_number", addressItem.addrBuildingNum);
                    ((Map) pair.second).put("recipient_gender", addressItem.gender);
                    ((Map) pair.second).put("addr_latitude", addressItem.lat);
                    ((Map) pair.second).put("addr_longitude", addressItem.lng);
                    // A negative relatedId is sent as 0. For example, relatedId -1 gives
                    // building_id 0, while 42 is sent as 42.
                    if (((Integer) pair.first).intValue() == 2) {
                        ((Map) pair.second).put("building_id", addressItem.relatedId >= 0 ? addressItem.relatedId : 0);
                    }
                    // Only modes 0 and 1 add the category and location keys, and location_way is
                    // always 0. Trace for mode 1: address keys, category, gps, location_way,
                    // ahead_discount_time, expected_arrival_time, agree flag, business_type. Mode
                    // 3 gets neither this group nor the mode-2 group.
                    if (((Integer) pair.first).intValue() == 0 || ((Integer) pair.first).intValue() == 1) {
                        ((Map) pair.second).put("address_category", addressItem.category);
                        ((Map) pair.second).put("gps_accuracy", com.sankuai.waimai.foundation.location.LocationUtils.getGpsAccuracy());
                        ((Map) pair.second).put("location_way", 0);
                    }
                    ((Map) pair.second).put("ahead_discount_time", ((DeliveryViewModel) DeliveryBlock.this.viewModel).getDeliveryInfo().aheadDiscountTime);
                    // Mode 0 omits expected_arrival_time. The time comes from
                    // selectedTimeSupplier, which picks the presenter by the page's business type,
                    // not by pair.first.
                    if (((Integer) pair.first).intValue() != 0) {
                        ((Map) pair.second).put("expected_arrival_time", ((OrderConfirmPage) DeliveryBlock.this.host).selectedTimeSupplier.getValue().getExpectedArrivalTime());
                    }
                    ((Map) pair.second).put("self_delivery_agree_selected", Integer.valueOf(((OrderConfirmPage) DeliveryBlock.this.host).agreeSelectedAction.getValue() ? 1 : 0));
                    // Mode 2 adds the stage-shipping callback info and the view's
                    // checkShippingArea flag as 1 or 0. business_type, written last, is the page's
                    // type and can differ from pair.first.
                    if (((Integer) pair.first).intValue() == 2) {
                        ((Map) pair.second).put("stage_shipping_callback_info", ((OrderConfirmPage) DeliveryBlock.this.host).stageShippingSupplier.getValue().getCallbackInfo());
                        ((Map) pair.second).put("check_shipping_area", Integer.valueOf(((DeliveryView) DeliveryBlock.this.view).checkShippingArea ? 1 : 0));
                    }
                    ((Map) pair.second).put("business_type", Integer.valueOf(((OrderConfirmPage) DeliveryBlock.this.host).getBusinessType()));
                }
            }
        });
        ((OrderConfirmPage) this.host).deliveryTipAreaSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "db1bd41a66412f43752c36d4d6cffd12", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(args, this, redirect, false, "db1bd41a66412f43752c36d4d6cffd12");
                }
                // deliveryData is assigned to the view in refreshView. The tip area comes from its
                // viewHolder, and null is returned while there is no holder.
                DeliveryView deliveryView = (DeliveryView) DeliveryBlock.this.view;
                if (deliveryView.deliveryData.viewHolder != null) {
                    return deliveryView.deliveryData.viewHolder.mOrderDeliveryTipArea;
                }
                return null;
            }
        };
    }

    /**
     * Copies page info and order data into the view model's deliveryData and hands that same
     * object to DeliveryView. It then shows, hides, selects and fills the children from the host's
     * business-type list.
     */
    @Override
    public final void refreshView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aec5287bc0025508227b0cd8dcb6870f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aec5287bc0025508227b0cd8dcb6870f");
            return;
        }
        super.refreshView();
        ((DeliveryViewModel) this.viewModel).deliveryData.pageInfo = ((OrderConfirmPage) this.host).getPageInfo();
        ((DeliveryViewModel) this.viewModel).deliveryData.orderData = ((OrderConfirmPage) this.host).orderDataSupplier.getValue();
        ((DeliveryView) this.view).deliveryData = ((DeliveryViewModel) this.viewModel).deliveryData;
        // Second redirect point. When it is taken, the data above has already been assigned but no
        // child's visibility changes.
        Object[] updateArgs = new Object[0];
        ChangeQuickRedirect updateRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(updateArgs, this, updateRedirect, false, "6d257a7069516444ad31140375e0541d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(updateArgs, this, updateRedirect, false, "6d257a7069516444ad31140375e0541d");
            return;
        }
        List<BusinessType> businessTypes = (List) ((OrderConfirmPage) this.host).businessTypes.getValue();
        Object[] checkArgs = {businessTypes};
        ChangeQuickRedirect utilsRedirect = OrderNavigationUtils.quickRedirect;
        // A null or empty list hides both children; PatchProxy may supply this answer in place of
        // the inline check.
        if (PatchProxy.isSupport(checkArgs, null, utilsRedirect, true, "20095f2436b134eda78e581543350b9e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(checkArgs, null, utilsRedirect, true, "20095f2436b134eda78e581543350b9e")).booleanValue() : businessTypes == null || businessTypes.isEmpty()) {
            ((DeliveryBlock3) this.mtDelivery.getView()).hide();
            ((SelfDeliveryPresenter) this.selfDelivery.getView()).hide();
        } else if (businessTypes.size() == 1) {
            // With a single entry, types 0 and 3 show the Mt child, 1 and 2 show the self child,
            // and a null entry hides both. Any other type matches no branch, so visibility stays
            // as it was and no show method runs.
            BusinessType businessType = businessTypes.get(0);
            if (businessType != null) {
                if (businessType.type == 0 || businessType.type == 3) {
                    ((SelfDeliveryPresenter) this.selfDelivery.getView()).hide();
                    ((DeliveryBlock3) this.mtDelivery.getView()).show();
                    showMtDelivery(businessType);
                } else if (businessType.type == 2 || businessType.type == 1) {
                    ((DeliveryBlock3) this.mtDelivery.getView()).hide();
                    ((SelfDeliveryPresenter) this.selfDelivery.getView()).show();
                    showSelfDelivery(businessType);
                }
            } else {
                ((SelfDeliveryPresenter) this.selfDelivery.getView()).hide();
                ((DeliveryBlock3) this.mtDelivery.getView()).hide();
            }
        } else {
            // With several entries, the tab tag comes from the first type-1 entry and goes only to
            // the Mt child. It stays null when no type-1 entry exists.
            String tabTagInfo = null;
            Iterator<BusinessType> iterator = businessTypes.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BusinessType next = iterator.next();
                if (next.type == 1) {
                    tabTagInfo = next.tabTagInfo;
                    break;
                }
            }
            // Here types 0 and 3 go to the Mt block, and every other type goes to the self block.
            // An entry with selected == 1 decides which block is shown, and every entry is still
            // passed to its show method for select or unselect.
            for (BusinessType businessTypeItem : businessTypes) {
                // Example: [type 0 selected 0, type 1 selected 1] hides Mt and shows self, then
                // unselects Mt and selects self. If several entries are selected, the last one
                // decides visibility. If none is, visibility is left unchanged and each listed
                // child is unselected.
                if (businessTypeItem.type == 0 || businessTypeItem.type == 3) {
                    if (businessTypeItem.selected == 1) {
                        ((SelfDeliveryPresenter) this.selfDelivery.getView()).hide();
                        ((DeliveryBlock3) this.mtDelivery.getView()).showWithTag(tabTagInfo);
                    }
                    showMtDelivery(businessTypeItem);
                } else {
                    if (businessTypeItem.selected == 1) {
                        ((DeliveryBlock3) this.mtDelivery.getView()).hide();
                        ((SelfDeliveryPresenter) this.selfDelivery.getView()).showWithTag((String) null);
                    }
                    showSelfDelivery(businessTypeItem);
                }
            }
        }
    }

    /**
     * When selected is 1, the self child is selected, refreshed and then given the view model's
     * delivery info, so refresh runs before the new data arrives. Any other value only unselects
     * it.
     */
    private void showSelfDelivery(BusinessType businessType) {
        Object[] args = {businessType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5f73bff3eb4d34a8a46824e347eb9de3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5f73bff3eb4d34a8a46824e347eb9de3");
        } else if (businessType.selected == 1) {
            ((SelfDeliveryPresenter) this.selfDelivery.getView()).select();
            ((SelfDeliveryPresenter) this.selfDelivery.getView()).refresh();
            this.selfDelivery.setData(((DeliveryViewModel) this.viewModel).getDeliveryInfo());
        } else {
            ((SelfDeliveryPresenter) this.selfDelivery.getView()).unselect();
        }
    }

    /**
     * Same steps as showSelfDelivery but for the Mt child; both children receive the same
     * DeliveryInfo from the view model.
     */
    private void showMtDelivery(BusinessType businessType) {
        Object[] args = {businessType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "011dadd25b82b099c5ef70b4b899056f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "011dadd25b82b099c5ef70b4b899056f");
        } else if (businessType.selected == 1) {
            ((DeliveryBlock3) this.mtDelivery.getView()).select();
            ((DeliveryBlock3) this.mtDelivery.getView()).refresh();
            this.mtDelivery.setData(((DeliveryViewModel) this.viewModel).getDeliveryInfo());
        } else {
            ((DeliveryBlock3) this.mtDelivery.getView()).unselect();
        }
    }

    /**
     * Both children save into the shared Bundle first. Three keys are then added: the page's
     * business type, the phone as routed by phoneSupplier, and the checkShippingArea flag.
     * restoreState reads these exact key names, so renaming one breaks restore.
     */
    @Override
    public final void saveState(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "364b1edd871d8bcdb0c79be2c56f4311", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "364b1edd871d8bcdb0c79be2c56f4311");
            return;
        }
        super.saveState(bundle);
        ((DeliveryBlock3) this.mtDelivery.getView()).saveState(bundle);
        ((SelfDeliveryPresenter) this.selfDelivery.getView()).saveState(bundle);
        bundle.putInt("mCurDeliveryType", ((OrderConfirmPage) this.host).getBusinessType());
        bundle.putString("mPhone", ((OrderConfirmPage) this.host).phoneSupplier.getValue());
        bundle.putBoolean("mCheckShippingArea", ((DeliveryView) this.view).checkShippingArea);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c8eff377adb6658f7158c8d4e5fb2fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c8eff377adb6658f7158c8d4e5fb2fe3");
            return;
        }
        super.restoreState(bundle);
        // A missing key gives type 0, so the phone goes to the Mt child. For saved types other
        // than 0 to 3, no phone is restored.
        int deliveryType = bundle.getInt("mCurDeliveryType", 0);
        // getString returns null for a missing key, and that null is passed on to restorePhone.
        String phone = bundle.getString("mPhone");
        // The phone is routed by the saved type, not by the page's current type. The flag and then
        // both children's own state are restored after it, the children last.
        if (deliveryType == 0 || deliveryType == 3) {
            ((DeliveryBlock3) this.mtDelivery.getView()).restorePhone(phone);
        } else if (deliveryType == 1 || deliveryType == 2) {
            ((SelfDeliveryPresenter) this.selfDelivery.getView()).restorePhone(phone);
        }
        ((DeliveryView) this.view).checkShippingArea = bundle.getBoolean("mCheckShippingArea");
        ((DeliveryBlock3) this.mtDelivery.getView()).restoreState(bundle);
        ((SelfDeliveryPresenter) this.selfDelivery.getView()).restoreState(bundle);
    }
}
