package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import android.content.Context;
import android.view.View;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

/**
 * The checkout's delivery block: the delivery to an address and the pick-up at the shop, each in
 * its view stub (layout_mt_Delivery, layout_self_delivery), where their blocks inflate.
 */
public class DeliveryView extends BlockView {
    public Listener listener;
    /** Whether the preview is to check that the address is in the delivery range. */
    public boolean checkShippingArea;
    public DeliveryViewModel.DeliveryData deliveryData = new DeliveryViewModel.DeliveryData();

    public interface Listener {
        void onSelectAddress();

        AddressItem getAddressItem();
    }

    public DeliveryView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_delivery;
    }

    /** Shows or hides the delivery and the pick-up part (View.VISIBLE, View.GONE). */
    public void update(int deliveryVisibility, int selfDeliveryVisibility) {
        setVisibility(R.id.layout_mtDelivery, deliveryVisibility);
        setVisibility(R.id.layout_self_delivery, selfDeliveryVisibility);
    }

    private void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
