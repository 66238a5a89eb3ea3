/*
 * Pager adapter that maps each page-type string to a fragment and tab title: "1" gives the
 * send-preview fragment titled titles[1], any other value gives the buy fragment titled titles[0].
 * The two fragments are created once and reused. A null type list is replaced by a new list filled
 * from ComponentIds, and primaryItem stores the page object the pager last made current.
 */
package com.meituan.android.legwork.ui.component.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.legwork.ui.abbase.ABBaseFragment;
import com.meituan.android.legwork.ui.abfragment.BuyHomeFragment;
import com.meituan.android.legwork.ui.abfragment.SendPreviewFragment;
import com.meituan.android.legwork.utils.ComponentIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:组件化
 */
public class ComponentMainPageAdapter extends FragmentPagerAdapter {
    /**
     * Index 0 is the buy tab title and index 1 the pickup-and-delivery tab title; getPageTitle
     * picks by page type.
     */
    private String[] titles = new String[]{"代购", "取送件"};

    private List<String> pageTypes;
    private ABBaseFragment buyHomeFragment;
    private ABBaseFragment sendPreviewFragment;

    public Object primaryItem;

    public ComponentMainPageAdapter(FragmentManager fm, @NonNull List<String> pageTypeList) {
        super(fm);
        this.pageTypes = pageTypeList;
        // Despite the @NonNull annotation, null is handled by loading the types into a fresh list.
        if (pageTypes == null) {
            pageTypes = new ArrayList<>();
            ComponentIds.getInstance().loadPageTypes(pageTypes);
        }
        buyHomeFragment = new BuyHomeFragment();
        sendPreviewFragment = new SendPreviewFragment();
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside the list return null.
        if (i < 0 || i >= pageTypes.size()) {
            return null;
        }
        if (TextUtils.equals("1", pageTypes.get(i))) {
            return sendPreviewFragment;
        } else {
            return buyHomeFragment;
        }
    }

    @Override
    public int getCount() {
        return pageTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions get an empty title instead of null.
        if (position < 0 || position >= pageTypes.size()) {
            return "";
        }
        // For types ["0","1"], position 0 returns titles[0] and position 1 returns titles[1].
        if (TextUtils.equals("1", pageTypes.get(position))) {
            return titles[1];
        }
        return titles[0];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Kept so callers can read which page object is currently shown.
        primaryItem = object;
    }

}
