/*
 * Builds a category navigation made of a scrollable row of tabs tied to a ViewPager and a dropdown
 * arrow that opens a grid of all categories. TitleIndicatorHolder puts the tab strip into a
 * container and, once laid out, reports whether every tab fits; arrowVisibilityListener then hides
 * or shows the arrow. Clicking the arrow toggles coverIndicator and fills CategoryGridAdapter from
 * the shared tabInfos list; tapping a cell closes the grid and moves viewPager to that index.
 * initView must run before the arrow, grid, hide or show are used, and tabInfos and viewPager must
 * be set before the grid opens. Most methods first ask PatchProxy whether to dispatch the call
 * elsewhere and skip their own body when it does.
 */
package com.sankuai.waimai.store.goods.set.polymerize.viewblock;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.newwidgets.indicator.SCTitleWithIndicator2;
import com.sankuai.waimai.store.newwidgets.indicator.TabInfo;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合组件中左右分类导航 以及 页签分类列表
 */
public final class CategoryIndicatorBlock extends BaseBlock {
    /**
     * Shared by every instance. When PatchProxy.isSupport accepts a call through it,
     * accessDispatch handles the call and the method body below is not run.
     */
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Abstraction over the tab strip; TitleIndicatorHolder below is the implementation in this
     * file.
     */
    TabIndicator tabIndicator;

    /**
     * Serves as both the toggle for the category grid and, together with its container, the
     * element that is hidden when all tabs fit on screen.
     */
    ImageView changeIndicatorArrow;

    View changeIndicatorArrowContainer;
    ViewGroup tabIndicatorContainer;
    private GridView categoriesGrid;
    /**
     * Both rotations use setFillAfter(true), so the arrow keeps its flipped angle for as long as
     * the grid stays open.
     */
    private Animation rotateDownAnimation;
    private Animation rotateUpAnimation;

    /**
     * Overlay that holds the category grid. Its visibility is the only record of whether the grid
     * is open, and the arrow click handler reads it to decide between opening and closing.
     */
    View coverIndicator;
    CategoryGridAdapter categoryAdapter;

    /**
     * Receives the index of a tapped grid cell, so it must be set before any cell can be tapped.
     */
    ViewPager viewPager;

    /**
     * Must be in the same order as the pager pages, because getTabInfo indexes it by tab position
     * and a grid cell passes its index straight to the pager. A null or empty list opens an empty
     * grid.
     */
    List<TabInfo> tabInfos;

    /**
     * Built in the constructor and meant to be handed to TabIndicator.bindVisibilityListener; it
     * shows or hides the arrow views.
     */
    ArrowVisibilityListener arrowVisibilityListener;

    /**
     * Supplied by the caller and added to the tab strip by TitleIndicatorHolder, so tab selections
     * reach the caller.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Lets the block feed tab data to a tab strip and learn, after layout, whether the tabs
     * overflow.
     */
    public interface TabIndicator {
        void setTabData(List<TabInfo> tabData);

        void bindVisibilityListener(ArrowVisibilityListener listener);
    }

    /**
     * Wraps an SCTitleWithIndicator2 created inside a given container. The constructor both builds
     * and wires the strip, so one instance should be made per container.
     */
    public static final class TitleIndicatorHolder implements CategoryIndicatorBlock.TabIndicator {
        public static ChangeQuickRedirect quickRedirect;
        SCTitleWithIndicator2 indicator;

        public TitleIndicatorHolder(@NonNull ViewGroup container, ViewPager viewPager, TabLayout.OnTabSelectedListener tabSelectedListener) {
            Object[] objArr = {container, viewPager, tabSelectedListener};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80cf0c24dbc9bac660328a5dc8602a8c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80cf0c24dbc9bac660328a5dc8602a8c");
                return;
            }
            // Added with MATCH_PARENT in both directions, so the strip fills the container that
            // the block finds as sc_tab_indicator_container.
            indicator = new SCTitleWithIndicator2(container.getContext());
            container.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            indicator.setEnableScroll(true);
            indicator.setIndicatorColor(Color.parseColor("#FF6363"));
            indicator.setCurrentPosition(0);
            // The highlighted box is 28dp tall and 80dp wide; at a density of 2 that is 56 by 160
            // pixels.
            indicator.setIndicatorHeight(DensityUtil.dip2px(container.getContext(), 28.0f));
            indicator.setIndicatorWidth(DensityUtil.dip2px(container.getContext(), 80.0f));
            indicator.setTextColors(Color.parseColor("#666666"), Color.WHITE);
            // Registration is skipped when there is no TabLayout, and in that case the caller's
            // listener gets no selection events.
            if (indicator.getTabLayout() != null) {
                indicator.getTabLayout().addOnTabSelectedListener(tabSelectedListener);
            }
            // Links page changes and tab selection in both directions, which is how grid clicks
            // that move the pager also move the highlighted tab.
            indicator.setupWithViewPager(viewPager);
        }

