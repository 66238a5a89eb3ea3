package com.sankuai.waimai.business.restaurant.poicontainer.modules.tab;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

import java.util.List;

/**
 * Makes the tab bar of the restaurant page's paged content and tells which tab the user picks.
 */
public abstract class TabPresenter {
    @NonNull
    protected final Activity activity;
    protected final OrderManager poiData;
    protected OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public TabPresenter(@NonNull Activity activity, OrderManager poiData) {
        this.activity = activity;
        this.poiData = poiData;
    }

    public abstract View createTabView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Shows one tab per title, with the tab at selected chosen.
     */
    public abstract void setTabs(List<CharSequence> titles, int selected);

    public final void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
