package com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery;

import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;

/**
 * The self-pickup shop page that BusinessTypeRouter opens for business_type 2 (with source 1):
 * its content is the SelfDeliveryDelegate block tree.
 */
public class SelfDeliveryRestaurantActivity extends BaseFrameworkActivity<SelfDeliveryDelegate> {

    @Override
    public SelfDeliveryDelegate createRootBlock() {
        return new SelfDeliveryDelegate();
    }
}
