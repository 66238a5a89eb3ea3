/*
 * Builds the home grid of entry icons in code instead of from a layout. For that reason
 * getLayoutId returns View.NO_ID, and the constructor installs a HomeKingKongView as the content.
 * The constructor gives the outer view 16dp of horizontal padding and the inner data view 8dp of
 * vertical padding. It also gives the inner view a white rounded background and attaches an event
 * reporter that uses the page context as the ExposeTarget. bind passes the response's primary
 * filter condition list to the view. adjustPadding rewrites only the inner view's vertical
 * padding.
 */
package com.sankuai.waimai.store.poi.list.newp.sg;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.logreport.KingKongEventReporter;
import com.sankuai.waimai.store.poi.list.widget.kingkong.home.HomeKingKongView;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

/**
 * @Description: 首页 金刚位
 */

public final class KingKongSection extends BaseSection {
    @NonNull
    private HomeKingKongView kingKongView;

    public KingKongSection(@NonNull ViewGroup parent, @NonNull PoiListParam param) {
        super(parent, param);
        kingKongView = new HomeKingKongView(parent.getContext());
        // dp values are converted to pixels for the current screen density.
        int horizontalPadding = DensityUtil.dp2px(context, 16.0F);
        int verticalPadding = DensityUtil.dp2px(context, 8.0F);
        kingKongView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        kingKongView.getInnerDataView().setPadding(0, verticalPadding, 0, verticalPadding);
        // The context must implement ExposeTarget, or this cast throws ClassCastException.
        kingKongView.setKingKongEventListener(new KingKongEventReporter((ExposeTarget) context,
                param.statisticInfo));
        kingKongView.getInnerDataView().setBackground(setupDrawable());
        setContentView(kingKongView);
    }

    @Override
    public final int getLayoutId() {
        return View.NO_ID;
    }

    @Override
    public final void bind(@NonNull Object data) {
        com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider dataHost = (com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider) data;
        super.bind(dataHost);
        PoiVerticalityDataResponse dataResponse =
                (PoiVerticalityDataResponse) dataHost.getItem(DATA_KEY_POI_VERTICALITY);
        kingKongView.setData(dataResponse.primaryFilterCondList);
    }

    @Override
    public final void adjustPadding(@NonNull ActionBarMenuListener actionBarMenuListener) {
        int top = actionBarMenuListener.getTopPadding(getPageContext());
        int bottom = actionBarMenuListener.getBottomPadding(getPageContext());
        // Negative values keep the current inner padding, e.g. top -1 with bottom 20 keeps the
        // existing top padding and sets bottom to 20.
        if (top < 0) {
            top = kingKongView.getInnerDataView().getPaddingTop();
        }
        if (bottom < 0) {
            bottom = kingKongView.getInnerDataView().getPaddingBottom();
        }
        kingKongView.getInnerDataView().setPadding(0, top, 0, bottom);
    }

    private Drawable setupDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The corner radius comes from a dimension resource, rounded to whole pixels by
        // getDimensionPixelOffset.
        drawable.setCornerRadius(getPageContext()
                .getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_6));
        return drawable;
    }
}
