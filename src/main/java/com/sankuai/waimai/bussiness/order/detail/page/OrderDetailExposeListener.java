/*
 * Sends one-time exposure logs for the order detail page whenever the ExposeScrollView runs an
 * exposure pass. onExpose gets the presenter, then checks each tracked view in turn: the action
 * button, several parts of the delivery block, the food list, the IM entry, the copy-id button and
 * the order-food button. Each check logs only when the presenter's boolean flag for that view is
 * still false and OrderDetailView.isMapVisible says the scroll view has exposed the view. It then
 * sets the flag, so later passes skip that view while the flag stays true. Blocks come from
 * presenter.findBlock, and a missing block skips its checks. The delivery banner step hides the
 * delivery view instead of logging.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.FoodBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OrderStatusOperationBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.orderinfo.OrderInfoBlock;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderContactsPanel;
import com.sankuai.waimai.bussiness.order.detail.im.ImChatLauncher;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.log.judas.ExposeScrollView;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the view rather than the presenter, so each pass reads the presenter that the view
 * currently holds.
 */
public final class OrderDetailExposeListener implements ExposeScrollView.OnExposeListener {
    /**
     * Patch hook for PatchProxy. When isSupport reports a patch for a method, accessDispatch runs
     * the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderDetailView orderDetailView;

    public OrderDetailExposeListener(OrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    @Override
    public final void onExpose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The presenter owns every flag and block lookup used below. If its patch check is taken,
        // the whole pass ends here.
        final OrderDetailPresenter presenter = this.orderDetailView.getPresenter();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = OrderDetailPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "");
            return;
        }
        // isFirstLoad is set only once the action button has been seen exposed. Until then every
        // pass repeats this check.
        if (!presenter.isFirstLoad) {
            // The null test comes first, so isMapVisible, which takes a @NonNull view, never gets
            // a null action button.
            if (presenter.getActionButtonView() != null && presenter.getView().isMapVisible(presenter.getActionButtonView())) {
                OrderStatusOperationBlock orderStatusOperationBlock = presenter.findBlock(OrderStatusOperationBlock.class);
                if (orderStatusOperationBlock != null) {
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect4 = OrderStatusOperationBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, orderStatusOperationBlock, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, orderStatusOperationBlock, changeQuickRedirect4, false, "");
                    } else if (orderStatusOperationBlock.contactsPanel != null) {
                        OrderContactsPanel orderContactsPanel = orderStatusOperationBlock.contactsPanel;
                        Object[] objArr4 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect5 = OrderContactsPanel.patchRedirect;
                        if (PatchProxy.isSupport(objArr4, orderContactsPanel, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, orderContactsPanel, changeQuickRedirect5, false, "");
                        } else if (orderContactsPanel.orderInfo != null) {
                            if (orderContactsPanel.hasGroupChat) {
                                // The same reporter is called with 1 from the food block step
                                // below.
                                ImChatLauncher.reportExposure(0);
                            }
                            if (orderContactsPanel.hasPoiContact) {
                                if (orderContactsPanel.poiContactPrimary) {
                                    final String str = orderContactsPanel.orderInfo.orderIdText;
                                    Object[] objArr5 = {"", str};
                                    ChangeQuickRedirect changeQuickRedirect6 = OrderContactsPanel.patchRedirect;
                                    if (PatchProxy.isSupport(objArr5, orderContactsPanel, changeQuickRedirect6, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr5, orderContactsPanel, changeQuickRedirect6, false, "");
                                    } else if (orderContactsPanel.orderInfo != null && orderContactsPanel.orderInfo.poiInfo != null) {
                                        // The time is taken when the exposure happens and is sent
                                        // with the event.
                                        String format = new SimpleDateFormat("", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()));
                                        Map hashMap = new HashMap();
                                        Map hashMap2 = new HashMap();
                                        // The nested extras map holds 2 when isPoiChatUnread is
                                        // true and 0 when it is false.
                                        hashMap2.put("", Integer.valueOf(orderContactsPanel.isPoiChatUnread ? 2 : 0));
                                        hashMap.put("", hashMap2);
                                        // The event carries the order id text read above, the shop
                                        // id, the shop name and the formatted time.
                                        JudasLogger.view("").setTag("").put("", str).put("", orderContactsPanel.orderInfo.poiInfo.poiId).put("", orderContactsPanel.orderInfo.poiInfo.poiName).put("", format).setExtras(hashMap).send();
                                    }
                                } else if (orderContactsPanel.poiContactSecondary) {
                                    JudasLogger.view("").setTag("").send();
                                }
                            }
                            if (orderContactsPanel.hasRiderContact) {
                                if (orderContactsPanel.riderContactPrimary) {
                                    JudasLogger.view("").setTag("").send();
                                } else if (orderContactsPanel.riderContactSecondary) {
                                    JudasLogger.view("").setTag("").send();
                                }
                            }
                        }
                    }
                }
                // This is set once the action button is exposed, even when the block or the panel
                // was missing, so the contact step never runs again.
                presenter.isFirstLoad = true;
            }
        }
        // On the first exposure of the delivery action view, the delivery is hidden, and hasBanner
        // keeps that hide to a single time.
        if (!presenter.hasBanner && presenter.deliveryBlock != null && presenter.deliveryBlock.getActionView() != null && presenter.getView().isMapVisible(presenter.deliveryBlock.getActionView())) {
            presenter.deliveryBlock.hideDelivery();
            presenter.hasBanner = true;
        }
        // Exposure of the footer sends two events, the second one carrying the order id. The
        // loading flag then stops any repeat.
        if (!presenter.loading && presenter.deliveryBlock != null && presenter.getView().isMapVisible(presenter.deliveryBlock.getFooterView())) {
            JudasLogger.view("").send();
            JudasLogger.view("").put("", presenter.orderId).send();
            presenter.loading = true;
        }
        if (!presenter.isReviewable && presenter.deliveryBlock != null && presenter.getView().isMapVisible(presenter.deliveryBlock.getHeaderView())) {
            JudasLogger.view("").send();
            presenter.isReviewable = true;
        }
        if (!presenter.hasCoupon && presenter.deliveryBlock != null && presenter.getView().isMapVisible(presenter.deliveryBlock.getContainerView())) {
            Map hashMap3 = new HashMap();
            HashMap hashMap4 = new HashMap();
            // The extras hold 2 when getDeliveryStatus is positive and 0 otherwise. For example, a
            // status of 3 sends 2, and a status of 0 or -1 sends 0.
            hashMap4.put("", Integer.valueOf(presenter.deliveryBlock.getDeliveryStatus() > 0 ? 2 : 0));
            hashMap3.put("", hashMap4);
            JudasLogger.view("").setExtras(hashMap3).send();
            presenter.hasCoupon = true;
        }
        // At least one address condition must hold. The inner branch tests the editable address
        // first, so when both hold only that event is sent. shareEnabled is set in either branch.
        if (!presenter.shareEnabled && presenter.deliveryBlock != null && presenter.getView().isMapVisible(presenter.deliveryBlock.getTipView()) && (OrderDetailTextUtils.hasEditableAddress(presenter.orderInfo) || OrderDetailTextUtils.hasAddressRecord(presenter.orderInfo))) {
            if (OrderDetailTextUtils.hasEditableAddress(presenter.orderInfo)) {
                JudasLogger.view("").setTag("").put("", "").send();
                presenter.shareEnabled = true;
            } else if (OrderDetailTextUtils.hasAddressRecord(presenter.orderInfo)) {
                JudasLogger.view("").setTag("").put("", "").send();
                presenter.shareEnabled = true;
            }
        }
        // The food block is looked up once and shared by the food list, IM entry and order-food
        // steps.
        FoodBlock foodBlock = presenter.findBlock(FoodBlock.class);
        if (!presenter.isTracking && foodBlock != null && presenter.getView().isMapVisible(foodBlock.foodListView)) {
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect7 = FoodBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, foodBlock, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, foodBlock, changeQuickRedirect7, false, "");
            } else if (foodBlock.contentView.getVisibility() == View.VISIBLE) {
                // When the block has rider IM, the shared IM reporter logs the exposure. Otherwise
                // a plain view event is sent.
                if (foodBlock.hasRiderIm) {
                    ImChatLauncher.reportExposure(1);
                } else {
                    JudasLogger.view("").setTag("").send();
                }
            }
            presenter.isTracking = true;
        }
        if (!presenter.isCancelable && foodBlock != null && presenter.getView().isMapVisible(foodBlock.imEntryView)) {
            JudasLogger.view("").setTag("").send();
            presenter.isCancelable = true;
        }
        OrderInfoBlock orderInfoBlock = presenter.findBlock(OrderInfoBlock.class);
        // This step needs the order info block and the exposure of its copy-id button.
        if (!presenter.isPayable && orderInfoBlock != null && presenter.getView().isMapVisible(orderInfoBlock.copyIdButton)) {
            JudasLogger.view("").send();
            presenter.isPayable = true;
        }
        if (!presenter.hasExtraAction && foodBlock != null && presenter.getView().isMapVisible(foodBlock.orderFoodButton)) {
            // The order-food button's exposure is logged with the shop id. OrderDetailView wires
            // the click on the same button.
            JudasLogger.view("").put("", presenter.poiId).send();
            presenter.hasExtraAction = true;
        }
    }
}
