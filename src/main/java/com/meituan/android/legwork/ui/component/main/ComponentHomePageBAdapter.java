/*
 * Pager adapter for the home page whose pages follow the type list from ComponentIds, with type
 * "1" showing the send-map fragment and any other value the buy fragment. Both fragments are built
 * once in the constructor and handed out again on every getItem call. The public fragments list
 * holds the same two instances, ordered by the first type only, and primaryItem records the page
 * object the pager last reported as current.
 */
package com.meituan.android.legwork.ui.component.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.legwork.ui.abfragment.LegworkHomePageFragment;
import com.meituan.android.legwork.ui.abfragment.NewBuyHomeFragment;
import com.meituan.android.legwork.ui.abfragment.SendMapFragment;
import com.meituan.android.legwork.utils.ComponentIds;

import java.util.ArrayList;
import java.util.List;

public class ComponentHomePageBAdapter extends FragmentPagerAdapter {

    private List<String> pageTypes;
    private SendMapFragment sendMapFragment;
    private NewBuyHomeFragment newBuyHomeFragment;

    public List<Fragment> fragments = new ArrayList<>();
    public Object primaryItem;

    public ComponentHomePageBAdapter(FragmentManager fm, LegworkHomePageFragment.PageScrollListener homePageListener) {
        super(fm);
        // The type list must hold at least one entry, since get(0) is read below.
        pageTypes = ComponentIds.getInstance().getHomePageTypes();
        sendMapFragment = new SendMapFragment();
        sendMapFragment.homePageListener = homePageListener;
        newBuyHomeFragment = new NewBuyHomeFragment();
        // Only the first type decides this order: ["1","0"] gives [send, buy], while ["0","1"] or
        // ["2"] puts buy first.
        if (TextUtils.equals("1", pageTypes.get(0))) {
            fragments.add(sendMapFragment);
            fragments.add(newBuyHomeFragment);
        } else {
            fragments.add(newBuyHomeFragment);
            fragments.add(sendMapFragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        // Out-of-range positions yield null instead of throwing.
        if (i < 0 || i >= pageTypes.size()) {
            return null;
        }
        if (TextUtils.equals("1", pageTypes.get(i))) {
            return sendMapFragment;
        } else {
            return newBuyHomeFragment;
        }
    }

    @Override
    public int getCount() {
        // Count follows the type list, not the fragments list.
        return pageTypes.size();
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Kept so callers can read which page object is currently shown.
        primaryItem = object;
    }


}
