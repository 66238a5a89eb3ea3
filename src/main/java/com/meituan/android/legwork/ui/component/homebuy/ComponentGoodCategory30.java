/*
 * Category grid cell. init inflates the layout into the container and finds the
 * GoodsCategoryView30. setCategories fills the view's eight slots with names, icons and hot marks,
 * and setOnGoodListener bridges the view's category callbacks to a GoodListener. Binding works
 * directly on the view's categoryViews, categoryParams and categoryListener fields. Nested
 * PatchProxy checks, on this class and on GoodsCategoryView30, can each take over. setCategories
 * also calls the view's categoryListener, when it is non-null, once for each bound slot.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class ComponentGoodCategory30 implements GoodsCategoryComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init. Both later methods dereference it, so init must come first.
     */
    private GoodsCategoryView30 mGoodView;
    private View mRoot;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout container) {
        Object[] objArr = {context, attrs, container};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ea28f805adc3595a0318b611b41e367", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ea28f805adc3595a0318b611b41e367");
            return;
        }
        // attachToRoot is true, so mRoot is the container, and the lookup searches its whole
        // subtree.
        this.mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_goods_30, container, true);
        this.mGoodView = (GoodsCategoryView30) this.mRoot.findViewById(R.id.legwork_goods_category_view);
    }

    @Override
    public void setCategories(List<GoodsCategory> list, HashMap map, ArrayList<HashMap<String, String>> arrayList) {
        Object[] objArr = {list, map, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2a70b7c5e5c1eb0669f98d83f2672c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2a70b7c5e5c1eb0669f98d83f2672c4");
            return;
        }
        // The binding below works on the view's fields directly. It is guarded by a second
        // PatchProxy check on GoodsCategoryView30's redirect.
        GoodsCategoryView30 goodView = this.mGoodView;
        Object[] viewArgs = {list, map, arrayList};
        ChangeQuickRedirect viewRedirect = GoodsCategoryView30.changeQuickRedirect;
        if (PatchProxy.isSupport(viewArgs, goodView, viewRedirect, false, "5eb94aa26e140ea77a5c608facea3fc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, goodView, viewRedirect, false, "5eb94aa26e140ea77a5c608facea3fc9");
            return;
        }
        // A null list leaves every slot, its click listener and categoryParams as they were.
        if (list != null) {
            // The map is stored even when the list is empty. An empty list then hides all eight
            // slots.
            goodView.categoryParams = map;
            // Only the first 8 categories are shown, and categoryViews must hold at least 8 slots.
            // With 5 categories, slots 0 to 4 are bound. Slots 5 to 7 are set INVISIBLE, which
            // keeps their space, and their clicks are cleared.
            int size = list.size();
            // the view has a fixed set of slots; slots without a category are hidden
            for (int i = 0; i < 8; i++) {
                if (i < size) {
                    // A null category still gets a click listener and is made VISIBLE. Only the
                    // text and image binding skip it, and its reported id becomes 0.
                    GoodsCategory category = list.get(i);
                    RelativeLayout item = goodView.categoryViews[i];
                    Object[] itemArgs = {item, category};
                    ChangeQuickRedirect itemRedirect = GoodsCategoryView30.changeQuickRedirect;
                    // This per-slot PatchProxy check can replace only the text and image binding.
                    // The click listener, the visibility and the report below still run.
                    if (PatchProxy.isSupport(itemArgs, goodView, itemRedirect, false, "7721e497ed8eca53067661df2c2fe5ef", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(itemArgs, goodView, itemRedirect, false, "7721e497ed8eca53067661df2c2fe5ef");
                    } else if (item != null && category != null) {
                        ((TextView) item.findViewById(R.id.title)).setText(category.name);
                        // The hot mark shows only when hotTag is a non-empty image path, which
                        // Picasso loads; otherwise the mark is GONE.
                        ImageView hotMark = (ImageView) item.findViewById(R.id.hot_mark);
                        if (!TextUtils.isEmpty(category.hotTag)) {
                            hotMark.setVisibility(View.VISIBLE);
                            Picasso.with(LegworkApp.getContext()).load(category.hotTag).into(hotMark);
                        } else {
                            hotMark.setVisibility(View.GONE);
                        }
                        ImageView icon = (ImageView) item.findViewById(R.id.icon);
                        // A non-empty icon path is loaded with Picasso ahead of iconRes. If
                        // neither is set, the image is left untouched.
                        if (!TextUtils.isEmpty(category.icon)) {
                            Picasso.with(LegworkApp.getContext()).load(category.icon).into(icon);
                        } else if (category.iconRes != 0) {
                            icon.setImageResource(category.iconRes);
                        }
                    }
                    // The listener carries the category, arrayList and the slot index i, so a
                    // click reports the slot it was bound to.
                    goodView.categoryViews[i].setOnClickListener(new GoodsCategoryView30.CategoryItemClickListener(goodView, category, arrayList, i));
                    goodView.categoryViews[i].setVisibility(View.VISIBLE);
                    // onCategoryClick fires at bind time, once per bound slot, not on a tap. For 5
                    // categories it fires 5 times per setCategories call.
                    if (goodView.categoryListener != null) {
                        // The report value is built from the category id (0 when the category is
                        // null), the key category_id, and arrayList.
                        String reportValue = StatisticsReporter.buildReportValue(String.valueOf(category == null ? 0L
                                : category.id), "category_id", arrayList);
                        // mapCategoryPosition turns slot i into the sectionType passed as the
                        // first argument.
                        goodView.categoryListener.onCategoryClick(goodView.mapCategoryPosition(i), reportValue, category);
                    }
                } else {
                    goodView.categoryViews[i].setVisibility(View.INVISIBLE);
                    // Clearing the listener stops a hidden slot from firing a click for a category
                    // bound in an earlier call.
                    goodView.categoryViews[i].setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public void setOnGoodListener(final ComponentGoodCategory.GoodListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e73165e265561192b4e5e917fe724dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e73165e265561192b4e5e917fe724dd");
            return;
        }
        // Each call installs a new adapter. The captured listener may be null, in which case both
        // callbacks do nothing.
        this.mGoodView.setCategoryListener(new GoodsCategoryView30.OnCategoryClickListener() {
                                               public static ChangeQuickRedirect patchRedirect;


                                               @Override
                                               public final void onCategoryClick(int sectionType, String goodId, GoodsCategory goodsCategory) {
                                                   Object[] objArr = {Integer.valueOf(sectionType), goodId, goodsCategory};
                                                   ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                                   if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8171bb7705789bfa377000150ea31797", 4611686018427387904L)) {
                                                       PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8171bb7705789bfa377000150ea31797");
                                                   } else if (listener != null) {
                                                       listener.onGoodClicked(sectionType, goodId, goodsCategory);
                                                   }
                                               }


                                               @Override
                                               public final void onCategorySelected(GoodsCategory goodsCategory, int sectionType, HashMap<String, String> hashMap, String goodId) {
                                                   Object[] objArr = {goodsCategory, Integer.valueOf(sectionType), hashMap, goodId};
                                                   ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                                   if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3aa8c7d0ade94fc832800d055ac3e148", 4611686018427387904L)) {
                                                       PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3aa8c7d0ade94fc832800d055ac3e148");
                                                   } else if (listener != null) {
                                                       listener.onGoodSelected(goodsCategory, sectionType, hashMap, goodId);
                                                   }
                                               }
                                           }
        );
    }
}
