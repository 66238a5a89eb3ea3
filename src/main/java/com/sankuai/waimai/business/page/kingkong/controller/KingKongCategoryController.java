/*
 * Drives a two-list category bar: a category list and a sub-category list showing the same
 * ChannelSubCategory items, kept on one selection and scroll position, plus a sticky view whose
 * top margin tracks the page's collapse. The recycler views, adapters, divider and stickyView must
 * be assigned before updateCategories, which loads the items, selects the requested code and
 * scrolls both lists to it. onScrollOffsetChanged then maps each page offset onto icon sizes,
 * padding, alpha, scale and the sticky margin. Listener classes reach the controller's state
 * through the static helpers.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.adapter.BaseCategoryAdapter;
import com.sankuai.waimai.business.page.kingkong.adapter.BaseCategoryAdapter.CategoryViewHolder;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongCategoryAdapter;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏控制器，负责导航栏滚动逻辑
 */
public final class KingKongCategoryController {
    /**
     * Hot-patch hook read by every PatchProxy check below; when a patch claims a method, its body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private KingKongActivity activity;
    public Context context;

    /**
     * 15dp and 5dp in pixels; together they bound the first collapse stage, offsets from
     * -paddingLarge to -(paddingLarge + paddingSmall).
     */
    int paddingLarge;
    private int paddingSmall;
    /**
     * Base icon sizes, 55dp for the selected icon and 50dp for the category image, shrunk during
     * the first collapse stage.
     */
    private int iconSizeLarge;
    private int iconSizeSmall;
    /**
     * Title scale at full collapse: 1.05 at screen density up to 2, 1.08 above.
     */
    private float scaleFactor;
    /**
     * Last offset handled, so an identical repeated offset is ignored.
     */
    private int lastScrollOffset;
    /**
     * Collapse distance in pixels, measured from a title view's top; 0 means not measured yet,
     * which disables the clamp check and makes isStickyAtTop false.
     */
    int maxScrollOffset;

    public StatisticsRecyclerView subCategoryRecyclerView;
    public StatisticsRecyclerView categoryRecyclerView;
    public KingKongCategoryAdapter subCategoryAdapter;
    public KingKongCategoryAdapter categoryAdapter;
    public View divider;
    public View stickyView;

    /**
     * Logged by the statistics callbacks with every exposure and click.
     */
    private long categoryCode;

    /**
     * Holds the very list passed to updateCategories; the statistics callbacks and click listener
     * index into it.
     */
    private List<ChannelSubCategory> subCategories;
    private long selectedCode;
    /**
     * Static, so one flag is shared by every controller; click events log status 2 while it is
     * set, and each accepted item click clears it.
     */
    public static boolean clickPending;

