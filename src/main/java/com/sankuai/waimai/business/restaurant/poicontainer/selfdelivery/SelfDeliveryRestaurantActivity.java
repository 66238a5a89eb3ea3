package com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery;

import android.os.Bundle;

import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;

/**
 * The self-pickup shop page that BusinessTypeRouter opens for business_type 2 (with source 1):
 * its content is the SelfDeliveryDelegate block tree, always in its self-pickup form.
 */
public class SelfDeliveryRestaurantActivity extends BaseFrameworkActivity<SelfDeliveryDelegate> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("extra_is_self_delivery", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public SelfDeliveryDelegate createRootBlock() {
        return new SelfDeliveryDelegate();
    }
}
