package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

/**
 * The action bar over the promotion page's header: clear while the header shows, its background
 * and title fading in as the header scrolls away.
 */
public class AltActionBarBlock extends DefaultActionBarBlock {

    public AltActionBarBlock(Activity activity, String poiId, OrderManager orderManager) {
        super(activity, poiId, orderManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = super.onCreateView(inflater, parent);
        view.getBackground().mutate();
        fade(view, 0f);
        return view;
    }

    @Override
    public void updateAlpha(float alpha) {
        if (getView() != null) {
            fade(getView(), alpha);
        }
    }

    private static void fade(View view, float alpha) {
        view.getBackground().setAlpha((int) (alpha * 255));
        view.findViewById(R.id.txt_action_bar_title).setAlpha(alpha);
    }

    @Override
    public void updateProgress(float progress) {
        updateAlpha(1f);
    }
}
