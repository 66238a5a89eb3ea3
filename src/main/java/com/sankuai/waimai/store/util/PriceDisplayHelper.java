package com.sankuai.waimai.store.util;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

/**
 * Which price a goods shows: its member price where it has one, else its normal price.
 */
public final class PriceDisplayHelper {

    public interface Callback {
        void onNormalPrice(Object spu);

        void onMemberPrice(Object spu);
    }

    private PriceDisplayHelper() {
    }

    public static void dispatch(GoodsSpu spu, Callback callback) {
        if (spu.memberPrice > 0) {
            callback.onMemberPrice(spu);
        } else {
            callback.onNormalPrice(spu);
        }
    }
}
