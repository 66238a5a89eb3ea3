package com.sankuai.waimai.business.page.citydelivery.block.floatheader;

import android.content.Context;

import com.sankuai.waimai.modular.block.snippet.SnippetBlock;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

/**
 * The block of the city-delivery page's floating title bar; its view (FloatHeaderBlock) is what
 * the page moves and fades as the header scrolls away.
 */
public class FloatHeaderProvider extends SnippetBlock<FloatHeaderBlock, FloatHeaderPresenter> {

    public FloatHeaderBlock getHeaderBlock() {
        return getViewImpl();
    }

    @Override
    public final LogicPresenter createPresenter() {
        return new FloatHeaderPresenter();
    }

    @Override
    public final LogicView attach(Context context, LogicPresenter presenter) {
        return new FloatHeaderBlock(context, presenter);
    }
}
