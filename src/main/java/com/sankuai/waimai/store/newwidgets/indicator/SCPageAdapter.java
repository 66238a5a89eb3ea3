package com.sankuai.waimai.store.newwidgets.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of the tabs' pages: each tab's fragment (TabInfo.getFragment), its title the tab's. Each
 * time a page is put in the pager, the bind listener hears it; a tab marked needReload is put in
 * again once the adapter is told of a change.
 */
public class SCPageAdapter extends FragmentPagerAdapter {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hears each page the pager puts in, with its tab and position.
     */
    public interface OnFragmentBindListener {
        void onBind(TabInfo tabInfo, int position, Fragment fragment);
    }

    public final List<TabInfo> tabInfos = new ArrayList<>();
    public OnFragmentBindListener fragmentBindListener;

    public SCPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return position < 0 || position >= tabInfos.size() ? null : tabInfos.get(position).getFragment();
    }

    @Override
    public long getItemId(int position) {
        // a new list of tabs brings new fragments: the pager must not take the old ones back
        return System.identityHashCode(tabInfos.get(position));
    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfos.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        TabInfo tabInfo = tabInfos.get(position);
        tabInfo.needReload = false;
        if (fragmentBindListener != null && item instanceof Fragment) {
            fragmentBindListener.onBind(tabInfo, position, (Fragment) item);
        }
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.fragment == object && !tabInfo.needReload) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }
}
