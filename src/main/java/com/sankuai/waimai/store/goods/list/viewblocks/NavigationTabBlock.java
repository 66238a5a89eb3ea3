package com.sankuai.waimai.store.goods.list.viewblocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.base.GoodsListLifecycleDelegate;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The store page's tabs: one per navigation bar of the menu (1 goods, 2 all goods, 3 member card,
 * 4 store info), each over its fragment; the selected tab's fragment fills the page's body.
 */
public final class NavigationTabBlock extends GoodsListLifecycleDelegate {
    public static ChangeQuickRedirect patchRedirect;

    public final List<Fragment> fragments = new ArrayList<>();
    public List<RestMenuResponse.NavigationBar> navigationBars;
    public int currentIndex;
    public GoodsListPageHost delegate;
    public TabLayout tabLayout;

    public NavigationTabBlock(@NonNull GoodsListPageHost host) {
        super(host);
        this.delegate = host;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        tabLayout = new TabLayout(context);
        ((ViewGroup) rootView.findViewById(R.id.layout_navigation_tab)).addView(tabLayout);
    }

    /** Takes out of the page the fragments of an earlier menu that the list no longer holds. */
    public void notifyFragmentsChanged() {
        FragmentManager manager = host.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getId() == R.id.viewpager_content && !fragments.contains(fragment)) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Index of the first bar of the given type, -1 when there is none. */
    public int indexOfType(int type) {
        if (navigationBars != null) {
            for (int i = 0; i < navigationBars.size(); i++) {
                RestMenuResponse.NavigationBar bar = navigationBars.get(i);
                if (bar != null && bar.type == type) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Shows the fragment of the tab at index in the body; an index without a fragment changes nothing. */
    public void selectTab(int index, long poiId) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        currentIndex = index;
        tabLayout.setSelected(index);
        host.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.viewpager_content, fragments.get(index))
                .commitAllowingStateLoss();
    }

    /** A row of tab titles, one per navigation bar; a tap selects that tab. */
    public final class TabLayout extends LinearLayout {

        TabLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void setTabs(List<RestMenuResponse.NavigationBar> bars) {
            removeAllViews();
            for (int i = 0; i < bars.size(); i++) {
                final int index = i;
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setText(titleOf(bars.get(i)));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(index, 0L);
                    }
                });
                addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        void setSelected(int index) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == index);
            }
        }

        private int titleOf(RestMenuResponse.NavigationBar bar) {
            switch (bar == null ? 0 : bar.type) {
                case 1:
                    return R.string.wm_sc_goods_list_tab_goods;
                case 2:
                    return R.string.wm_sc_goods_list_tab_all_goods;
                case 3:
                    return R.string.wm_sc_goods_list_tab_member;
                default:
                    return R.string.wm_sc_goods_list_tab_poi_info;
            }
        }
    }
}
