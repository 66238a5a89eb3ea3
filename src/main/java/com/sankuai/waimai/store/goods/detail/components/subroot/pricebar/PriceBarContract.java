/*
 * Pairs a presenter, which receives its listener at construction, with a single callback; each
 * bind turns goods data into a PriceInfo and delivers it through that listener.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public interface PriceBarContract {

    interface PriceListener {

        void onPriceReady(@NonNull PriceInfo priceInfo);
    }

    abstract class PriceBarPresenter {

        protected PriceListener listener;

        public PriceBarPresenter(PriceListener priceListener) {
            listener = priceListener;
        }

        public abstract void bind(GoodsSpu data);
    }

}
