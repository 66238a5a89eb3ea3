/*
 * Plugs the city-delivery header into the snippet framework. The block creates a HeaderPresenter,
 * attaches a HeaderViewHolder bound to that presenter, and reports the canonical class name of
 * CityHeaderHttpModel as its title instead of a display string.
 */
package com.sankuai.waimai.business.page.citydelivery.block.header;

import android.content.Context;

import com.sankuai.waimai.business.page.citydelivery.block.model.CityHeaderHttpModel;
import com.sankuai.waimai.modular.block.snippet.SnippetBlock;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public class HeaderBlock extends SnippetBlock<HeaderViewHolder, HeaderPresenter> {

    @Override
    public final String getTitle() {
        return CityHeaderHttpModel.class.getCanonicalName();
    }


    @Override
    public final LogicPresenter createPresenter() {
        return new HeaderPresenter();
    }

    @Override
    public final LogicView attach(Context context, LogicPresenter presenter) {
        return new HeaderViewHolder(context, presenter);
    }
}
