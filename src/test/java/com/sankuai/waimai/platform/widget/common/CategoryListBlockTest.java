package com.sankuai.waimai.platform.widget.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.category.FoodCategoryBlock;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list block (the shop's category column, FoodCategoryBlock) attached to its page shows a
 * row per category, then its footer, and a tap on a row tells the item source which category.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListBlockTest {

    private static PoiCategory category(String name) {
        PoiCategory category = new PoiCategory();
        category.tag = name;
        category.name = name;
        return category;
    }

    @Test
    public void showsCategoriesAndTellsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        final List<Object> tapped = new ArrayList<>();
        FoodCategoryBlock block = new FoodCategoryBlock(activity, new PoiGoodsHelper(),
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onCategoryClick(View view, Object data, int index) {
                        tapped.add(((PoiCategory) data).getTagName() + "@" + index);
                    }

                    @Override
                    public boolean onCategoryLongClick(View view, Object data, int index) {
                        tapped.add("long " + ((PoiCategory) data).getTagName() + "@" + index);
                        return true;
                    }
                }, new OrderManager(1L));
        block.attach(page);
        block.setData(Arrays.asList(category("Hot"), category("Rice"), category("Drinks")), true);

        RecyclerView list = block.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txt_foodList_adapter_tag_name_1);
            rows.add(name == null ? "footer" : name.getText().toString());
        }
        assertEquals(Arrays.asList("Hot", "Rice", "Drinks", "footer"), rows);

        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        assertEquals(Arrays.asList("Rice@1", "long Drinks@2"), tapped);
    }
}
