/*
 * Drives a TabLayout of three sort tabs, in the order multiple sort, sales and price, and tracks
 * the chosen sort in currentSort. Selecting a tab maps its position to a SortType, and
 * notifySortChanged hands that sort's code to the OnPositionSelectedListener. Tab selection does
 * not restyle anything; the highlight follows currentSort only when updateTabs runs, which also
 * shows or hides the whole bar. initViews must run before updateTabs, since it creates the tab
 * items.
 */
package com.sankuai.waimai.store.goods.set.common.viewblock;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.set.common.listener.OnPositionSelectedListener;
import com.sankuai.waimai.store.goods.set.expose.sort.SortType;

public final class ProductSetTabBlock extends BaseBlock {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductSetTabItem multipleSortTab;
    private ProductSetTabItem salesTab;
    /**
     * The price tab is an AvailabilityEvent; its own state decides which price sort applies, and
     * it takes a sortPosition when selected.
     */
    AvailabilityEvent priceTab;
    private TabLayout tabLayout;

    /**
     * Starts as DEFAULT from the constructor; previousSort holds the value before the latest tab
     * event and is compared on reselect.
     */
    SortType currentSort;
    SortType previousSort;

    /**
     * Latched: only updateTabs(true, ...) sets it, and nothing here clears it.
     */
    private boolean enabled;
    public OnPositionSelectedListener listener;

    /**
     * The value sent is currentSort.code, not the tab's position; without a listener nothing
     * happens.
     */
    public static void notifySortChanged(ProductSetTabBlock block) {
        if (PatchProxy.isSupport(new Object[]{}, block, changeQuickRedirect, false, "753cc57216516ef4a1974f04dc4857ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, block, changeQuickRedirect, false, "753cc57216516ef4a1974f04dc4857ae");
            return;
        }
        if (null != block.listener) {
            block.listener.onPositionSelected(block.currentSort.code);
        }
    }

    public ProductSetTabBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6d1a98c2b4111f2050ab0135c0efa904", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6d1a98c2b4111f2050ab0135c0efa904");
            return;
        }
        currentSort = SortType.DEFAULT;
        previousSort = null;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db4de3086a1334baf1f5a45effa37da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db4de3086a1334baf1f5a45effa37da7");
            return;
        }
        super.initViews();
        tabLayout = (TabLayout) rootView;

        multipleSortTab = new ProductSetTabItem(getContext());
        salesTab = new ProductSetTabItem(getContext());
        priceTab = new AvailabilityEvent(getContext());
        // Clearing first keeps exactly three tabs at positions 0, 1 and 2, which the switch in
        // onTabSelected relies on.
        tabLayout.removeAllTabs();

        multipleSortTab.setTitle(getContext().getString(R.string.wm_sc_common_sort_multiple));
        salesTab.setTitle(getContext().getString(R.string.wm_sc_common_sales_count));
        priceTab.setTitle(getContext().getString(R.string.wm_sc_common_price_title));

        // All three start unselected; no highlight appears until updateTabs runs.
        multipleSortTab.setUnselectedStyle();
        salesTab.setUnselectedStyle();
        priceTab.setUnselectedStyle();
        tabLayout.addTab(tabLayout.newTab().setCustomView(multipleSortTab.getView()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(salesTab.getView()));
        tabLayout.addTab(tabLayout.newTab().setCustomView(priceTab.getView()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.isSupport(new Object[]{tab}, this, quickRedirect, false, "e75e513e7b3d457f59592505b8ee4c4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, quickRedirect, false, "e75e513e7b3d457f59592505b8ee4c4d");
                    return;
                }
                // Example: tapping the second tab (position 1) sets SALE_NUM_DOWN, position 2
                // takes whatever sort the price tab reports, and any other position, including 0,
                // falls back to DEFAULT.
                previousSort = currentSort;
                switch (tab.getPosition()) {
                    case 1:
                        currentSort = SortType.SALE_NUM_DOWN;
                        break;
                    case 2:
                        currentSort = priceTab.getSortType();
                        break;
                    default:
                        currentSort = SortType.DEFAULT;
                        break;
                }
                // Selection always notifies, even if the new sort equals the old one.
                notifySortChanged(ProductSetTabBlock.this);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Only tab.getPosition() 2 recomputes the sort, from the price tab's own state. The listener hears
            // about it only when the sort actually changed.
            public void onTabReselected(TabLayout.Tab tab) {
                if (PatchProxy.isSupport(new Object[]{tab}, this, quickRedirect, false, "0722221943b44952aa45088c49c45592", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, quickRedirect, false, "0722221943b44952aa45088c49c45592");
                    return;
                }
                previousSort = currentSort;
                if (tab.getPosition() == 2) {
                    currentSort = priceTab.getSortType();
                }
                if (currentSort == previousSort) {
                    return;
                }
                notifySortChanged(ProductSetTabBlock.this);
            }
        });
    }

    /**
     * Because enabled only ever turns on, updateTabs(true, p) followed by updateTabs(false, p)
     * keeps the bar visible; it stays hidden only while no call has passed true.
     */
    public final void updateTabs(boolean enable, int sortPosition) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0, sortPosition}, this, changeQuickRedirect, false, "eff864b929a7ede9712a937879e9bb40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0, sortPosition}, this, changeQuickRedirect, false, "eff864b929a7ede9712a937879e9bb40");
            return;
        }
        if (enable) {
            enabled = enable;
        }
        if (!enabled) {
            setVisible(false);
            return;
        }
        setVisible(true);
        // Both up and down variants of a sort map to the same tab, any other sort clears all three
        // highlights, and sortPosition matters only for the price tab.
        switch (currentSort) {
            case DEFAULT: {
                multipleSortTab.setSelectedStyle();
                salesTab.setUnselectedStyle();
                priceTab.setUnselectedStyle();
            }
            break;
            case PRICE_UP:
            case PRICE_DOWN: {
                multipleSortTab.setUnselectedStyle();
                salesTab.setUnselectedStyle();
                priceTab.setSelectedStyle(sortPosition);
            }
            break;
            case SALE_NUM_UP:
            case SALE_NUM_DOWN: {
                multipleSortTab.setUnselectedStyle();
                salesTab.setSelectedStyle();
                priceTab.setUnselectedStyle();
            }
            break;
            default: {
                multipleSortTab.setUnselectedStyle();
                salesTab.setUnselectedStyle();
                priceTab.setUnselectedStyle();
            }
        }
    }
}
