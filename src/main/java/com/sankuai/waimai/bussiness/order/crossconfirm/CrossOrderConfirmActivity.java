package com.sankuai.waimai.bussiness.order.crossconfirm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.cube.pga.block.Block;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostModel;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo.DeliveryInfoBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist.GoodsListBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost.PackingDeliveryCostBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.OrderFoodInput;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.PoiOrderParam;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;
import com.sankuai.waimai.bussiness.order.crossconfirm.request.CrossOrderService;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.response.ResponseData;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The multi-shop checkout (wm_router://page/crossorder?poi_ids=1,2): the cart foods of the shops
 * in "poi_ids" are previewed as one order each (v7/order/multi/preview); each shop shows its goods,
 * arrival time and packing and delivery fees.
 */
public class CrossOrderConfirmActivity extends BaseActivity {
    public CrossConfirmHost host;
    private LinearLayout shopsLayout;
    private final List<Block> blocks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.host = new CrossConfirmHost(this);
        ResponseData<AddressItem> address = new ResponseData<>();
        address.data = AddressManager.getCurrentAddress(this);
        this.host.addressProperty.trigger(address);
        ScrollView scrollView = new ScrollView(this);
        this.shopsLayout = new LinearLayout(this);
        this.shopsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(this.shopsLayout);
        setContentView(scrollView);
        requestPreview(Router.getString(getIntent(), "poi_ids", ""));
    }

    private void requestPreview(String poiIds) {
        List<PoiOrderParam> orders = new ArrayList<>();
        for (String poiId : TextUtils.split(poiIds, ",")) {
            if (TextUtils.isEmpty(poiId.trim())) {
                continue;
            }
            PoiOrderParam order = new PoiOrderParam();
            order.poiId = Long.parseLong(poiId.trim());
            order.foodList = new ArrayList<>();
            List<OrderedFood> foods = GlobalCartManager.getInstance().getRequestOrderedList(order.poiId, SubmitOrderManager.getInstance().getSourceType());
            if (foods != null) {
                for (OrderedFood food : foods) {
                    order.foodList.add(new OrderFoodInput(food));
                }
            }
            orders.add(order);
        }
        RetrofitHelper.subscribe(RetrofitHelper.getService(CrossOrderService.class).previewOrders(new Gson().toJson(orders), String.valueOf(SubmitOrderManager.getInstance().getToken())),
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

    /** Shows each shop's order of the preview (its "poi_orders"). */
    final void showPreview(JsonObject preview) {
        this.shopsLayout.removeAllViews();
        this.blocks.clear();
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
            addBlock(new GoodsListBlock(this.host), order);
            addBlock(new DeliveryInfoBlock(this.host), order);
            addBlock(new PackingDeliveryCostBlock(this.host), gson.fromJson(shop, PackingDeliveryCostModel.class));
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
