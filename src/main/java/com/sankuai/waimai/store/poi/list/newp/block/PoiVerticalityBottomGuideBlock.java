package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.param.PoiListParam;

/**
 * The guide at the foot of a channel list (a title and a line under it), shown once the list is
 * scrolled past its anchor.
 */
public final class PoiVerticalityBottomGuideBlock extends BaseBlock {
    private final PoiListParam param;
    private TextView titleView;
    private TextView subtitleView;

    public PoiVerticalityBottomGuideBlock(@NonNull PoiListParam param) {
        this.param = param;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        LinearLayout content = new LinearLayout(view.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(view.getContext());
        subtitleView = new TextView(view.getContext());
        content.addView(titleView);
        content.addView(subtitleView);
        ((android.view.ViewGroup) view).addView(content);
        setGuideText(param.guideTitle, param.guideSubtitle);
        hide();
    }

    public void setGuideText(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void show() {
        showView();
    }

    public void hide() {
        hideView();
    }
}
