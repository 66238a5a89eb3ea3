/*
 * Manages a strip of category tags that starts folded to one line and can be expanded. tagLayout
 * and moreButton are public and must be assigned before bindCategories, which does nothing while
 * tagLayout is null. bindCategories builds one CategoryTitleBlock per named category, sends each
 * tag's click to the CategoryClickListener with that category and its position in the input list,
 * and after a post decides whether the more button shows. Subclasses supply buildTagIndexMap,
 * which every block receives. tagViews keeps the blocks in display order, so setSelectedIndex can
 * mark at most one of them selected.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AutoWrapExpandLayout;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.CategoryClickListener;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.CategoryTitleBlock;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类标签列表
 */
public abstract class CategoryTagList {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private OrderManager orderManager;
    /**
     * Blocks in the order their views were added to tagLayout. setSelectedIndex indexes this list,
     * so its positions match the input list only when no category was skipped.
     */
    @NonNull
    private List<CategoryTitleBlock> tagViews;
    public AutoWrapExpandLayout tagLayout;
    public ImageView moreButton;
    /**
     * May be null; the tag click handler checks it before each call.
     */
    CategoryClickListener listener;

    public CategoryTagList(final CategoryClickListener listener, final OrderManager orderManager) {
        Object[] objArr = {listener, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9b2cb5b310e7247ee691179b0f70a17", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9b2cb5b310e7247ee691179b0f70a17");
            return;
        }
        this.tagViews = new ArrayList();
        this.orderManager = orderManager;
        this.listener = listener;
    }

    public final void bindCategories(final List<GoodsPoiCategory> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41f6b919259692d1a59ea54218c1b2dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41f6b919259692d1a59ea54218c1b2dd");
            return;
        }
        if (this.tagLayout == null) {
            return;
        }
        // Views and blocks are cleared together so tagViews stays aligned with the children of
        // tagLayout when bindCategories runs again.
        this.tagLayout.removeAllViews();
        this.tagViews.clear();
        // Every rebind folds the strip back to one line, even if the more button expanded it
        // earlier.
        this.tagLayout.setMaxLines(1);
        this.tagLayout.setVisibility(View.VISIBLE);
        if (CollectionUtils2.isNotEmpty(list)) {
            for (int i = 0, size = list.size(); i < size; ++i) {
                final GoodsPoiCategory goodsPoiCategory = list.get(i);
                // Null entries, and entries whose name is null or empty, get no tag, but i still
                // advances, so later tags keep their input-list position in the click callback.
                // Example: for [A, null, C], C's tag reports index 2 while it sits at tagViews
                // position 1.
                if (goodsPoiCategory != null) {
                    final String name = goodsPoiCategory.name;
                    if (name != null && !TextUtils.isEmpty(name)) {
                        final CategoryTitleBlock categoryTitleBlock =
                                new CategoryTitleBlock(this.tagLayout.getContext(), this.orderManager);
                        final View tagView = categoryTitleBlock.inflateView(this.tagLayout);
                        // buildTagIndexMap is called again for every tag, each time with the poi
                        // id the OrderManager currently holds.
                        categoryTitleBlock.bindCategory(goodsPoiCategory,
                                this.buildTagIndexMap(this.orderManager.getPoiId()));
                        // The position is copied into a final local so each anonymous listener
                        // captures its own iteration's value.
                        final int index = i;
                        tagView.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(final View view) {
                                Object[] objArr = {view};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                                        "1fd39bf8f055d56591a9caf91ca6c544", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                            "1fd39bf8f055d56591a9caf91ca6c544");
                                    return;
                                }
                                if (CategoryTagList.this.listener != null) {
                                    CategoryTagList.this.listener.onCategoryClick(goodsPoiCategory, index);
                                }
                            }
                        });
                        this.tagLayout.addView(tagView);
                        this.tagViews.add(categoryTitleBlock);
                    }
                }
            }
        }
        // The more-button check is posted to the view's message queue, so lineCount is read on a
        // later pass of the UI thread rather than in the middle of adding the children above.
        this.tagLayout.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "72309940adc9d1ad86b2e69d0ee07204", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "72309940adc9d1ad86b2e69d0ee07204");
                    return;
                }
                if (list != null) {
                    // The button shows only when the tags wrap past maxLines; a null or empty list
                    // always hides it. Example: with maxLines 1 and tags filling 2 lines, 2 > 1
                    // shows the button.
                    if (list.size() <= 0) {
                        CategoryTagList.this.moreButton.setVisibility(View.GONE);
                    } else if (CategoryTagList.this.tagLayout.lineCount > CategoryTagList.this.tagLayout.maxLines) {
                        CategoryTagList.this.moreButton.setVisibility(View.VISIBLE);
                        CategoryTagList.this.moreButton.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(final View view) {
                                Object[] objArr = {view};
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                                        "1bca966f46d3244d8f240f4d1a894e67", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                                            "1bca966f46d3244d8f240f4d1a894e67");
                                    return;
                                }
                                // Expanding reveals every line, and the button hides itself
                                // because nothing is left to expand.
                                CategoryTagList.this.tagLayout.expand();
                                CategoryTagList.this.moreButton.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        CategoryTagList.this.moreButton.setVisibility(View.GONE);
                    }
                } else {
                    CategoryTagList.this.moreButton.setVisibility(View.GONE);
                }
            }
        });
        // A non-null list always starts with the first tag selected; an empty list leaves tagViews
        // empty, so nothing changes.
        if (list != null) {
            this.setSelectedIndex(0);
        }
    }

    public abstract HashMap<String, Integer> buildTagIndexMap(final long poiId);

    public final void setSelectedIndex(final int n) {
        Object[] objArr = {n};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "786b56033669739bc3f6fdd00a9cf7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "786b56033669739bc3f6fdd00a9cf7ac");
            return;
        }
        // Selects the block at n and deselects the rest; an n outside 0..size-1 leaves every block
        // deselected.
        for (int i = 0; i < this.tagViews.size(); ++i) {
            this.tagViews.get(i).setSelected(n == i);
        }
    }
}
