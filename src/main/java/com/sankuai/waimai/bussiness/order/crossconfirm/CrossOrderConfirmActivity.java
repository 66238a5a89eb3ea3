package com.sankuai.waimai.bussiness.order.crossconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.block.Block;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryEvent;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostModel;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.collectfood.CollectFoodBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.collectfood.CollectFoodListener;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo.DeliveryInfoBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist.GoodsListBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost.PackingDeliveryCostBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode.PaymentModeBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection.PrivacyProtectionBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection.PrivacyProtectionView;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo.SupplyInfoBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.OrderFoodInput;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.PoiOrderParam;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;
import com.sankuai.waimai.bussiness.order.crossconfirm.request.CrossOrderService;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.response.ResponseData;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The multi-shop checkout (wm_router://page/crossorder?poi_ids=1,2): the cart foods of the shops
 * in "poi_ids" are previewed as one order each (v7/order/multi/preview); each shop shows its goods,
 * arrival time and packing and delivery fees, and the pay-mode, out-of-stock and privacy rows its
 * preview has data for. A picked arrival time or pay type, or foods added in the goods list's
 * add-more panel, ask a new preview; the submit button sends the orders with the rows' choices
 * (v7/order/multi/submit) and pays the trade that answers.
 */
public class CrossOrderConfirmActivity extends BaseActivity {
    static final int REQUEST_PAY = 113;
    public CrossConfirmHost host;
    private LinearLayout shopsLayout;
    private final List<Block> blocks = new ArrayList<>();
    /** The last preview's order of each shop, and its arrival time block. */
    private final Map<Long, PoiOrderPreviewResult> shownOrders = new HashMap<>();
    private final Map<Long, DeliveryInfoBlock> timeBlocks = new HashMap<>();
    /** Each shop's pay type (as its pay-mode block supplies it), out-of-stock and privacy rows. */
    private final Map<Long, ActionSupplier<Integer>> payTypes = new HashMap<>();
    private final Map<Long, SupplyInfoBlock> supplyBlocks = new HashMap<>();
    private final Map<Long, PrivacyProtectionBlock> privacyBlocks = new HashMap<>();
    /** Each shop's foods as the add-more panel last confirmed them. */
    private final Map<Long, List<OrderedFood>> collectedFoods = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.host = new CrossConfirmHost(this);
        ResponseData<AddressItem> address = new ResponseData<>();
        address.data = AddressManager.getCurrentAddress(this);
        this.host.addressProperty.trigger(address);
        this.host.deliveryRefreshAction.subscribe(new ActionCallback<DeliveryEvent>() {
            @Override
            public void onAction(DeliveryEvent event) {
                requestPreview();
            }
        });
        ScrollView scrollView = new ScrollView(this);
        this.shopsLayout = new LinearLayout(this);
        this.shopsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(this.shopsLayout);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        final CollectFoodBlock collectFood = new CollectFoodBlock(this, null, this.host, new CollectFoodListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSucceeded() {
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
            }

            @Override
            public void onConfirm(long pageId, List selectedFoods) {
                if (selectedFoods != null) {
                    collectedFoods.put(pageId, selectedFoods);
                    requestPreview();
                }
            }
        });
        page.addView(collectFood.getView());
        this.host.collectOrderFoodAction.subscribe(new ActionCallback<CollectOrderFoodParams>() {
            @Override
            public void onAction(CollectOrderFoodParams params) {
                collectFood.showCollectFood(params);
            }
        });
        getLayoutInflater().inflate(R.layout.wm_order_confirm_submit_layout, page);
        page.findViewById(R.id.btn_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        setContentView(page);
        requestPreview();
    }

    /**
     * Each shop's order: the foods the add-more panel confirmed, else those its last preview
     * answered (at first the cart's), its arrival time and its rows' choices.
     */
    private List<PoiOrderParam> buildOrders() {
        List<PoiOrderParam> orders = new ArrayList<>();
        String poiIds = Router.getString(getIntent(), "poi_ids", "");
        for (String poiId : TextUtils.split(poiIds, ",")) {
            if (TextUtils.isEmpty(poiId.trim())) {
                continue;
            }
            PoiOrderParam order = new PoiOrderParam();
            order.poiId = Long.parseLong(poiId.trim());
            order.foodList = new ArrayList<>();
            PoiOrderPreviewResult shown = this.shownOrders.get(order.poiId);
            List<OrderedFood> collected = this.collectedFoods.get(order.poiId);
            if (collected != null) {
                for (OrderedFood food : collected) {
                    order.foodList.add(new OrderFoodInput(food));
                }
            } else if (shown != null && shown.foodList != null) {
                for (OrderFoodOutput food : shown.foodList) {
                    if (food != null) {
                        order.foodList.add(new OrderFoodInput(food));
                    }
                }
            } else {
                List<OrderedFood> foods = GlobalCartManager.getInstance().getRequestOrderedList(order.poiId, SubmitOrderManager.getInstance().getSourceType());
                if (foods != null) {
                    for (OrderedFood food : foods) {
                        order.foodList.add(new OrderFoodInput(food));
                    }
                }
            }
            DeliveryInfoBlock time = this.timeBlocks.get(order.poiId);
            order.expectedArrivalTime = time == null ? 0 : time.getSelectedTime();
            ActionSupplier<Integer> payType = this.payTypes.get(order.poiId);
            order.payType = payType == null ? null : payType.get();
            SupplyInfoBlock supply = this.supplyBlocks.get(order.poiId);
            order.noProductRemindsSelected = supply == null ? null : supply.getSupplyCode();
            PrivacyProtectionBlock privacy = this.privacyBlocks.get(order.poiId);
            order.privacySelected = privacy == null ? null : ((PrivacyProtectionView) privacy.getView()).isPrivacyChecked() ? 1 : 0;
            orders.add(order);
        }
        return orders;
    }

    private void requestPreview() {
        RetrofitHelper.subscribe(RetrofitHelper.getService(CrossOrderService.class).previewOrders(new Gson().toJson(buildOrders()), String.valueOf(SubmitOrderManager.getInstance().getToken())),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        if (response != null && response.code == 0 && response.data != null && response.data.isJsonObject()) {
                            showPreview(response.data.getAsJsonObject());
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(CrossOrderConfirmActivity.this, response.msg);
                        }
                    }
                }, this);
    }

    /** Sends the orders; a trade in the answer is paid, else the orders are listed. The shops' carts are emptied. */
    private void submit() {
        final List<PoiOrderParam> orders = buildOrders();
        RetrofitHelper.subscribe(RetrofitHelper.getService(CrossOrderService.class).submitOrders(new Gson().toJson(orders), String.valueOf(SubmitOrderManager.getInstance().getToken())),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        if (response != null && response.code == 0 && response.data != null && response.data.isJsonObject()) {
                            for (PoiOrderParam order : orders) {
                                GlobalCartManager.getInstance().clearOrder(order.poiId, SubmitOrderManager.getInstance().getSourceType());
                            }
                            JsonObject data = response.data.getAsJsonObject();
                            if (data.has("tradeno") && data.has("pay_token")) {
                                PayHelper.startPay(CrossOrderConfirmActivity.this, REQUEST_PAY, data.get("tradeno").getAsString(), data.get("pay_token").getAsString());
                            } else {
                                openOrders();
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(CrossOrderConfirmActivity.this, response.msg);
                        }
                    }
                }, this);
    }

    private void openOrders() {
        Router.open(this, PageUris.mainPageActivity + "?fragment_id=1");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            openOrders();
        }
    }

    /** Shows each shop's order of the preview (its "poi_orders"); a shop's out-of-stock and privacy rows keep their choices. */
    final void showPreview(JsonObject preview) {
        Map<Long, SupplyInfoBlock> shownSupplies = new HashMap<>(this.supplyBlocks);
        Map<Long, PrivacyProtectionBlock> shownPrivacies = new HashMap<>(this.privacyBlocks);
        this.shopsLayout.removeAllViews();
        this.blocks.clear();
        this.shownOrders.clear();
        this.timeBlocks.clear();
        this.payTypes.clear();
        this.supplyBlocks.clear();
        this.privacyBlocks.clear();
        if (!preview.has("poi_orders") || !preview.get("poi_orders").isJsonArray()) {
            return;
        }
        Gson gson = new Gson();
        for (JsonElement shop : preview.getAsJsonArray("poi_orders")) {
            PoiOrderPreviewResult order = gson.fromJson(shop, PoiOrderPreviewResult.class);
            if (order == null) {
                continue;
            }
            TextView nameView = new TextView(this);
            nameView.setText(order.poiInfo == null ? null : order.poiInfo.poiName);
            nameView.setPadding(24, 24, 24, 0);
            this.shopsLayout.addView(nameView);
            DeliveryInfoBlock time = new DeliveryInfoBlock(this.host);
            addBlock(new GoodsListBlock(this.host), order);
            addBlock(time, order);
            if (order.poiInfo != null) {
                this.shownOrders.put(order.poiInfo.poiId, order);
                this.timeBlocks.put(order.poiInfo.poiId, time);
            }
            addBlock(new PackingDeliveryCostBlock(this.host), gson.fromJson(shop, PackingDeliveryCostModel.class));
            long poiId = order.poiInfo == null ? -1 : order.poiInfo.poiId;
            if (order.paymentInfo != null) {
                addBlock(new PaymentModeBlock(this.host), order.paymentInfo);
                // the block has just set its pay type as the host's supplier
                this.payTypes.put(poiId, this.host.payTypeAction.supplier);
            }
            if (order.noProductReminds != null && !order.noProductReminds.isEmpty()) {
                SupplyInfoBlock supply = shownSupplies.containsKey(poiId) ? shownSupplies.get(poiId) : new SupplyInfoBlock(this.host);
                addBlock(supply, order.noProductReminds);
                this.supplyBlocks.put(poiId, supply);
            }
            if (order.privacyService != null) {
                PrivacyProtectionBlock privacy = shownPrivacies.containsKey(poiId) ? shownPrivacies.get(poiId) : new PrivacyProtectionBlock(this.host);
                addBlock(privacy, order.privacyService);
                this.privacyBlocks.put(poiId, privacy);
            }
        }
        this.host.loaded = true;
        this.host.refreshAction.trigger(true);
    }

    private void addBlock(Block block, Object data) {
        block.setData(data);
        this.blocks.add(block);
        this.shopsLayout.addView(block.getRootView());
    }
}
