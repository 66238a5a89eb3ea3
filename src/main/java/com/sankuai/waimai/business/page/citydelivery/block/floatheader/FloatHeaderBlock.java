package com.sankuai.waimai.business.page.citydelivery.block.floatheader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.citydelivery.block.header.HeaderViewModel;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;

/**
 * The city-delivery page's floating title bar: the channel's title picture, large (expanded)
 * while the header is in sight and small (collapsed) once it has scrolled away. The page fades
 * one into the other over alphaRange pixels of scroll and moves and sizes the content between its
 * start and end place over transformRange pixels.
 */
public final class FloatHeaderBlock extends SnippetView<HeaderViewModel, FloatHeaderPresenter> {
    public View contentLayout;
    public View expandedLayout;
    public View collapsedLayout;
    public int alphaRange;
    public int transformRange;
    public int startTop;
    public int endTop;
    public int startLeft;
    public int endLeft;
    public int startHeight;
    public int endHeight;

    public FloatHeaderBlock(Context context, LogicPresenter presenter) {
        super(context, presenter);
        alphaRange = DisplayUtils.dpToPx(context, 60f);
        transformRange = DisplayUtils.dpToPx(context, 76f);
        startTop = DisplayUtils.dpToPx(context, 52f);
        endTop = 0;
        startLeft = DisplayUtils.dpToPx(context, 16f);
        endLeft = DisplayUtils.dpToPx(context, 48f);
        startHeight = DisplayUtils.dpToPx(context, 96f);
        endHeight = DisplayUtils.dpToPx(context, 44f);
    }

    @Override
    public final HeaderViewModel createModel() {
        return new HeaderViewModel();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_citydelivery_layout_float_header;
    }

    @Override
    public final void onViewCreated(View view) {
        contentLayout = view.findViewById(R.id.city_delivery_float_header_content);
        expandedLayout = view.findViewById(R.id.city_delivery_float_header_expanded);
        collapsedLayout = view.findViewById(R.id.city_delivery_float_header_collapsed);
        collapsedLayout.setAlpha(0f);
    }

    @Override
    public final void updateModel(HeaderViewModel model) {
        ChannelInfoResponse value = model == null ? null : model.getValue();
        if (value == null || value.channelInfo == null) {
            return;
        }
        showTitle((ImageView) expandedLayout, value.channelInfo.namePicUrl);
        showTitle((ImageView) collapsedLayout, value.channelInfo.namePicUrl);
    }

    private static void showTitle(ImageView view, String url) {
        ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
        request.url = url;
        request.into(view);
    }
}
