package com.sankuai.waimai.bussiness.order.crossconfirm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.meituan.android.cube.pga.action.Action;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.type.BlockContext;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.business.order.submit.model.SubmitFlags;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryEvent;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.response.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the multi-shop checkout as its blocks see it: the channels between the page and its
 * blocks.
 */
public class CrossConfirmHost implements BlockContext, ConfirmDelegate {
    /** The page has new preview data (true) for the blocks to show. */
    public final Action<Boolean> refreshAction = new Action<>();
    /** The privacy protection was switched on (true) or off. */
    public final Action<Boolean> privacyAction = new Action<>();
    /** The pay type the user chose (1 offline, 2 online); the pay-mode block supplies it. */
    public final Action<Integer> payTypeAction = new Action<>();
    /** A shop's id and a list: that shop's goods list adds the cart's foods that it shows. */
    public final Action<Tuple<Long, List<OrderedFood>>> matchedFoodsAction = new Action<>();
    /** A shop's goods list asks to collect more foods for its order. */
    public final Action<CollectOrderFoodParams> collectOrderFoodAction = new Action<>();
    /** The address the orders go to (its data). */
    public final Action<ResponseData<AddressItem>> addressProperty = new Action<>();
    /** An arrival time was picked: the page asks a new preview. */
    public final Action<DeliveryEvent> deliveryRefreshAction = new Action<>();

    private final Context context;
    /** The business type of the orders, which the delivery-time request sends. */
    int businessType = 1;
    boolean loaded;
    private int position;
    private View attachedView;

    public CrossConfirmHost(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The title of a shop's packing fee row. */
    public String getPackingCostParam() {
        return context.getString(R.string.wm_order_confirm_packing_fee);
    }

    /** The title of a shop's delivery fee row. */
    public String getDeliveryCostParam() {
        return context.getString(R.string.wm_order_confirm_delivery_fee);
    }

    // ConfirmDelegate: what the blocks' views ask of the page

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public void setBargainDetail(int type, SubmitFlags flags) {
        setCurrentStep(type);
    }

    @Override
    public void setAdditionalBargains(int type, ArrayList<AdditionalBargain.AdditionalBargainDetail> bargainDetails) {
        setCurrentStep(type);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void attachView(View itemView) {
        this.attachedView = itemView;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /** The business type of the orders. */
    @Override
    public int getItemCount() {
        return businessType;
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** A view changed something the price depends on: a new preview is asked for. */
    @Override
    public void setCurrentStep(int type) {
        deliveryRefreshAction.trigger(new DeliveryEvent(businessType, true, false));
    }
}
