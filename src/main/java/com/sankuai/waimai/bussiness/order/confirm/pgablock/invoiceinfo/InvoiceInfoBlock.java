/*
 * Runs the invoice row of an order confirm page. It creates its view model and view, and when the
 * view is created it seeds the chosen invoice from SubmitOrderManager and subscribes to three host
 * streams. Activity results copy the checked Invoice into the view's invoiceType, invoiceTitle and
 * taxpayerId fields; submit events copy those fields into the submit map; analytics events receive
 * a type state and a status. refreshView pushes the host's total price into InvoiceInfoData, then
 * sets visibility, tip, colour, title and jumpType. Nearly every method first asks PatchProxy
 * whether a redirect is registered and, if so, hands the call off and skips its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.invoiceinfo;

import android.view.View;
import com.meituan.android.cube.pga.common.Tuple;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.type.ActivityResult;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.business.order.api.submit.model.Invoice;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.cache.DinersOptionCache;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.invoiceinfo.InvoiceInfoData;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.Map;

/**
 * Every host member used here is reached by casting host to OrderConfirmPage, so the block depends
 * on that page type for its activity-result, submit, analytics and price streams.
 */
@DynamicBinder
public class InvoiceInfoBlock extends Block {
    /**
     * Shared by all instances and passed to PatchProxy.isSupport by each guarded method to decide
     * whether that method runs its own body or dispatches elsewhere.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Only the super call does construction work here; the dispatch check that follows has no
     * inline body to skip.
     */
    public InvoiceInfoBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6518dab5192895e0893273a7c4d06b80", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6518dab5192895e0893273a7c4d06b80");
        }
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Whatever is returned, dispatched or new, is cast to InvoiceInfoViewModel, because
        // refreshView later reads its invoiceInfoBlock data through that type.
        return (InvoiceInfoViewModel) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82ea33e5eb076561c51d5546cf80002c", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82ea33e5eb076561c51d5546cf80002c") : new InvoiceInfoViewModel());
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The view is built on the block's context, and the rest of the class casts this.view back
        // to InvoiceInfoView to reach its invoice fields and widgets.
        return (InvoiceInfoView) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8841863d0d7921e369b6033cd37e9b36", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8841863d0d7921e369b6033cd37e9b36") : new InvoiceInfoView(getContext()));
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f8c876a2b39161a1b10478d64ae228c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f8c876a2b39161a1b10478d64ae228c");
            return;
        }
        // The seeding from SubmitOrderManager happens before any subscription is made, so the
        // seeded title, type and taxpayer id are already on the view when the callbacks below are
        // registered.
        super.onViewCreated();
        initInvoiceFromSubmitOrder();
        ((OrderConfirmPage) this.host).activityResult.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                ActivityResult activityResult = (ActivityResult) obj;
                Object[] objArr2 = {activityResult};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8e4e2edd6271b02c7e2e892489d9bad4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8e4e2edd6271b02c7e2e892489d9bad4");
                    return;
                }
                // Uses the static getView accessor to reach the block's view from inside the
                // anonymous callback.
                InvoiceInfoView invoiceInfoView = (InvoiceInfoView) InvoiceInfoBlock.getView(InvoiceInfoBlock.this);
                int requestCode = activityResult.requestCode;
                int resultCode = activityResult.resultCode;
                Intent data = activityResult.data;
                Object[] objArr3 = {requestCode, resultCode, data};
                ChangeQuickRedirect changeQuickRedirect3 = InvoiceInfoView.quickRedirect;
                // A dispatched handler returns a Boolean that is unboxed and then dropped; the
                // inline branch produces no result either.
                if (PatchProxy.isSupport(objArr3, invoiceInfoView, changeQuickRedirect3, false, "18602477c0281a718255f54b638a9dfe", 4611686018427387904L)) {
                    ((Boolean) PatchProxy.accessDispatch(objArr3, invoiceInfoView, changeQuickRedirect3, false, "18602477c0281a718255f54b638a9dfe")).booleanValue();
                } else if (requestCode == 12 || requestCode == 23) {
                    // Only request codes 12 and 23 are handled; any other code leaves the three
                    // fields untouched. The chosen invoice is read with Invoice.getCheckedInvoice
                    // on the view's context rather than from the result data.
                    Invoice checkedInvoice = Invoice.getCheckedInvoice(invoiceInfoView.context);
                    // -1 is Activity.RESULT_OK. On OK the cache is overwritten even with null, and
                    // the fields take the invoice's values or reset to 0 and empty strings. On any
                    // other code the fields reset only when nothing is checked, so a cancelled
                    // pick with an invoice still stored keeps the earlier choice.
                    if (resultCode == -1) {
                        DinersOptionCache.getInstance().saveInvoice(checkedInvoice);
                        if (checkedInvoice != null) {
                            int invoiceType = checkedInvoice.getInvoiceType();
                            String title = checkedInvoice.getTitle();
                            String taxpayerId = checkedInvoice.getTaxpayerId();
                            invoiceInfoView.invoiceType = invoiceType;
                            invoiceInfoView.invoiceTitle = title;
                            invoiceInfoView.taxpayerId = taxpayerId;
                        } else {
                            invoiceInfoView.invoiceType = 0;
                            invoiceInfoView.invoiceTitle = "";
                            invoiceInfoView.taxpayerId = "";
                        }
                    } else if (checkedInvoice == null) {
                        invoiceInfoView.invoiceType = 0;
                        invoiceInfoView.invoiceTitle = "";
                        invoiceInfoView.taxpayerId = "";
                    }
                }
            }
        });
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The tuple's second element is treated as the mutable submit-parameter map; a
                // null tuple or a null map is skipped without writing anything.
                Tuple mapViewAdapter = (Tuple) obj;
                Object[] objArr2 = {mapViewAdapter};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5ecd4565825e9932faf740e9759b124e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5ecd4565825e9932faf740e9759b124e");
                } else if (mapViewAdapter != null && mapViewAdapter.second != null) {
                    ((Map) mapViewAdapter.second).put("mt_invoice", Integer.valueOf(InvoiceInfoBlock.getMtInvoice(InvoiceInfoBlock.this)));
                    ((Map) mapViewAdapter.second).put("invoice_title", InvoiceInfoBlock.this.getInvoiceTitle());
                    ((Map) mapViewAdapter.second).put("invoice_type", Integer.valueOf(InvoiceInfoBlock.this.getInvoiceType()));
                    ((Map) mapViewAdapter.second).put("taxpayer_id_number", InvoiceInfoBlock.getTaxpayerIdNumber(InvoiceInfoBlock.this));
                }
            }
        });
        ((OrderConfirmPage) this.host).judasEvent.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // Only the two invoice fields of the event are filled; a null event is ignored.
                OrderJudasEvent orderJudasEvent = (OrderJudasEvent) obj;
                Object[] objArr2 = {orderJudasEvent};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "457d7302a0aeb7ba286bf52be0379a28", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "457d7302a0aeb7ba286bf52be0379a28");
                } else if (orderJudasEvent != null) {
                    // The type state is delegated to the view, and the status is the 1 or 2 worked
                    // out in getInvoiceStatus.
                    orderJudasEvent.invoiceTypeState = InvoiceInfoBlock.getInvoiceTypeState(InvoiceInfoBlock.this);
                    orderJudasEvent.invoiceStatus = InvoiceInfoBlock.getInvoiceStatus(InvoiceInfoBlock.this);
                }
            }
        });
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2494d71117a128d02f8109aa2325ab91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2494d71117a128d02f8109aa2325ab91");
            return;
        }
        // After the base refresh, the host's current total is copied into the view model's
        // InvoiceInfoData so the threshold check below compares against it. getValue() must be
        // non-null here, or unboxing it throws.
        super.refreshView();
        ((InvoiceInfoViewModel) this.viewModel).invoiceInfoBlock.totalPrice = ((OrderConfirmPage) this.host).totalPriceAction.getValue().doubleValue();
        InvoiceInfoView invoiceInfoView = (InvoiceInfoView) this.view;
        InvoiceInfoData invoiceInfoData = ((InvoiceInfoViewModel) this.viewModel).invoiceInfoBlock;
        // Two dispatch checks in a row guard the view's update entry and its inner setter; a
        // redirect at either one takes over the rest of the refresh.
        Object[] objArr2 = {invoiceInfoData};
        ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "2b6d56e0fa0ea02af9deafb1c3273ca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "2b6d56e0fa0ea02af9deafb1c3273ca8");
            return;
        }
        Object[] objArr3 = {invoiceInfoData};
        ChangeQuickRedirect changeQuickRedirect3 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr3, invoiceInfoView, changeQuickRedirect3, false, "2f7583712568ef8fe89b34f8126f4d1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, invoiceInfoView, changeQuickRedirect3, false, "2f7583712568ef8fe89b34f8126f4d1e");
            return;
        }
        // The data object is held by reference, so the view reads the total price written a few
        // lines above.
        invoiceInfoView.invoiceInfo = invoiceInfoData;
        if (invoiceInfoView.invoiceInfo == null) {
            return;
        }
        // Branches below: show true with an unsupported invoice shows a not-supported text;
        // supported with a total under the minimum shows the minimum-price text; supported and
        // eligible shows the chosen invoice or a prompt.
        boolean supportInvoice = invoiceInfoView.invoiceInfo.isSupportInvoice();
        double minPrice = invoiceInfoView.invoiceInfo.minPrice;
        double totalPrice = invoiceInfoView.invoiceInfo.totalPrice;
        if (invoiceInfoView.invoiceInfo.show) {
            invoiceInfoView.container.setVisibility(View.VISIBLE);
            Object[] objArr4 = {Byte.valueOf(supportInvoice ? (byte) 1 : (byte) 0), Double.valueOf(minPrice), Double.valueOf(totalPrice)};
            ChangeQuickRedirect changeQuickRedirect4 = InvoiceInfoView.quickRedirect;
            if (PatchProxy.isSupport(objArr4, invoiceInfoView, changeQuickRedirect4, false, "bb18fb0637954c504eab1b089d8523a1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, invoiceInfoView, changeQuickRedirect4, false, "bb18fb0637954c504eab1b089d8523a1");
                return;
            } else if (supportInvoice) {
                // When NumberUtils.isGreaterOrEqual(totalPrice, minPrice) is false, for example
                // with minPrice 30.0, the code skips to the grey text built from
                // NumberUtils.format(30.0); when it is true the tip is shown and the invoice rows
                // are drawn.
                if (NumberUtils.isGreaterOrEqual(totalPrice, minPrice)) {
                    Object[] objArr5 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = InvoiceInfoView.quickRedirect;
                    if (PatchProxy.isSupport(objArr5, invoiceInfoView, changeQuickRedirect5, false, "86d69018b05ec4a8c45485fc102024da", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, invoiceInfoView, changeQuickRedirect5, false, "86d69018b05ec4a8c45485fc102024da");
                        return;
                    }
                    // The tip stays visible for every outcome of this branch. The stored checked
                    // invoice takes priority, and the cache is consulted only when nothing is
                    // stored or its title is empty.
                    invoiceInfoView.tipView.setVisibility(View.VISIBLE);
                    Invoice checkedInvoice = Invoice.getCheckedInvoice(invoiceInfoView.context);
                    if (checkedInvoice == null || TextUtils.isEmpty(checkedInvoice.getTitle())) {
                        // fall back to the invoice remembered in the cache
                        DinersOptionCache cache = DinersOptionCache.getInstance();
                        Object[] objArr6 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect6 = DinersOptionCache.quickRedirect;
                        // A dispatched getter replaces the cache read; otherwise a disabled cache
                        // yields null, which leads to the prompt state further down.
                        if (PatchProxy.isSupport(objArr6, cache, changeQuickRedirect6, false, "3620599d533c23dbf02390c02cc64fe1", 4611686018427387904L)) {
                            checkedInvoice = (Invoice) PatchProxy.accessDispatch(objArr6, cache, changeQuickRedirect6, false, "3620599d533c23dbf02390c02cc64fe1");
                        } else if (!cache.enabled) {
                            checkedInvoice = null;
                        } else {
                            checkedInvoice = cache.cacheData.invoice;
                        }
                        // Only a titled cached invoice updates the view's fields here, and a null
                        // taxpayer id becomes an empty string. The activity-result path instead
                        // stores the id as returned.
                        if (checkedInvoice != null && !TextUtils.isEmpty(checkedInvoice.getTitle())) {
                            invoiceInfoView.invoiceType = checkedInvoice.getInvoiceType();
                            invoiceInfoView.invoiceTitle = checkedInvoice.getTitle();
                            invoiceInfoView.taxpayerId = checkedInvoice.getTaxpayerId() == null ? "" : checkedInvoice.getTaxpayerId();
                        }
                    }
                    // A titled invoice from either source is saved back to the cache, jumpType
                    // points at the list, and the title is drawn in black. When it came from
                    // storage rather than the cache, the view's invoice fields are left as they
                    // were.
                    if (checkedInvoice != null && !TextUtils.isEmpty(checkedInvoice.getTitle())) {
                        DinersOptionCache.getInstance().saveInvoice(checkedInvoice);
                        invoiceInfoView.jumpType = "jump_list_invoice";
                        invoiceInfoView.titleText.setTextColor(invoiceInfoView.context.getResources().getColor(R.color.wm_order_confirm_black));
                        invoiceInfoView.titleText.setText(checkedInvoice.getTitle());
                        String taxpayerId = checkedInvoice.getTaxpayerId();
                        // The taxpayer row appears only for a non-null, non-empty id; otherwise it
                        // is hidden so that no stale id from an earlier refresh remains on screen.
                        if (taxpayerId != null && !"".equals(taxpayerId)) {
                            invoiceInfoView.taxpayerText.setVisibility(View.VISIBLE);
                            invoiceInfoView.taxpayerText.setText(taxpayerId);
                            return;
                        }
                        invoiceInfoView.taxpayerText.setVisibility(View.GONE);
                        return;
                    }
                    // No titled invoice anywhere: the cache is cleared first, and after the next
                    // dispatch check the stored checked invoice is cleared too, so the next
                    // refresh starts from nothing.
                    DinersOptionCache.getInstance().saveInvoice((Invoice) null);
                    Object[] objArr7 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect7 = InvoiceInfoView.quickRedirect;
                    if (PatchProxy.isSupport(objArr7, invoiceInfoView, changeQuickRedirect7, false, "7d49d5643ec3b288192c6a7f83bfc2b5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, invoiceInfoView, changeQuickRedirect7, false, "7d49d5643ec3b288192c6a7f83bfc2b5");
                        return;
                    }
                    invoiceInfoView.taxpayerText.setVisibility(View.GONE);
                    invoiceInfoView.titleText.setTextColor(invoiceInfoView.context.getResources().getColor(R.color.wm_order_confirm_gray));
                    Invoice.saveCheckedInvoice(invoiceInfoView.context, null);
                    // Both outcomes show the same prompt string; only jumpType differs. It is the
                    // add screen when hasInvoiceList is false and the list screen otherwise.
                    if (!invoiceInfoView.hasInvoiceList()) {
                        invoiceInfoView.jumpType = "jump_add_invoice";
                        invoiceInfoView.titleText.setText(R.string.wm_order_confirm_tableware_un_choose_tips);
                        return;
                    }
                    invoiceInfoView.jumpType = "jump_list_invoice";
                    invoiceInfoView.titleText.setText(R.string.wm_order_confirm_tableware_un_choose_tips);
                    return;
                }
                // Total below the minimum: the tip is hidden and the grey text carries minPrice.
                // The invoice fields and jumpType are left unchanged, so submit parameters still
                // carry any earlier choice.
                invoiceInfoView.tipView.setVisibility(View.GONE);
                invoiceInfoView.titleText.setTextColor(invoiceInfoView.context.getResources().getColor(R.color.wm_order_confirm_gray));
                invoiceInfoView.titleText.setText(invoiceInfoView.context.getString(R.string.wm_order_confirm_not_enough_to_have_invoice, NumberUtils.format(minPrice)));
                return;
            } else {
                // Unsupported: a non-empty notSupportTip from the data is shown in place of the
                // default string.
                invoiceInfoView.tipView.setVisibility(View.GONE);
                invoiceInfoView.titleText.setTextColor(invoiceInfoView.context.getResources().getColor(R.color.wm_order_confirm_gray));
                if (TextUtils.isEmpty(invoiceInfoView.invoiceInfo.notSupportTip)) {
                    invoiceInfoView.titleText.setText(R.string.wm_order_confirm_do_not_support_invoice);
                    return;
                } else {
                    invoiceInfoView.titleText.setText(invoiceInfoView.invoiceInfo.notSupportTip);
                    return;
                }
            }
        }
        // Reached only when show is false. A null invoiceInfo returns earlier and
        // leaves the container's visibility as it was.
        invoiceInfoView.container.setVisibility(View.GONE);
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d765754da851cecf981034ac47a1a489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d765754da851cecf981034ac47a1a489");
            return;
        }
        super.onShow();
        // Only GONE suppresses the exposure check, so an INVISIBLE block can still report. The
        // sent flag lives on the view, and nothing is sent until invoiceInfo has been set by
        // updateView.
        if (((InvoiceInfoView) this.view).getView().getVisibility() != View.GONE) {
            InvoiceInfoView invoiceInfoView = (InvoiceInfoView) this.view;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
            if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "8ac12aad157ea3b34587ec398da7c3e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "8ac12aad157ea3b34587ec398da7c3e9");
                return;
            }
            // report the exposure only once
            if (!invoiceInfoView.exposureReported && invoiceInfoView.invoiceInfo != null) {
                // The event carries the view's type state at the first eligible show, not a value
                // refreshed by later changes.
                JudasLogger.moduleView("b_tsq1c8ag").setCid("c_ykhs39e").put("invoicetype", invoiceInfoView.getInvoiceTypeState()).send();
                // Set only after send, so later onShow calls on the same view skip the report.
                invoiceInfoView.exposureReported = true;
            }
        }
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fcb954a2320b87316af0d7f54821225", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fcb954a2320b87316af0d7f54821225");
            return;
        }
        // Only the three chosen-invoice fields are written, under fixed keys that restoreState
        // reads back; renaming a key on one side alone breaks restoring.
        super.saveState(bundle);
        InvoiceInfoView invoiceInfoView = (InvoiceInfoView) this.view;
        Object[] objArr2 = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "e2cb5016a2ab12c83bd16ce6df09a57e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "e2cb5016a2ab12c83bd16ce6df09a57e");
            return;
        }
        // A redirect registered on the view's own save method replaces these three puts, even
        // though the block's dispatch check above did not fire.
        bundle.putInt("mChooseInvoiceType", invoiceInfoView.invoiceType);
        bundle.putString("mChosenInvoiceTitle", invoiceInfoView.invoiceTitle);
        bundle.putString("mChosenInvoiceTaxpayerId", invoiceInfoView.taxpayerId);
    }

    @Override // com.meituan.android.cube.pga.block.Block
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e77b6b4c6533adcf8a9c6b1ceca1c9f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e77b6b4c6533adcf8a9c6b1ceca1c9f9");
            return;
        }
        super.restoreState(bundle);
        InvoiceInfoView invoiceInfoView = (InvoiceInfoView) this.view;
        Object[] objArr2 = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "e7c5f98beb37b51c1a87f8cab2ba0883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "e7c5f98beb37b51c1a87f8cab2ba0883");
            return;
        }
        // Bundle.getInt returns 0 and getString returns null for an absent key, so a bundle
        // without these keys leaves the title and taxpayer id null rather than empty.
        invoiceInfoView.invoiceType = bundle.getInt("mChooseInvoiceType");
        invoiceInfoView.invoiceTitle = bundle.getString("mChosenInvoiceTitle");
        invoiceInfoView.taxpayerId = bundle.getString("mChosenInvoiceTaxpayerId");
    }

    /**
     * Copies the invoice values carried by SubmitOrderManager into the view and sets jumpType from
     * the stored checked invoice. It then clears those values on the manager, so they are read
     * only once.
     */
    private void initInvoiceFromSubmitOrder() {
        String jumpType;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b403a628cf540ffb13b997ac9bd5704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b403a628cf540ffb13b997ac9bd5704");
            return;
        }
        SubmitOrderManager instance = SubmitOrderManager.getInstance();
        String invoiceTitle = instance.getInvoiceTitle();
        int invoiceType = instance.getInvoiceType();
        String taxPayerId = instance.getTaxPayerId();
        ((InvoiceInfoView) this.view).invoiceTitle = invoiceTitle;
        ((InvoiceInfoView) this.view).taxpayerId = taxPayerId;
        ((InvoiceInfoView) this.view).invoiceType = invoiceType;
        // An empty incoming title also clears the stored checked invoice, so refreshView falls
        // back to the cache or to the prompt.
        if (TextUtils.isEmpty(invoiceTitle)) {
            Invoice.saveCheckedInvoice(getContext(), null);
        }
        InvoiceInfoView invoiceInfoView = (InvoiceInfoView) this.view;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "5eaa4b461920b7d05fd89d2b148071e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "5eaa4b461920b7d05fd89d2b148071e5");
        } else {
            // jumpType becomes the list screen when a titled invoice is stored or hasInvoiceList
            // is true, and the add screen otherwise; an untitled stored invoice is cleared along
            // the way.
            Invoice checkedInvoice = Invoice.getCheckedInvoice(invoiceInfoView.context);
            if (checkedInvoice == null || TextUtils.isEmpty(checkedInvoice.getTitle())) {
                Invoice.saveCheckedInvoice(invoiceInfoView.context, null);
                if (invoiceInfoView.hasInvoiceList()) {
                    jumpType = "jump_list_invoice";
                } else {
                    jumpType = "jump_add_invoice";
                }
            } else {
                jumpType = "jump_list_invoice";
            }
            invoiceInfoView.jumpType = jumpType;
        }
        // The reset runs even when the view step was dispatched, so a later call sees type 0 and
        // null strings unless something sets them again.
        instance.setInvoiceType(0);
        instance.setTaxPayerId(null);
        instance.setInvoiceTitle(null);
    }

    /**
     * Used by the activity-result callback to reach the block's view from the anonymous class.
     */
    public static BlockView getView(InvoiceInfoBlock invoiceInfoBlock) {
        return invoiceInfoBlock.view;
    }

    /**
     * Read through SpUtils under ceres_invoice_mt_invoice on every call, with 0 when nothing is
     * stored; the value is not kept on the block.
     */
    public static int getMtInvoice(InvoiceInfoBlock invoiceInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, invoiceInfoBlock, changeQuickRedirect, false, "4d3aadc37ed72f6e876a95219fbf81ee", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, invoiceInfoBlock, changeQuickRedirect, false, "4d3aadc37ed72f6e876a95219fbf81ee")).intValue() : SpUtils.getInt(invoiceInfoBlock.getContext(), "ceres_invoice_mt_invoice", 0);
    }

    /**
     * Returns the view's field as it stands, which can be null after restoreState or after seeding
     * from SubmitOrderManager.
     */
    public static String getTaxpayerIdNumber(InvoiceInfoBlock invoiceInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, invoiceInfoBlock, changeQuickRedirect, false, "2f9f2ef20ae10fa8defb5312864a1f87", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, invoiceInfoBlock, changeQuickRedirect, false, "2f9f2ef20ae10fa8defb5312864a1f87") : ((InvoiceInfoView) invoiceInfoBlock.view).taxpayerId;
    }

    /**
     * Delegates to the view; the same value feeds the analytics event and the status rule in
     * getInvoiceStatus.
     */
    public static int getInvoiceTypeState(InvoiceInfoBlock invoiceInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, invoiceInfoBlock, changeQuickRedirect, false, "19ab4d2236b2c15368d04d930f30ef81", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, invoiceInfoBlock, changeQuickRedirect, false, "19ab4d2236b2c15368d04d930f30ef81")).intValue() : ((InvoiceInfoView) invoiceInfoBlock.view).getInvoiceTypeState();
    }

    /**
     * Three stacked dispatch checks come before the inline rule. Traced: type state 3 with
     * invoiceType 2 but empty title and id gives 1; type state 3 with empty strings and type 0
     * gives 2; any other type state gives 2.
     */
    public static int getInvoiceStatus(InvoiceInfoBlock invoiceInfoBlock) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, invoiceInfoBlock, changeQuickRedirect, false, "6208c0ea0bc766782ba0d1edbc559db5", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, invoiceInfoBlock, changeQuickRedirect, false, "6208c0ea0bc766782ba0d1edbc559db5");
        }
        InvoiceInfoView invoiceInfoView = (InvoiceInfoView) invoiceInfoBlock.view;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, invoiceInfoView, changeQuickRedirect2, false, "8c267e59ce6a0ad3c47b10af01a12ec7", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr2, invoiceInfoView, changeQuickRedirect2, false, "8c267e59ce6a0ad3c47b10af01a12ec7");
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = InvoiceInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr3, invoiceInfoView, changeQuickRedirect3, false, "78b6e9f0f417c6ab14618bdf8632d9c6", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr3, invoiceInfoView, changeQuickRedirect3, false, "78b6e9f0f417c6ab14618bdf8632d9c6");
        }
        // 1 when the type state is 3 and some invoice data was chosen, otherwise 2
        if (3 == invoiceInfoView.getInvoiceTypeState() && (!TextUtils.isEmpty(invoiceInfoView.invoiceTitle) || !TextUtils.isEmpty(invoiceInfoView.taxpayerId) || invoiceInfoView.invoiceType != 0)) {
            return 1;
        }
        return 2;
    }

    /**
     * Read by the submit-params callback under invoice_title; the value may be null or empty,
     * depending on which path last wrote it.
     */
    public final String getInvoiceTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3530df3009c3bcf5357b66cbe7bf5e5", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3530df3009c3bcf5357b66cbe7bf5e5") : ((InvoiceInfoView) this.view).invoiceTitle;
    }

    /**
     * 0 is the value that every reset path in this class writes, and it is sent under invoice_type
     * when no invoice is chosen.
     */
    public final int getInvoiceType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc529a7a16aa41ee92965c164d18094d", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc529a7a16aa41ee92965c164d18094d")).intValue() : ((InvoiceInfoView) this.view).invoiceType;
    }
}
