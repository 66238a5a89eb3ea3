/*
 * Shows the purchaser info view on the order confirm page and exposes its values to the page. The
 * constructor installs suppliers on the host for bookingPhone, templateType and orderRemark, and
 * subscribes to submitParams to add the booking phone to the submit map. createViewModel and
 * createView supply the PurchaseInfoViewModel and PurchaserInfoView that those callbacks cast
 * `viewModel` and `view` to. refreshView hands the view model's infoModel to the view, and onShow
 * makes the view's container visible. The callbacks read `view` and `viewModel` only when they
 * run, so both must exist by the time the page asks for a value or submits.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo;

import android.view.View;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.meituan.android.cube.pga.common.Tuple;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.purchaserinfo.PurchaserInfoView;

import java.util.Map;

@DynamicBinder
public class PurchaseInfoBlock extends Block {
    /**
     * Static redirect handle checked at the top of every method through PatchProxy.isSupport; when
     * that check succeeds, accessDispatch runs instead of the method's own body and its result is
     * returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new PurchaseInfoViewModel. Every cast of `viewModel` or getViewModel() in this
     * class relies on that type.
     */
    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6dab0dbc035941cd576ab8f17288289", 4611686018427387904L)) {
            return (PurchaseInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6dab0dbc035941cd576ab8f17288289");
        }
        return new PurchaseInfoViewModel();
    }

    /**
     * The view is built from the host's scroll view and overlay container. The host must be an
     * OrderConfirmPage, and both values must already be set when the view is created.
     */
    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48a337c95395eb767358fed97317c5a2", 4611686018427387904L)) {
            return (PurchaserInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48a337c95395eb767358fed97317c5a2");
        }
        // The context's scroll container must already hold a ScrollView here, or this cast
        // throws.
        return new PurchaserInfoView(getContext(), (ScrollView) ((OrderConfirmPage) host).scrollView.getValue(), ((OrderConfirmPage) host).overlayContainer.getValue());
    }

    /**
     * Wires this block into the host page. None of the suppliers or the callback touch `view` or
     * `viewModel` now; each reads them when it is invoked.
     */
    public PurchaseInfoBlock(OrderConfirmPage confirmContext) {
        super(confirmContext);
        Object[] objArr = {confirmContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a873dc67fc01309c1bf9ff18b0a52121", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a873dc67fc01309c1bf9ff18b0a52121");
            return;
        }
        ((OrderConfirmPage) this.host).bookingPhone.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3eafa5d1330906e5c8faa3222651c31f", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3eafa5d1330906e5c8faa3222651c31f");
                }
                return ((PurchaserInfoView) PurchaseInfoBlock.this.view).getPhoneText();
            }
        };
        ((OrderConfirmPage) this.host).templateType.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f41d7b6ff2c649547f9cbb06573b868c", 4611686018427387904L)) {
                    return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f41d7b6ff2c649547f9cbb06573b868c");
                }
                return ((PurchaseInfoViewModel) PurchaseInfoBlock.this.getViewModel()).infoModel.templateType;
            }
        };
        ((OrderConfirmPage) this.host).orderRemark.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5ac45dc27a67700509e1c2ae27839c0", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5ac45dc27a67700509e1c2ae27839c0");
                }
                String remark = ((OrderConfirmPage) PurchaseInfoBlock.this.host).remarkSupplier.getValue();
                int templateType = ((OrderConfirmPage) PurchaseInfoBlock.this.host).templateType.getValue().intValue();
                // Any other template type, including the 0 set for null data, returns the user's
                // remark as is, even when it is null or empty.
                if (templateType != 1 && templateType != 2) {
                    return remark;
                }
                // Template types 1 and 2 put the purchaser's field notes in front of the user's remark
                String fieldNotes = ((PurchaserInfoView) PurchaseInfoBlock.this.view).getExtraNotes();
                // With notes "A" and remark "B", the result is "A", a space, the other-notes
                // string and then "B". With empty notes the space is dropped, giving the
                // other-notes string and then "B". With an empty remark, only the notes are
                // returned.
                if (!TextUtils.isEmpty(remark)) {
                    return fieldNotes + (TextUtils.isEmpty(fieldNotes) ? "" : " ") + PurchaseInfoBlock.this.getContext().getString(R.string.wm_order_confirm_other_notes) + remark;
                }
                return fieldNotes;
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object value) {
                Tuple payload = (Tuple) value;
                Object[] objArr = {payload};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80115437a9e377417a95787b00a9e055", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80115437a9e377417a95787b00a9e055");
                    return;
                }
                // Only template type 1 adds the phone. Type 2 still merges field notes into the
                // remark but sends no booking_phone, and a null payload or null map is skipped.
                if (payload != null && payload.second != null && ((PurchaseInfoViewModel) PurchaseInfoBlock.this.viewModel).infoModel.templateType == 1) {
                    ((Map) payload.second).put("booking_phone", PurchaseInfoBlock.this.getBookingPhone());
                }
            }
        });
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f18d4eb85a79b34cb21d1d7db9451ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f18d4eb85a79b34cb21d1d7db9451ef");
            return;
        }
        // The base runs first, then the container is shown.
        super.onShow();
        ((PurchaserInfoView) this.view).container.setVisibility(View.VISIBLE);
    }

    /**
     * After the base refresh, the view receives infoModel. The view model keeps the same infoModel
     * instance and only updates its fields, so the view is given the same object on every refresh.
     */
    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e5b45c757256fdcdd147f514577e6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e5b45c757256fdcdd147f514577e6bd");
            return;
        }
        super.refreshView();
        ((PurchaserInfoView) this.view).bindInfo(((PurchaseInfoViewModel) this.viewModel).infoModel);
    }

    /**
     * Returns the same phone text as the bookingPhone supplier; the submit callback uses it.
     */
    public final String getBookingPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c7de23afb933230a26fef8ad46fd396", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c7de23afb933230a26fef8ad46fd396");
        }
        return ((PurchaserInfoView) this.view).getPhoneText();
    }
}