        @Override
        public void setTabData(@NonNull List<TabInfo> tabData) {
            Object[] objArr = {tabData};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d18228026d2d3566ca8a3e9dced27b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d18228026d2d3566ca8a3e9dced27b1");
            } else {
                // Passes the list straight through; the grid reads the block's own tabInfos, so
                // the caller keeps both in step.
                indicator.setTabData(tabData);
            }
        }

        @Override
        public void bindVisibilityListener(final ArrowVisibilityListener listener) {
            Object[] objArr = {listener};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72fec17a37f5094a0748379d4c61889e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72fec17a37f5094a0748379d4c61889e");
                return;
            }
            // Deferred with post so that the width is read on a later main-thread pass, after the
            // tabs just set have had a chance to be measured.
            indicator.getTabLayout().post(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    boolean fits = false;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15072be7c0bd3613ac009e02a642f1eb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15072be7c0bd3613ac009e02a642f1eb");
                        return;
                    }
                    if (listener != null) {
                        // true when all tabs fit into the screen width minus 52dp
                        int indicatorWidth = TitleIndicatorHolder.this.indicator.getInnerMeasureWidth();
                        // Example: a 1080px screen at density 3 gives 1080 − 156 = 924px; an inner
                        // width of 900 makes fits true and the arrow is hidden, while 1000 makes
                        // it false.
                        int lwidth = DensityUtil.getScreenWidth(TitleIndicatorHolder.this.indicator.getContext()) - DensityUtil.dip2px(TitleIndicatorHolder.this.indicator.getContext(), 52.0f);
                        LogUtil2.d("===", "indicator=%d,lwidth=%d", indicatorWidth, lwidth);
                        if (indicatorWidth <= lwidth) {
                            fits = true;
                        }
                        // Called exactly once per bind with the result of the check; a null
                        // listener means no measurement is done at all.
                        listener.onVisibilityChanged(fits);
                    }
                }
            });
        }
    }

    /**
     * The flag passed here means that every tab fits within the available width, not that the
     * arrow should be visible.
     */
    public interface ArrowVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Only stores the listeners; views are looked up later in initView, so the arrow fields are
     * null until then.
     */
    public CategoryIndicatorBlock(@NonNull Context context, TabLayout.OnTabSelectedListener tabSelectedListener) {
        super(context);
        Object[] objArr = {context, tabSelectedListener};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5518f266521fd6908eb10431a7a5736f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5518f266521fd6908eb10431a7a5736f");
            return;
        }
        this.arrowVisibilityListener = new ArrowVisibilityListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onVisibilityChanged(boolean visible) {
                Object[] objArr = {visible ? (byte) 1 : 0};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa0e5b1e2d211fa250cee9486f20d8e0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa0e5b1e2d211fa250cee9486f20d8e0");
                } else if (visible) {
                    ViewVisibilityUtil.hide(new View[]{changeIndicatorArrow, changeIndicatorArrowContainer});
                } else {
                    ViewVisibilityUtil.show(new View[]{changeIndicatorArrow, changeIndicatorArrowContainer});
                }
            }
        };
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb2edcedbc395a95d821be2b1834cae8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb2edcedbc395a95d821be2b1834cae8");
            return;
        }
        // The base class is initialised first, because findView below looks views up through it.
        super.initView();
        this.tabIndicatorContainer = (ViewGroup) findView(R.id.sc_tab_indicator_container);
        this.changeIndicatorArrow = (ImageView) findView(R.id.sc_change_indicator_arrow);
        // Arrow drawn from a 12 by 7 dimension pair, pointing down; the rotation animations flip
        // it upward while the grid is open.
        this.changeIndicatorArrow.setImageDrawable(ArrowDrawableFactory.create(this.changeIndicatorArrow.getContext(), R.dimen.wm_sc_common_dimen_12, R.dimen.wm_sc_common_dimen_7, R.color.wm_sg_color_FC6467, ArrowDrawableFactory.ArrowDirection.DOWN));
        this.changeIndicatorArrowContainer = findView(R.id.sc_change_indicator_arrow_container);
        this.coverIndicator = findView(R.id.sc_cover_indicator_inc);
        this.categoriesGrid = (GridView) findView(R.id.gridview_all_categories);
        this.categoryAdapter = new CategoryGridAdapter(getContext());
        this.categoriesGrid.setAdapter(this.categoryAdapter);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5f on both axes the arrow spins
        // about its own centre for 100ms.
        this.rotateDownAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        this.rotateDownAnimation.setDuration(100);
        this.rotateDownAnimation.setFillAfter(true);
        this.rotateUpAnimation = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        this.rotateUpAnimation.setDuration(100);
        this.rotateUpAnimation.setFillAfter(true);
        this.changeIndicatorArrow.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View it) {
                Object[] objArr = {it};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6319818c051c778f37ce0909ed1779dc", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6319818c051c778f37ce0909ed1779dc");
                    return;
                }
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = redirectPatch;
                if (PatchProxy.isSupport(objArr2, CategoryIndicatorBlock.this, changeQuickRedirect2, false, "9e9ec6405ffa750329505a792fc29646", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, CategoryIndicatorBlock.this, changeQuickRedirect2, false, "9e9ec6405ffa750329505a792fc29646");
                } else if (coverIndicator.getVisibility() == View.VISIBLE) {
                    hideCategories();
                } else {
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = redirectPatch;
                    if (PatchProxy.isSupport(objArr3, CategoryIndicatorBlock.this, changeQuickRedirect3, false, "d11668c54e1cc03827b0de99e3d03f74", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, CategoryIndicatorBlock.this, changeQuickRedirect3, false, "d11668c54e1cc03827b0de99e3d03f74");
                        return;
                    }
                    // Order for opening: flip the arrow, refill the grid from the current
                    // tabInfos, then reveal the cover, so the grid is filled before it appears.
                    rotateArrow(true);
                    categoryAdapter.setCategories(tabInfos);
                    ViewVisibilityUtil.show(new View[]{coverIndicator});
                }
            }
        });
        // Tapping the dimmed cover outside the cells closes the grid in the same way as tapping
        // the arrow again.
        this.coverIndicator.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View it) {
                Object[] objArr = {it};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "575a30f30472a3f61d802391b3fc65a8", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "575a30f30472a3f61d802391b3fc65a8");
                } else {
                    hideCategories();
                }
            }
        });
    }

    /**
     * true plays the 0→180° turn used when opening, false the 180→0° turn used when closing.
     */
    void rotateArrow(boolean showCategories) {
        Object[] objArr = {showCategories ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84325ea118285c3c1baf893b12b0723c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84325ea118285c3c1baf893b12b0723c");
            return;
        }
        // Clears any running or held animation so that the new rotation starts cleanly from its
        // own start angle.
        this.changeIndicatorArrow.clearAnimation();
        if (showCategories) {
            this.changeIndicatorArrow.startAnimation(this.rotateDownAnimation);
        } else {
            this.changeIndicatorArrow.startAnimation(this.rotateUpAnimation);
        }
    }

    /**
     * Closes the grid: turns the arrow back, empties the adapter, then hides the cover. Used by
     * the arrow, the cover and every grid cell.
     */
    void hideCategories() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4c183cdb9977ab1cd27fc37a8442b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4c183cdb9977ab1cd27fc37a8442b9e");
            return;
        }
        rotateArrow(false);
        // Null empties the grid list, since setCategories clears first and adds nothing for an
        // empty input.
        this.categoryAdapter.setCategories(null);
        ViewVisibilityUtil.hide(this.coverIndicator);
    }

    public final TabInfo getTabInfo(TabLayout.Tab position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf3e7507c39df165ec97d4fdcb42436b", 4611686018427387904L)) {
            return (TabInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf3e7507c39df165ec97d4fdcb42436b");
        } else if (position != null) {
            // The tab's position is the index into tabInfos. A null tab yields null.
            return CollectionUtils2.get(this.tabInfos, position.getPosition());
        } else {
            return null;
        }
    }

    @Override
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39480820ad76502a513aa8fea1288baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39480820ad76502a513aa8fea1288baa");
        } else {
            ViewVisibilityUtil.hide(this.changeIndicatorArrow, this.changeIndicatorArrowContainer, this.tabIndicatorContainer);
        }
    }

    @Override
    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55e41e86984f70738d7c4c27833df4e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55e41e86984f70738d7c4c27833df4e4");
            return;
        }
        ViewVisibilityUtil.show(new View[]{this.changeIndicatorArrow, this.changeIndicatorArrowContainer, this.tabIndicatorContainer});
    }

    /**
     * Inner class so that cell clicks can reach hideCategories and viewPager on the enclosing
     * block.
     */
    public final class CategoryGridAdapter extends BaseAdapter {
        public static ChangeQuickRedirect quickRedirect;
        private List<TabInfo> categories;
        private int selectedColor;
        private int unselectedColor;
        private int padding;

        public CategoryGridAdapter(Context context) {
            Object[] objArr = {CategoryIndicatorBlock.this, context};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5cfec734270224ff2726f5a0f2e2b996", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5cfec734270224ff2726f5a0f2e2b996");
                return;
            }
            this.categories = new ArrayList<>();
            // −1 is 0xFFFFFFFF, opaque white, used for the text of a highlighted cell.
            this.selectedColor = -1;
            // Gray for normal cells; if parsing fails, the fallback −16777216 (0xFF000000) gives
            // black.
            this.unselectedColor = ColorUtil.parseColor("#666666", -16777216);
            this.padding = DensityUtil.dip2px(context, 5.0f);
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not reach the grid until this is called again.
         */
        public final void setCategories(List<TabInfo> categories2) {
            Object[] objArr = {categories2};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb3c6ff20355a3be838f03d17f953a5e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb3c6ff20355a3be838f03d17f953a5e");
                return;
            }
            this.categories.clear();
            if (!CollectionUtils2.isEmpty(categories2)) {
                this.categories.addAll(categories2);
            }
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9217271c98910962ffcfdf608edc02c5", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9217271c98910962ffcfdf608edc02c5")).intValue();
            }
            // Count comes from the adapter's own copy, so it is 0 after hideCategories.
            return CollectionUtils2.size(this.categories);
        }

        @Override
        public final Object getItem(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b20b5d47fb29bf71fce5c2847880969", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b20b5d47fb29bf71fce5c2847880969");
            }
            return CollectionUtils2.get(this.categories, position);
        }

        @Override
        public final long getItemId(int position) {
            // The position is used as the id, because the items carry no id of their own.
            return (long) position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75ba6cc94fa61c432cf2d6c4d3628ada", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75ba6cc94fa61c432cf2d6c4d3628ada");
            }
            TextView tv = null;
            if (convertView == null) {
                TextView created = new TextView(parent.getContext());
                created.setGravity(Gravity.CENTER);
                created.setTextSize(14.0f);
                created.setSingleLine(true);
                created.setMaxEms(6);
                created.setEllipsize(TextUtils.TruncateAt.END);
                created.setPadding(this.padding, this.padding, this.padding, this.padding);
                created.setTag(created);
                tv = created;
            } else {
                tv = (TextView) convertView.getTag();
            }
            Object[] objArr2 = {tv, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2b3cde037e099c18c13c730c2b82d800", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2b3cde037e099c18c13c730c2b82d800");
            } else {
                // Fetched by position from the adapter's copy; when no entry is found, the cell is
                // returned without any new text, colours or click listener.
                TabInfo tabInfo = CollectionUtils2.get(this.categories, position);
                if (tabInfo != null) {
                    tv.setText(tabInfo.title);
                    // A highlighted entry gets white bold text on the selected background, and any
                    // other entry gets gray regular text on the unselected background; both
                    // branches set every style, so recycled cells never keep old styling.
                    if (tabInfo.highlighted) {
                        tv.setTextColor(this.selectedColor);
                        tv.getPaint().setFakeBoldText(true);
                        tv.setBackgroundResource(R.drawable.wm_sc_all_categories_selected);
                    } else {
                        tv.setTextColor(this.unselectedColor);
                        tv.getPaint().setFakeBoldText(false);
                        tv.setBackgroundResource(R.drawable.wm_sc_all_categories_unselected);
                    }
                    // Replaced on every bind, so a recycled cell always acts on its current
                    // position rather than an earlier one.
                    tv.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onClick(View v) {
                            Object[] objArr = {v};
                            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d01c11b77537e52325f52c84b7a0f68c", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d01c11b77537e52325f52c84b7a0f68c");
                                return;
                            }
                            // The grid is closed before the page change, so the arrow flips back
                            // while the pager moves to the page that matches the cell index.
                            hideCategories();
                            CategoryIndicatorBlock.this.viewPager.setCurrentItem(position);
                        }
                    });
                }
            }
            return tv;
        }
    }
}
