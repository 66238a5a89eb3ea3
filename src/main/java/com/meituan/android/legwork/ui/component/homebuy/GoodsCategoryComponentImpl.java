/*
 * Inflates the goods category layout into the parent cell and forwards category data and listener
 * registration to the GoodsCategoryView inside it. Category events from the view are translated
 * onto ComponentGoodCategory.GoodListener: a selection becomes onGoodSelected with the same
 * arguments, and a click becomes onGoodClicked. init must run first, because the other methods use
 * the view it finds.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GoodsCategoryComponentImpl implements GoodsCategoryComponent {

    private View rootView;
    private GoodsCategoryView goodsCategoryView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        // With attachToRoot true, inflate returns the parent itself, so the lookup below searches
        // the whole parent layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_goods, parent, true);
        goodsCategoryView = (GoodsCategoryView) rootView.findViewById(R.id.legwork_goods_category_view);
    }

    @Override
    public void setCategories(List<GoodsCategory> categoryData, HashMap categoryParams, ArrayList<HashMap<String, String>> trackParams) {

        goodsCategoryView.setGoods(categoryData, categoryParams, trackParams);
    }

    @Override
    public void setOnGoodListener(ComponentGoodCategory.GoodListener listener) {

        // The callback is installed even for a null listener; in that case both methods return
        // without doing anything.
        goodsCategoryView.setCategoryListener(new GoodsCategoryView.OnCategoryClickListener() {
            @Override
            public void onCategorySelected(GoodsCategory category, int position, HashMap<String, String> categoryParam, String trackId) {
                if (null == listener) {
                    return;
                }

                listener.onGoodSelected(category, position, categoryParam, trackId);
            }

            @Override
            public void onCategoryClick(int position, String trackId, GoodsCategory category) {
                if (null == listener) {
                    return;
                }

                listener.onGoodClicked(position, trackId, category);
            }
        });
    }
}
