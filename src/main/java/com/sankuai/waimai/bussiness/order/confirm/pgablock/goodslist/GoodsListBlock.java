/*
 * Connects the goods list section of the order confirm page to the page's shared actions. The
 * constructor installs suppliers on orderedFoodsAction and matchedFoodsAction, so other parts of
 * the page can pull the current ordered foods from the view model and the matched foods from the
 * view whenever they ask. It also subscribes to submitParams to write the food list into the
 * submit parameters. onViewCreated sets a view listener whose collect-order event calls
 * collectOrderFood, which builds CollectOrderFoodParams and triggers the page's
 * collectOrderFoodAction. refreshView copies the page's source id and expInfos into the view
 * model's model before binding it to the view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist.GoodsListView2;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.OrderFoodInput;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * this.view and this.viewModel are cast to GoodsListView2 and GoodsListViewModel throughout, so
 * the two factory methods must keep returning those types.
 */
@DynamicBinder
public class GoodsListBlock extends Block {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ab88a7969454b22c13d8b6d794affd9", 4611686018427387904L)) {
            return (GoodsListView2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ab88a7969454b22c13d8b6d794affd9");
        }
        return new GoodsListView2(getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f36b377d47c56316a56001d5fe6fe4bc", 4611686018427387904L)) {
            return (GoodsListViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f36b377d47c56316a56001d5fe6fe4bc");
        }
        return new GoodsListViewModel();
    }

    public static BlockViewModel getViewModel(GoodsListBlock goodsListBlock) {
        return goodsListBlock.viewModel;
    }

    public static BlockView getView(GoodsListBlock goodsListBlock) {
        return goodsListBlock.view;
    }

    /**
     * Returns the same viewModel field as getViewModel; the submitParams callback reads the raw
     * response through this accessor.
     */
    public static BlockViewModel getGoodsViewModel(GoodsListBlock goodsListBlock) {
        return goodsListBlock.viewModel;
    }

    public GoodsListBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When this check dispatches, the suppliers and the submit subscription are not installed,
        // so the page's ordered and matched food actions get no supplier from this block.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dca3e01bd00c40acbf0af2024ce1a42", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dca3e01bd00c40acbf0af2024ce1a42");
            return;
        }
        ((OrderConfirmPage) this.host).orderedFoodsAction.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61200045a20b391b48294f020c13fce2", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61200045a20b391b48294f020c13fce2");
                }
                // Evaluated on every get, so callers receive the list produced by the most recent
                // onDataChanged. It is null when the response is null, or when its foodlist is
                // null or empty.
                return ((GoodsListViewModel) GoodsListBlock.getViewModel(GoodsListBlock.this)).model.orderedFoods;
            }
        };
        ((OrderConfirmPage) this.host).matchedFoodsAction.supplier = new ActionSupplier() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object get() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ddb11e802451abaff108de6720ba922", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ddb11e802451abaff108de6720ba922");
                }
                // Matched foods come from the view, not the view model, so the result reflects
                // what GoodsListView2 currently holds.
                return ((GoodsListView2) GoodsListBlock.getView(GoodsListBlock.this)).getMatchedFoods();
            }
        };
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAction(Object obj) {
                Tuple event = (Tuple) obj;
                Object[] objArr = {event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ede3d1fb871563204227e2572a648006", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ede3d1fb871563204227e2572a648006");
                } else if (event != null && event.second != null) {
                    // Each non-null food output becomes an OrderFoodInput under "foodlist", and
                    // null entries are dropped. An empty list is put when the response data or
                    // its foodList is absent.
                    ArrayList arrayList = new ArrayList();
                    // The raw response is read at submit time rather than the converted model, so
                    // the submitted entries are built directly from OrderFoodOutput objects. Any
                    // existing "foodlist" key in the map is replaced by this list.
                    GoodsListResponse goodsListResponse = ((GoodsListViewModel) GoodsListBlock.getGoodsViewModel(GoodsListBlock.this)).getData();
                    if (goodsListResponse != null && goodsListResponse.foodList != null) {
                        for (OrderFoodOutput orderFoodOutput : goodsListResponse.foodList) {
                            if (orderFoodOutput != null) {
                                arrayList.add(new OrderFoodInput(orderFoodOutput));
                            }
                        }
                    }
                    ((Map) event.second).put("foodlist", arrayList);
                }
            }
        });
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "934a26c9dd2b13712f2f2e4567971371", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "934a26c9dd2b13712f2f2e4567971371");
            return;
        }
        // The listener is attached after the base onViewCreated has run, and it is set on the
        // GoodsListView2 produced by createView.
        super.onViewCreated();
        ((GoodsListView2) this.view).setListener(new GoodsListHelper.Listener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCollectOrder() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a970df21038fa85ba01825c03354fa89", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a970df21038fa85ba01825c03354fa89");
                } else {
                    // Runs each time the view reports a collect-order event, passing the request
                    // on to the page through collectOrderFood.
                    GoodsListBlock.collectOrderFood(GoodsListBlock.this, 1, 0.0d, 0.0d, 0.0d, null, 0.0d);
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4aa681e428efabdac36bb97c25f18985", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4aa681e428efabdac36bb97c25f18985");
            return;
        }
        // sourceId and expInfos are overwritten from the page on every refresh, after
        // onDataChanged may have reset them to -1 and null. The model handed to bindData therefore
        // carries the page's current values for both.
        super.refreshView();
        ((GoodsListViewModel) this.viewModel).model.sourceId = ((OrderConfirmPage) this.host).getSourceId();
        ((GoodsListViewModel) this.viewModel).model.expInfos = ((OrderConfirmPage) this.host).expInfos.getValue();
        ((GoodsListView2) this.view).bindData(((GoodsListViewModel) this.viewModel).model);
    }

    /**
     * Does nothing when the view model is null. Otherwise it builds CollectOrderFoodParams from
     * the coupon-eligible price, the model's sourceId, the view's matched foods and the response's
     * poiFirstCateId, then triggers the page's collectOrderFoodAction with them.
     * getCanUseCouponPrice returns 0 when data is null, but getData() is dereferenced directly for
     * poiFirstCateId, so a response must be present when this runs.
     */
    public static void collectOrderFood(GoodsListBlock goodsListBlock, int mode, double value1, double value2, double value3, List list, double value4) {
        Object[] objArr = {1, 0.0, 0.0, 0.0, null, 0.0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, goodsListBlock, changeQuickRedirect, false, "b920d782fa024328729f080172ce528d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, goodsListBlock, changeQuickRedirect, false, "b920d782fa024328729f080172ce528d");
        } else if (goodsListBlock.viewModel != null) {
            CollectOrderFoodParams collectOrderFoodParams = new CollectOrderFoodParams(1, 0.0d, ((GoodsListViewModel) goodsListBlock.viewModel).getCanUseCouponPrice(), 0.0d, 0.0d, ((GoodsListViewModel) goodsListBlock.viewModel).model.sourceId, ((GoodsListView2) goodsListBlock.view).getMatchedFoods(), null, 0.0d, ((GoodsListViewModel) goodsListBlock.viewModel).getData().poiFirstCateId);
            ((OrderConfirmPage) goodsListBlock.host).collectOrderFoodAction.trigger(collectOrderFoodParams);
        }
    }
}
