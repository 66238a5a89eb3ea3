/*
 * Drives the order-confirm discount section. The block creates DiscountPromotionView and
 * DiscountPromotionViewModel and binds the view model's promotion model on each refresh. The
 * constructor installs the host's resetDiscount supplier, which clears the adapter's selection. It
 * also subscribes to submitParams, which writes a discount_list of id and state entries into the
 * outgoing parameter map. onViewCreated sends stage picks to collectOrderFoodAction through
 * submitDiscount and sends item picks to a preview request. Both constructor callbacks read the
 * view field directly, so the host must fire them only after the view exists.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.DiscountParamInput;
import com.sankuai.waimai.business.order.api.submit.model.CollectOrder;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.adapter.DiscountAdapter;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion.DiscountPromotionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic arguments tie the block to its view, its view model and the OrderConfirmPage host,
 * which is how this.host reaches resetDiscount, submitParams and the other actions.
 */
@DynamicBinder
public class DiscountPromotionBlock extends Block<DiscountPromotionView, DiscountPromotionViewModel, OrderConfirmPage> {
    /**
     * PatchProxy checks this field at the top of the block's own methods. When isSupport succeeds,
     * accessDispatch runs instead of the body that follows.
     */
    public static ChangeQuickRedirect redirect;

    public DiscountPromotionBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        // If a patch takes over the constructor, the body is skipped, so neither the reset
        // supplier nor the submitParams subscription gets registered.
        if (PatchProxy.isSupport(new Object[]{orderConfirmPage}, this, redirect, false, "a336c89e49d025b952d35023933fd290",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{orderConfirmPage}, this, redirect, false, "a336c89e49d025b952d35023933fd290");
            return;
        }
        // Clears the adapter's selected discount
        this.host.resetDiscount.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final Object get() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "82f57b7743602186a16451e924cc0048", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(new Object[0], this, redirect, false, "82f57b7743602186a16451e924cc0048");
                }
                // The view is read straight from the field with no null check, so the reset must
                // not be requested before the view has been created.
                DiscountPromotionView promotionView = findPromotionView(DiscountPromotionBlock.this);
                if (PatchProxy.isSupport(new Object[0], promotionView, DiscountPromotionView.changeRedirect, false,
                        "ce56f3f7e12e9047b0c3652792bd0b16", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], promotionView, DiscountPromotionView.changeRedirect, false,
                            "ce56f3f7e12e9047b0c3652792bd0b16");
                } else if (promotionView.adapter != null) {
                    promotionView.adapter.selectedItem = null;
                }
                // The host gets no value back, only the side effect. After a reset, the next
                // submit sends every item's own checkState, with nothing flipped.
                return null;
            }
        };
        // Runs when the host collects submit parameters. The second element of the tuple is the
        // parameter map, which is filled in place; the first element is not read.
        this.host.submitParams.subscribe(new ActionCallback<Tuple<Integer, Map<String, Object>>>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onAction(Tuple<Integer, Map<String, Object>> mapViewAdapter) {
                if (PatchProxy.isSupport(new Object[]{mapViewAdapter}, this, redirect, false, "36264ce0e82c93a8f793be02cbfbdd0e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{mapViewAdapter}, this, redirect, false, "36264ce0e82c93a8f793be02cbfbdd0e");
                    return;
                }
                // A missing tuple or a missing map leaves the parameters untouched.
                if (mapViewAdapter == null || mapViewAdapter.second == null) {
                    return;
                }
                DiscountPromotionView promotionView = findPromotionViewForListener(DiscountPromotionBlock.this);
                // This stays null unless at least one item qualifies. As a result, no
                // discount_list key is added when the adapter is missing, has no items, or has no
                // item with redioInfo.
                List<DiscountParamInput> data = null;
                if (PatchProxy.isSupport(new Object[0], promotionView, DiscountPromotionView.changeRedirect, false,
                        "7e0fc96900ea60188e1b64cc8f9180cf", 4611686018427387904L)) {
                    data = (List<DiscountParamInput>) PatchProxy.accessDispatch(new Object[0], promotionView,
                            DiscountPromotionView.changeRedirect, false, "7e0fc96900ea60188e1b64cc8f9180cf");
                } else if (promotionView.adapter != null) {
                    DiscountAdapter adapter = promotionView.adapter;
                    if (PatchProxy.isSupport(new Object[0], adapter, DiscountAdapter.changeQuickRedirect, false,
                            "8e59dd1ea087c3cf7aa612dd6203fb0b", 4611686018427387904L)) {
                        data = (List<DiscountParamInput>) PatchProxy.accessDispatch(new Object[0], adapter,
                                DiscountAdapter.changeQuickRedirect, false, "8e59dd1ea087c3cf7aa612dd6203fb0b");
                    } else if (adapter.items != null && adapter.items.size() > 0) {
                        for (DiscountItem item : adapter.items) {
                            // Items without redioInfo have no check state, so they are left out of
                            // the list.
                            if (item != null && item.redioInfo != null) {
                                DiscountParamInput input = new DiscountParamInput();
                                input.id = item.id;
                                // Matching is by id, and only the matching item is flipped. For
                                // example, with item 5 at state 1, item 7 at state 1 and item 7
                                // selected, the list becomes 5 with 1 and 7 with 2.
                                if (adapter.selectedItem != null && adapter.selectedItem.id == item.id) {
                                    // The state of the currently selected item is flipped between 1 and 2
                                    DiscountItem selectedItem = adapter.selectedItem;
                                    int state = item.redioInfo.checkState;
                                    if (PatchProxy.isSupport(new Object[]{selectedItem, state}, null, DiscountAdapter.changeQuickRedirect,
                                            true, "4fde91dc03132a2ab33e021552791bf1", 4611686018427387904L)) {
                                        state = (Integer) PatchProxy.accessDispatch(new Object[]{selectedItem, state}, null,
                                                DiscountAdapter.changeQuickRedirect, true, "4fde91dc03132a2ab33e021552791bf1");
                                    } else if (selectedItem.redioInfo != null) {
                                        // The flip reads the selected item's redioInfo. A state
                                        // other than 1 or 2 passes through unchanged. If the
                                        // selected item has no redioInfo, the item's own state is
                                        // used.
                                        if (selectedItem.redioInfo.checkState == 1) {
                                            state = 2;
                                        } else if (selectedItem.redioInfo.checkState == 2) {
                                            state = 1;
                                        }
                                    }
                                    input.selected = state;
                                } else {
                                    input.selected = item.redioInfo.checkState;
                                }
                                if (data == null) {
                                    // Sized to the whole item list. This is an upper bound,
                                    // because items without redioInfo are skipped.
                                    data = new ArrayList<>(adapter.items.size());
                                }
                                data.add(input);
                            }
                        }
                    }
                }
                // The map is used as a raw type so the list can be stored in it. Any earlier
                // discount_list value is replaced.
                if (data != null) {
                    ((Map) mapViewAdapter.second).put("discount_list", data);
                }
            }
        });
    }

    /**
     * Same as findPromotionView. This one is used by the params listener.
     */
    public static DiscountPromotionView findPromotionViewForListener(DiscountPromotionBlock discountPromotionBlock) {
        return discountPromotionBlock.view;
    }

    @Override
    public final DiscountPromotionViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "038289cb2ca24a2c6debccb9da13002a", 4611686018427387904L)) {
            return (DiscountPromotionViewModel) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "038289cb2ca24a2c6debccb9da13002a");
        }
        return new DiscountPromotionViewModel();
    }

    @Override
    public final DiscountPromotionView createView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "22106b51860ac394d622714d060804f7", 4611686018427387904L)) {
            return (DiscountPromotionView) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "22106b51860ac394d622714d060804f7");
        }
        return new DiscountPromotionView(getContext());
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "05b0c6bcc236ad7e3b14d46514b6831b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "05b0c6bcc236ad7e3b14d46514b6831b");
            return;
        }
        // The base setup runs first; the listeners are attached afterwards.
        super.onViewCreated();
        // A stage pick carries an amount, a price and the stage list. All three are passed to
        // submitDiscount together with the fixed leading 4.
        this.view.setChangeListener(new DiscountAdapter.StageSelectListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onStageSelected(double amount, double price, List<CollectOrder.DiscountStageInfo> discountParamInputs) {
                if (PatchProxy.isSupport(new Object[]{amount, price, discountParamInputs}, this, redirect, false, "bab55b7d4970bd86aabeeb8cdfbcfa32",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{amount, price, discountParamInputs}, this, redirect, false, "bab55b7d4970bd86aabeeb8cdfbcfa32");
                    return;
                }
                submitDiscount(DiscountPromotionBlock.this, 4, 0, 0, amount, discountParamInputs, price);
            }
        });
        DiscountPromotionView promotionView = this.view;
        DiscountAdapter.ItemSelectListener itemListener = new DiscountAdapter.ItemSelectListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onItemSelected() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c730253293e6a78e1ba1c62483307338", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c730253293e6a78e1ba1c62483307338");
                } else {
                    // Any item selection asks the host for a new preview with argument 2. The
                    // toggled selection is read later by the submitParams callback.
                    DiscountPromotionBlock.this.host.requestPreview(2);
                }
            }
        };
        // If a patch takes over the listener setter, the listener is handed to it and the
        // assignments below are skipped.
        if (PatchProxy.isSupport(new Object[]{itemListener}, promotionView, DiscountPromotionView.changeRedirect, false,
                "3e4bcc590ac6bb3141a75e41c69d393c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemListener}, promotionView, DiscountPromotionView.changeRedirect, false,
                    "3e4bcc590ac6bb3141a75e41c69d393c");
            return;
        }
        promotionView.itemListener = itemListener;
        // An adapter that already exists is given the listener directly; otherwise it would keep
        // whatever listener it held before.
        if (promotionView.adapter != null) {
            promotionView.adapter.itemSelectListener = promotionView.itemListener;
        }
    }

    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ca344b4b6c71bed83e03538097f52a7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ca344b4b6c71bed83e03538097f52a7f");
            return;
        }
        super.refreshView();
        // The host's poi id replaces the -1 that onDataChanged writes, and it is set before bind
        // so the view sees it. submitDiscount later reads this same poiId.
        this.viewModel.promotionModel.poiId = this.host.getPoiId();
        this.view.bind(this.viewModel.promotionModel);
    }

    /**
     * Returns the block's view. Callers rely on the view already being created.
     */
    public static DiscountPromotionView findPromotionView(DiscountPromotionBlock discountPromotionBlock) {
        return discountPromotionBlock.view;
    }

    /**
     * Builds CollectOrderFoodParams from these values, in order: 4, 0, the view model's coupon
     * price, 0, d, the bound poiId, the host's matched foods, the stage list, d2 and the shop's
     * first category id. It then fires collectOrderFoodAction with the result.
     */
    public static void submitDiscount(DiscountPromotionBlock discountPromotionBlock, int i, double d1, double d3, double d, List list, double d2) {
        if (PatchProxy.isSupport(new Object[]{4, 0.0, 0.0, Double.valueOf(d), list, Double.valueOf(d2)}, discountPromotionBlock, redirect,
                false, "0094702c04df6dd2c51250ebf36e0169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{4, 0.0, 0.0, Double.valueOf(d), list, Double.valueOf(d2)}, discountPromotionBlock, redirect,
                    false, "0094702c04df6dd2c51250ebf36e0169");
            return;
        }
        // Without a view model, nothing is triggered.
        if (discountPromotionBlock.viewModel != null) {
            CollectOrderFoodParams collectOrderFoodParams = new CollectOrderFoodParams(4, 0, discountPromotionBlock.viewModel.getCouponPrice(), 0, d,
                    discountPromotionBlock.viewModel.promotionModel.poiId,
                    (List) discountPromotionBlock.host.matchedFoodsAction.getValue(), list, d2, discountPromotionBlock.viewModel.getData().poiFirstCateId);
            discountPromotionBlock.host.collectOrderFoodAction.trigger(collectOrderFoodParams);
        }
    }
}
