package com.sankuai.waimai.business.restaurant.poicontainer.modules.tab;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;

import java.util.List;

/**
 * The plain tab bar: one text tab per page.
 */
public class DefaultTabPresenter extends TabPresenter {
    private TabLayout tabLayout;
    private boolean binding;

    public DefaultTabPresenter(@NonNull Activity activity, OrderManager poiData) {
        super(activity, poiData);
    }

    @Override
    public View createTabView(LayoutInflater inflater, ViewGroup parent) {
        tabLayout = new TabLayout(activity);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!binding && listener != null) {
                    listener.onTabSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return tabLayout;
    }

    @Override
    public void setTabs(List<CharSequence> titles, int selected) {
        binding = true;
        tabLayout.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)), i == selected);
        }
        binding = false;
    }
}
