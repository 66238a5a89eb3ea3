package com.sankuai.waimai.store.poi.list.newp;

import android.os.Bundle;

import com.sankuai.waimai.store.FragmentCubeBlock;
import com.sankuai.waimai.store.SGBaseCubeFragment;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.block.PoiLocationVerticalChannelRootBlock;
import com.sankuai.waimai.store.poi.list.newp.block.PoiVerticalityChannelRootBlock;

/**
 * A channel page of stores and goods. The flash-buy home locates the user first; other channels
 * show the list for the place already known.
 */
public class PoiVerticalityChannelFragment extends SGBaseCubeFragment {
    static final String ARG_PARAM = "poi_list_param";

    public static PoiVerticalityChannelFragment newInstance(PoiListParam param) {
        PoiVerticalityChannelFragment fragment = new PoiVerticalityChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentCubeBlock createPresenter() {
        PoiListParam param = (PoiListParam) getArguments().getSerializable(ARG_PARAM);
        return param.isQuickBuy ? new PoiLocationVerticalChannelRootBlock(this, param) : new PoiVerticalityChannelRootBlock(this, param);
    }
}
