/*
 * Shows a horizontal row of text tabs, each inflated from a layout holding a title and an
 * indicator, and keeps one of them styled as selected. setTabs rebuilds the row from an array of
 * titles and styles the first tab. A tap reaches setSelectTab through the shared click listener,
 * which finds the tapped tab's TabHolder in the view tag, then restyles the tabs and notifies the
 * listener. The tabs list follows the child views in order, and each holder's index is kept equal
 * to its position in it. updateTabStyle moves the bold text and the visible indicator from the
 * previous selectedTab to the new one.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailTabLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same order as the child views; each holder's index equals its position here.
     */
    private List<TabHolder> tabs;
    /**
     * The tab currently styled as selected; it is null before the first selection and after
     * removeAllTabs.
     */
    private TabHolder selectedTab;
    @Nullable
    private OnTabSelectListener tabSelectListener;
    /**
     * One listener shared by every tab view; it reads the TabHolder from the view's tag.
     */
    private View.OnClickListener tabClickListener;

    /**
     * Holds one tab's views and its position; the private constructor means only code inside this
     * layout can create one.
     */
    public final class TabHolder {
        public View tabView;
        public TextView titleText;
        public int index;
        public ImageView indicator;

        private TabHolder() {}
    }

    public interface OnTabSelectListener {

        void onTabSelected(int position, View tab);
    }

    public GoodsDetailTabLayout(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "729f070f27ae9ad335a80dc2ee79387a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "729f070f27ae9ad335a80dc2ee79387a");
        }
    }

    public GoodsDetailTabLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17b6aa9b9949d377fbbb78180b1a43fb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17b6aa9b9949d377fbbb78180b1a43fb");
        }
    }

    public GoodsDetailTabLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2dfbe811a954fce80defa889e34549c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2dfbe811a954fce80defa889e34549c");
            return;
        }
        this.tabs = new ArrayList<>();
        this.tabClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "537204e429fc0a4c45a10c66d1498565", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "537204e429fc0a4c45a10c66d1498565");
                    return;
                }
                // Goes through setSelectTab, so a tap both restyles the tabs and notifies the
                // listener.
                GoodsDetailTabLayout.this.setSelectTab(((TabHolder) view.getTag()).index);
            }
        };
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTabs(String[] strArr) {
        Object[] objArr = {strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88aff1936c0e315ae0f77cf995b62be6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88aff1936c0e315ae0f77cf995b62be6");
        } else if (strArr != null && strArr.length != 0) {
            removeAllTabs();
            for (int i = 0; i < strArr.length; i++) {
                // Appending at tabs.size() keeps the indexes contiguous even when addTab skips an
                // empty title: the titles A, "", B give tabs 0 and 1.
                addTab(this.tabs.size(), strArr[i]);
            }
            // Styles tab 0 directly, so tabSelectListener is not told about this first selection.
            updateTabStyle(0);
        }
    }

    public void setSelectTab(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ac91ebf7f78abe28f6413b08653b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ac91ebf7f78abe28f6413b08653b25");
            return;
        }
        updateTabStyle(i);
        if (this.tabSelectListener != null) {
            // Reports the selectedTab that updateTabStyle has just set, so the position passed on
            // equals i.
            this.tabSelectListener.onTabSelected(this.selectedTab.index, this.selectedTab.tabView);
        }
    }

    public final void addTab(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a2542c7b08e66483e50ffecf045a1ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a2542c7b08e66483e50ffecf045a1ed");
            return;
        }
        // A null or empty title adds nothing and shifts no indexes.
        if (!TextUtils.isEmpty(str)) {
            TabHolder tab = createTabHolder(i);
            tab.tabView.setTag(tab);
            tab.titleText.setText(str);
            tab.tabView.setOnClickListener(this.tabClickListener);
            // The same position i is used for the child views and for the list, so both stay in
            // the same order.
            addView(tab.tabView, i);
            this.tabs.add(i, tab);
            // Tabs after the insertion point move right by one: inserting at 1 among tabs 0, 1, 2
            // gives the old tabs 1 and 2 the indexes 2 and 3.
            for (int i2 = i + 1; i2 < this.tabs.size(); i2++) {
                this.tabs.get(i2).index++;
            }
        }
    }

    public void setTabSelectable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "665bfa72b26c93cd845c74affcb3694b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "665bfa72b26c93cd845c74affcb3694b");
            return;
        }
        for (TabHolder next : this.tabs) {
            // Only affects the tabs present now; tabs added later are clickable again, because
            // setOnClickListener in addTab makes a view clickable.
            next.tabView.setClickable(z);
        }
    }

    private TabHolder createTabHolder(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82429eead84630ac07a4e2103f0addd1", 4611686018427387904L)) {
            return (TabHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82429eead84630ac07a4e2103f0addd1");
        }
        TabHolder holder = new TabHolder();
        holder.index = i;
        // Inflated with this layout as parent for its layout params but not attached, so addTab
        // chooses where the view goes.
        holder.tabView = LayoutInflater.from(getContext()).inflate(R.layout.wm_restaurant_goods_detail_tab, this, false);
        holder.titleText = (TextView) holder.tabView.findViewById(R.id.tab_text);
        holder.indicator = (ImageView) holder.tabView.findViewById(R.id.tab_indicator);
        return holder;
    }

    public final void removeAllTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c86b5761215e39e2a035e805716023f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c86b5761215e39e2a035e805716023f");
            return;
        }
        this.tabs.clear();
        removeAllViews();
        // Cleared so that updateTabStyle does not restyle a view that has been removed.
        this.selectedTab = null;
    }

    public int getTabCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "062ff1168861bd35499cd33e5d6523b5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "062ff1168861bd35499cd33e5d6523b5")).intValue();
        }
        // Counts the list rather than the child views.
        return this.tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.tabSelectListener = onTabSelectListener;
    }

    public final void updateTabStyle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71930125e29f17de2569fdf2bb3689e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71930125e29f17de2569fdf2bb3689e7");
            return;
        }
        // The previous tab goes back to normal weight with 0xFF666666 text. Its indicator becomes
        // INVISIBLE, so it keeps its space.
        if (this.selectedTab != null) {
            this.selectedTab.titleText.setTypeface(Typeface.defaultFromStyle(0));
            this.selectedTab.indicator.setVisibility(View.INVISIBLE);
            this.selectedTab.titleText.setTextColor(-10066330);
        }
        // i must be a valid position in tabs; the new tab gets bold text in 0xFF333333 and a
        // visible indicator.
        this.tabs.get(i).titleText.setTypeface(Typeface.defaultFromStyle(1));
        this.tabs.get(i).titleText.setTextColor(-13421773);
        this.tabs.get(i).indicator.setVisibility(View.VISIBLE);
        this.selectedTab = this.tabs.get(i);
    }
}
