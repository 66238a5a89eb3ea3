/*
 * Builds the supermarket goods page as a fragment. newInstance stores the menu response in the
 * arguments bundle under "ShopData" and keeps the page host in a field. onCreateView reads the
 * response back, builds a MarketContentBlock on that host, feeds it the response and returns the
 * block's view. The fragment has to come from newInstance so that both values are set before the
 * view is created.
 */
package com.sankuai.waimai.store.goods.list.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.store.base.SCBaseFragment;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.viewblocks.MarketContentBlock;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

import java.util.Objects;

public class SuperMarketMainFragment extends SCBaseFragment {

    /**
     * Whenever PatchProxy reports support through this field, each method returns the dispatched
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private GoodsListPageHost listDelegate;

    public static SuperMarketMainFragment newInstance(@NonNull GoodsListPageHost listDelegate,
                                                      RestMenuResponse restMenuResponse) {
        if (PatchProxy.isSupport(new Object[]{listDelegate, restMenuResponse}, null, changeQuickRedirect, true, "f378d30c1c4f0d66bcf8494ed22ea446", 4611686018427387904L)) {
            return (SuperMarketMainFragment) PatchProxy.accessDispatch(new Object[]{listDelegate, restMenuResponse}, null, changeQuickRedirect, true, "f378d30c1c4f0d66bcf8494ed22ea446");
        }
        Bundle bundle = new Bundle();
        SuperMarketMainFragment superMarketMainFragment = new SuperMarketMainFragment();
        // The response goes in under the same "ShopData" key that onCreateView reads, so the two
        // keys must stay in step.
        bundle.putSerializable("ShopData", restMenuResponse);
        superMarketMainFragment.setArguments(bundle);
        superMarketMainFragment.listDelegate = listDelegate;
        return superMarketMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "64f03a937289d098252c8e09d33c5c9b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "64f03a937289d098252c8e09d33c5c9b");
        }
        // requireNonNull throws a NullPointerException when the arguments hold no "ShopData"
        // entry, instead of passing null on to the block.
        RestMenuResponse poiInfo = Objects.requireNonNull(BundleUtils.getSerializable(getArguments(), "ShopData"));
        MarketContentBlock marketContentBlock = new MarketContentBlock(listDelegate);
        // The block's view is made before the response arrives; it is what this method returns,
        // and the fragment adds it to the container.
        marketContentBlock.createView(container);
        marketContentBlock.onRestMenuLoaded(poiInfo);

        return marketContentBlock.getView();
    }

}
