/*
 * A header cell that inflates a tab bar into a parent: a back button, an order button, a tab strip
 * and a processing-order badge. The host then wires listeners, binds a pager and sets the badge
 * count. init has to run first, because every other method works on the views it caches.
 * bindViewPager builds a TabViewProvider over the pager and titles and hands both to the strip,
 * which then rebuilds its tabs. Each method defers to a PatchProxy patch when one is registered
 * and then skips its own body.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.view.LegworkViewPager;
import com.meituan.android.legwork.ui.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public final class MainTabHeader implements MainTabHeaderView {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Result of an inflate with attachToRoot true, which is the parent itself, so the findViewById
     * calls below search the whole parent.
     */
    private View rootView;
    private ImageView backButton;
    private TextView orderButton;
    private PagerSlidingTabStrip tabStrip;
    private TextView processingCountView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, quickRedirect, false, "c287d05d2219e5c6e6228d15006f4d5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, quickRedirect, false, "c287d05d2219e5c6e6228d15006f4d5c");
            return;
        }
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.legwork_ab_main_tab, parent, true);
        backButton = (ImageView) rootView.findViewById(R.id.legwork_back);
        orderButton = (TextView) rootView.findViewById(R.id.legwork_order);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.legwork_tab_strip);
        processingCountView = (TextView) rootView.findViewById(R.id.processing_order_count_tv);
    }

    @Override
    public void setOnLeftClick(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "45a965c7a1d295c4a3141af52b30a9cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "45a965c7a1d295c4a3141af52b30a9cc");
            return;
        }
        // The left click goes to the back image; the right click below goes to the order text
        // view.
        backButton.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClick(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "b0423d04d810b90daae3d9f7e1c1a3be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "b0423d04d810b90daae3d9f7e1c1a3be");
            return;
        }
        orderButton.setOnClickListener(listener);
    }

    @Override
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "b10ab107a7121f64c492b27faf5df141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "b10ab107a7121f64c492b27faf5df141");
            return;
        }
        // Forwarded to the tab strip, not registered on the pager directly.
        tabStrip.setPageChangeListener(listener);
    }

    @Override
    public void bindViewPager(LegworkViewPager viewPager, @NonNull List<String> tabTitles) {
        if (PatchProxy.isSupport(new Object[]{viewPager, tabTitles}, this, quickRedirect, false, "ca7dce23f4fdaff73c1f9f4ec79a3fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewPager, tabTitles}, this, quickRedirect, false, "ca7dce23f4fdaff73c1f9f4ec79a3fe4");
            return;
        }
        // The binding is done inline on the strip's fields and guarded by the strip's own patch
        // check. Before that, the provider is built under a static patch check on TabViewProvider.
        PagerSlidingTabStrip strip = tabStrip;
        PagerSlidingTabStrip.TabProvider provider;
        if (PatchProxy.isSupport(new Object[]{viewPager, tabTitles}, null, TabViewProvider.quickRedirect, true, "3a12d14a7eae5e8f8455008f4b1f3812", 4611686018427387904L)) {
            provider = (PagerSlidingTabStrip.TabProvider) PatchProxy.accessDispatch(new Object[]{viewPager, tabTitles}, null, TabViewProvider.quickRedirect, true, "3a12d14a7eae5e8f8455008f4b1f3812");
        } else {
            provider = new TabViewProvider(viewPager, tabTitles);
        }
        // Attach the pager to the tab strip and rebuild its tabs
        if (PatchProxy.isSupport(new Object[]{viewPager, provider}, strip, PagerSlidingTabStrip.quickRedirect, false, "c4fb60e34c145d8c1a8f360a4a7d9ae1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewPager, provider}, strip, PagerSlidingTabStrip.quickRedirect, false, "c4fb60e34c145d8c1a8f360a4a7d9ae1");
            // If the strip's binding is patched, the whole method ends here and none of the field
            // assignments below run.
            return;
        }
        strip.pager = viewPager;
        // Callers must set the pager's adapter before binding, or an IllegalStateException is
        // thrown.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The strip's own pageListener is added, not set, so listeners registered on the pager
        // earlier keep receiving events.
        viewPager.addOnPageChangeListener(strip.pageListener);
        strip.tabProvider = provider;
        // The provider has to be set before populateTabs so that the rebuilt tabs come from the
        // new titles.
        strip.populateTabs();
    }

    @Override
    public void setProcessingOrderCount(int orderCount) {
        if (PatchProxy.isSupport(new Object[]{orderCount}, this, quickRedirect, false, "03ca791e61e4b419ed527ead6569efed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderCount}, this, quickRedirect, false, "03ca791e61e4b419ed527ead6569efed");
            return;
        }
        // A zero or negative count hides the badge entirely.
        if (orderCount <= 0) {
            processingCountView.setVisibility(View.GONE);
        } else {
            String text = String.valueOf(orderCount);
            Drawable draw;
            // The badge background is chosen by digit count: 7 uses the one-digit shape, 42 the
            // two-digit shape and 150 the three-digit shape.
            if (orderCount <= 9) {
                draw = processingCountView.getResources().getDrawable(R.drawable.legwork_processing_order_one);
            } else if (orderCount <= 99) {
                draw = processingCountView.getResources().getDrawable(R.drawable.legwork_processing_order_two);
            } else {
                draw = processingCountView.getResources().getDrawable(R.drawable.legwork_processing_order_three);
            }
            processingCountView.setBackground(draw);
            processingCountView.setVisibility(View.VISIBLE);
            // Counts above 99 keep the widest background but show no text, so 150 renders as an
            // empty badge.
            if (orderCount <= 99)
                processingCountView.setText(text);
            else
                processingCountView.setText("");
        }
    }
}