    public KingKongCategoryController(final KingKongActivity activity, long categoryCode) {
        // When a patch takes the constructor, none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{activity, Long.valueOf(categoryCode)}, this, patchRedirect, false,
                "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, Long.valueOf(categoryCode)}, this, patchRedirect, false,
                    "");
            return;
        }
        this.activity = activity;
        this.context = this.activity.context;
        this.categoryCode = categoryCode;

        final Resources resource = context.getResources();
        paddingLarge = DisplayUtils.dp2px(context, 15f);
        paddingSmall = DisplayUtils.dp2px(context, 5f);
        iconSizeLarge = DisplayUtils.dp2px(context, 55f);
        iconSizeSmall = DisplayUtils.dp2px(context, 50f);
        // Example: density 2.0 picks 1.05, density 3.0 picks 1.08.
        if (resource.getDisplayMetrics().density <= 2f) {
            scaleFactor = 1.05f;
        } else {
            scaleFactor = 1.08f;
        }
    }

    /**
     * 更新所有分类
     */
    public final void updateCategories(ArrayList<ChannelSubCategory> subCates, long code) {
        if (PatchProxy.isSupport(new Object[]{subCates, Long.valueOf(code)}, this, patchRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subCates, Long.valueOf(code)}, this, patchRedirect, false,
                    "");
            return;
        }
        // Stored before the list check, so it keeps the requested code even when the list is
        // empty.
        this.selectedCode = code;
        if (!ListUtils.isEmpty(subCates)) {
            subCategories = subCates;
            //刷新分类列表
            categoryAdapter.setCategories(subCategories);
            // Linear search for the first item whose code matches; with no match, position stays 0
            // and the first item is selected. Example: codes [10, 20, 30] with code 20 give
            // position 1.
            int position = 0;
            int counter = 0;
            for (ChannelSubCategory subCate : subCates) {
                if (subCate.code == selectedCode) {
                    position = counter;
                    break;
                }
                counter++;
            }
            // Both adapters get the list before selectCategory, because that call sets the
            // selected position on each and rebinds them.
            subCategoryAdapter.setCategories(subCategories);
            //两个列表中都选中当前分类
            selectCategory(position);
            //显示分隔视图并滚动到选中位置
            divider.setVisibility(View.VISIBLE);
            categoryRecyclerView.scrollToPosition(position);
            subCategoryRecyclerView.scrollToPosition(position);
        } else {
            // Clears the list object kept from the previous call, so afterwards isValidPosition
            // rejects every position.
            if (subCategories != null) {
                subCategories.clear();
            }
            categoryAdapter.setCategories(null);
            categoryAdapter.notifyDataSetChanged();

            subCategoryAdapter.setCategories(null);
            subCategoryAdapter.notifyDataSetChanged();
            divider.setVisibility(View.GONE);
        }

        // Runs 2 seconds later in both branches. It checks the category list's exposure only while
        // the context is an Activity that is not finishing, and swallows any exception from the
        // check.
        categoryRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    try {
                        categoryRecyclerView.checkExposure();
                    } catch (Exception e) {
                    }
                }
            }
        }, 2000);
    }

    /**
     * 滚动偏移量改变
     *
     * @param scrollOffset 偏移量
     */
    public final void onScrollOffsetChanged(int scrollOffset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollOffset)}, this, patchRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scrollOffset)}, this, patchRedirect, false,
                    "");
            return;
        }
        // 获取默认占位View的marginTop，保证其可以在[0, -maxScrollOffset]之间改变。
        int topMargin = getOffsetOf(stickyView);

        //如果没有分类列表、offset没有变化或者通过代码滑动大于滑动的范围， 不处理
        if (subCategoryRecyclerView == null || scrollOffset == topMargin ||
                lastScrollOffset == scrollOffset || (maxScrollOffset != 0 && scrollOffset < -maxScrollOffset && topMargin == -maxScrollOffset)) {
            // Example: with maxScrollOffset 120, an offset of -150 while the margin already sits
            // at -120 stops here, since the bar is fully collapsed.
            return;
        }
        // Recorded before the later early returns, so an offset dropped for lack of visible items
        // or measurement still counts as handled if it arrives again.
        lastScrollOffset = scrollOffset;

        // 获取选中的和第一条可见的View。
        CategoryViewHolder selected = getViewHolderAt(subCategoryAdapter.getSelectedPosition());

        // 没有可见项时不处理。
        if (getFirstVisiblePosition() < 0) {
            return;
        }
        // Both holders come from the sub-category list and are null when their item is not laid
        // out.
        CategoryViewHolder top = getViewHolderAt(getFirstVisiblePosition());
        // Re-measured on each handled offset from the selected title's top, falling back to the
        // first visible title. Example: a title top of 120 px means full collapse at offset -120.
        maxScrollOffset = selected != null ? selected.titleView.getTop() : 0;
        if (maxScrollOffset == 0) {
            maxScrollOffset = top != null ? top.titleView.getTop() : 0;
        }
        // With no measured distance there is no range to map the offset onto, so the offset is
        // dropped.
        if (maxScrollOffset == 0) {
            return;
        }

        // Examples below use density 2: paddingLarge 30 px, paddingSmall 10 px, icons 110 and 100
        // px. Offsets between 0 and -30 match no stage and only move the sticky margin.
        if (scrollOffset < 0) {
            // Stage one, offsets -30 to -40: padding and both icons shrink one pixel per pixel.
            // For example, -35 gives padding -5, a selected icon of 105 and an image of 95.
            if (scrollOffset <= -paddingLarge && scrollOffset >= -paddingLarge - paddingSmall) {

                BaseCategoryAdapter.selectedPadding = paddingLarge + scrollOffset;
                if (selected != null) {
                    if (selected.selectedIcon != null) {
                        ViewGroup.LayoutParams param = selected.selectedIcon.getLayoutParams();
                        param.height = (iconSizeLarge + paddingLarge + scrollOffset);
                        param.width = (iconSizeLarge + paddingLarge + scrollOffset);
                        selected.selectedIcon.setLayoutParams(param);
                    }
                    if (selected.categoryImage != null) {
                        ViewGroup.LayoutParams param = selected.categoryImage.getLayoutParams();
                        param.height = (iconSizeSmall + paddingLarge + scrollOffset);
                        param.width = (iconSizeSmall + paddingLarge + scrollOffset);
                        selected.categoryImage.setLayoutParams(param);
                    }
                }
            } else if (scrollOffset < -paddingLarge - paddingSmall && scrollOffset >= -maxScrollOffset) {
                // Stage two: percent falls linearly from 1 at -40 to 0 at -maxScrollOffset.
                // Example with max 120: offset -80 gives (120-80)/(120-40) = 0.5, then scale 1.05
                // - 0.05*0.5 = 1.025, so alpha fades as scale grows toward scaleFactor.
                float percent = (maxScrollOffset + scrollOffset) * 1.0f / (maxScrollOffset - paddingLarge - paddingSmall);
                percent = Float.compare(percent, 0f) <= 0 ? 0f : Float.compare(percent, 1f) > 0 ? 1f : percent;
                float scale = scaleFactor - (scaleFactor - 1f) * percent;
                subCategoryAdapter.selectedAlpha = percent;
                subCategoryAdapter.selectedScale = scale;
                refreshVisibleItems();
            } else if (scrollOffset < -maxScrollOffset) {
                if (top != null && Float.compare(top.selectedIcon.getAlpha(), 0f) != 0) {
                    subCategoryAdapter.selectedAlpha = 0f;
                    subCategoryAdapter.selectedScale = scaleFactor;
                    refreshVisibleItems();
                }
            }

            // 设置默认占位View的topMargin
            if (stickyView != null) {
                // The margin follows the offset until full collapse, then stays pinned at
                // -maxScrollOffset and is written only when it is not already there.
                if (scrollOffset > -maxScrollOffset) {
                    setTopMargin(stickyView, scrollOffset);
                } else if (scrollOffset <= -maxScrollOffset && topMargin != -maxScrollOffset) {
                    setTopMargin(stickyView, -maxScrollOffset);
                }

            }

        } else if (scrollOffset >= 0) {
            // At zero or above, every collapse effect is undone: no padding, full alpha, normal
            // scale, both adapters rebound and the sticky margin reset to 0.
            BaseCategoryAdapter.selectedPadding = 0;
            subCategoryAdapter.selectedAlpha = 1f;
            subCategoryAdapter.selectedScale = 1f;
            subCategoryAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();

            // topMargin值不为0，设置为0。
            if (stickyView != null && getTopMargin(stickyView) != 0) {
                setTopMargin(stickyView, 0);
            }
            return;
        }
    }

    // 获取子分类列表中第一条可见item的位置。
    private int getFirstVisiblePosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // Stays -1 without a list or a linear layout manager; findFirstVisibleItemPosition also
        // gives -1 for an empty list.
        int firstVisibleItem = -1;
        LinearLayoutManager layoutManager = null;
        if (subCategoryRecyclerView != null && subCategoryRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) subCategoryRecyclerView.getLayoutManager();
        }

        if (layoutManager != null) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        }
        return firstVisibleItem;
    }

    // 获取子分类列表，指定索引处的视图holder
    private CategoryViewHolder getViewHolderAt(int index) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (CategoryViewHolder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this,
                    patchRedirect, false, "");
        }
        // Null for a missing list, a non-linear layout manager, an item not laid out, or a holder
        // of another type.
        CategoryViewHolder holder = null;
        LinearLayoutManager layoutManager = null;
        if (subCategoryRecyclerView != null && subCategoryRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) subCategoryRecyclerView.getLayoutManager();
        }

        if (layoutManager != null) {
            View selectedChild = layoutManager.findViewByPosition(index);
            if (selectedChild != null) {
                RecyclerView.ViewHolder viewHolder = subCategoryRecyclerView.getChildViewHolder(selectedChild);
                if (viewHolder instanceof CategoryViewHolder) {
                    holder = (CategoryViewHolder) viewHolder;
                }
            }
        }
        return holder;
    }

    // 设置指定视图的topMargin
    private void setTopMargin(final View view, final int topMargin) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(topMargin)}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(topMargin)}, this, patchRedirect, false,
                    "");
            return;
        }
        // A view whose layout params carry no margins is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
            view.requestLayout();
        }
    }

    /** How far the category bar has collapsed: its sticky view's top margin (0 without one). */
    final int getOffsetOf(View view) {
        // Can also be -1, passed through from getTopMargin, when the view has no margin params.
        return view == null ? 0 : getTopMargin(view);
    }

    // 获取指定视图的topMargin
    int getTopMargin(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            return params.topMargin;
        }
        // -1 marks layout params without margins.
        return -1;
    }

    // 刷新所有可见item的显示状态。
    public final void refreshVisibleItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (subCategoryRecyclerView != null) {
            final int first = getFirstVisiblePosition();
            final int last = getLastVisiblePosition();
            // Either value at -1 means no list, no linear layout manager or no visible item.
            if (first < 0 || last < 0) {
                return;
            }
            for (int i = first; i <= last; i++) {
                // Positions without a holder, or with a holder of another type, are skipped.
                RecyclerView.ViewHolder viewHolder = subCategoryRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof CategoryViewHolder) {
                    final CategoryViewHolder cvh = (CategoryViewHolder) viewHolder;
                    cvh.applyImageAlpha();
                    cvh.applyTitleScale();
                }
            }
        }
    }

    // 获取子分类列表中最后一条可见item的位置。
    private int getLastVisiblePosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // Stays -1 in the same cases as getFirstVisiblePosition.
        int lastVisibleItem = -1;
        LinearLayoutManager layoutManager = null;
        if (subCategoryRecyclerView != null && subCategoryRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) subCategoryRecyclerView.getLayoutManager();
        }

        if (layoutManager != null) {
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
        return lastVisibleItem;
    }

    // 判断默认占位View是否在顶部
    public final boolean isStickyAtTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // True only when a sub-category list exists, the collapse distance is measured, and the
        // sticky margin equals -maxScrollOffset, e.g. margin -120 with max 120.
        if (subCategoryRecyclerView == null || maxScrollOffset == 0 || maxScrollOffset + getTopMargin(stickyView) != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 延迟更新sticky的位置并显示
     *
     * @param offset 距离顶部的值
     */
    public final void showStickyAfterDelay(final int offset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset)}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset)}, this, patchRedirect, false, "");
            return;
        }
        // On the main looper 200 ms later, the negated offset runs through onScrollOffsetChanged,
        // so offset 120 acts like a page scrolled 120 px, and then stickyView is shown.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onScrollOffsetChanged(-offset);
                stickyView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    /**
     * 对两个列表同时设置选中位置，确保选中一致
     *
     * @param position 位置
     */
    private void selectCategory(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "");
            return;
        }
        // An adapter that is still null is skipped; each assigned one is rebound in full.
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
        }
        if (subCategoryAdapter != null) {
            subCategoryAdapter.setSelectedPosition(position);
            subCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts only the category adapter's items; false until that adapter is assigned.
     */
    public final boolean hasCategories() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        if (categoryAdapter != null) {
            return categoryAdapter.getItemCount() > 0;
        }
        return false;
    }

    // 分类项点击事件
    public StatisticsRecyclerView.OnItemClickListener itemClickListener = new StatisticsRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A click on the already selected item, or outside the list, is ignored, so the
            // activity only hears about real selection changes.
            if (categoryAdapter.getSelectedPosition() == position
                    || !isValidPosition(KingKongCategoryController.this, position)) {
                return;
            }
            clickPending = false;

            // Both adapters learn the new position before the activity receives the new code.
            ChannelSubCategory item = subCategories.get(position);
            selectedCode = item.code;
            notifySelection(KingKongCategoryController.this, position);
            activity.onSubCategorySelected(selectedCode);
        }
    };

    /**
     * 同步两个列表的选中位置
     *
     * @param position 位置
     */
    public static void notifySelection(KingKongCategoryController controller, int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, controller, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, controller, patchRedirect, false,
                    "");
            return;
        }
        // The sub-category branch checks only the list, so its adapter must be set whenever the
        // list is.
        if (controller.categoryRecyclerView != null && controller.categoryAdapter != null) {
            controller.categoryAdapter.onSelectionChanged(position);
        }
        if (controller.subCategoryRecyclerView != null) {
            controller.subCategoryAdapter.onSelectionChanged(position);
        }
    }

    public static boolean isValidPosition(KingKongCategoryController controller, int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, controller, patchRedirect, false, "",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, controller,
                    patchRedirect, false, "");
        }
        // Example: with 3 items, positions 0 to 2 pass; -1, 3 and every position on a null list
        // fail.
        return position >= 0 && controller.subCategories != null && position < controller.subCategories.size();
    }

    // 将目标列表滚动到与源列表相同的位置
    public static void syncScrollPosition(KingKongCategoryController controller, RecyclerView source,
                                          RecyclerView target) {
        if (PatchProxy.isSupport(new Object[]{source, target}, controller, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, target}, controller, patchRedirect, false, "");
            return;
        }
        // Both lists must use LinearLayoutManager or the casts throw. The offset is the first
        // laid-out child's left edge. For example, -25 means that item is scrolled 25 px out to
        // the left, so the target shows it at the same partial position.
        LinearLayoutManager layoutManager = (LinearLayoutManager) source.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstChild = layoutManager.getChildAt(0);
        int offset = firstChild != null ? firstChild.getLeft() : 0;
        ((LinearLayoutManager) target.getLayoutManager()).scrollToPositionWithOffset(firstVisibleItem, offset);
    }

    /**
     * These static accessors let the listener classes read the controller's private state.
     */
    public static List<ChannelSubCategory> getSubCategories(KingKongCategoryController controller) {
        return controller.subCategories;
    }

    public static long getCategoryCode(KingKongCategoryController controller) {
        return controller.categoryCode;
    }

    public static StatisticsRecyclerView getSubCategoryRecyclerView(KingKongCategoryController controller) {
        return controller.subCategoryRecyclerView;
    }

    public static StatisticsRecyclerView getCategoryRecyclerView(KingKongCategoryController controller) {
        return controller.categoryRecyclerView;
    }
}
