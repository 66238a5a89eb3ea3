package com.sankuai.waimai.bussiness.order.detail.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The share poster of an order and the channel picker. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {

    private static OrderedFood food(String name) {
        OrderedFood food = new OrderedFood();
        food.setName(name);
        food.setPrice(12);
        food.setOriginPrice(15);
        return food;
    }

    @Test
    public void posterBindsItsSectionsAndListsFourFoodsWithATotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePosterView poster = new SharePosterView(activity);
        assertNotNull(poster.poiView.titleView);
        assertNotNull(poster.poiView.logo);
        assertNotNull(poster.infoPanel.image);
        assertNotNull(poster.infoPanel.title);
        assertNotNull(poster.infoPanel.badge);
        assertNotNull(poster.infoPanel.subtitle);
        assertNotNull(poster.infoPanel.price);

        GetOrderDetailResponse order = new GetOrderDetailResponse();
        order.foodList = new ArrayList<>(Arrays.asList(food("a"), food(""), food("b"), food("c"), food("d"), food("e"), food("f")));
        poster.foodListView.bindFoods(order);
        // six named foods: four rows and one total row that counts all six
        assertEquals(5, poster.foodListView.container.getChildCount());
        TextView total = (TextView) poster.foodListView.container.getChildAt(4).findViewById(R.id.txt_buy_goods_num);
        assertTrue(total.getText().toString().contains("6"));
    }

    @Test
    public void pickingAChannelTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // no Application of the app's own yet: its start would do this
        AppContextHolder.init(activity.getApplication());
        final int[] picked = {0};
        ShareChannelDialog dialog = new ShareChannelDialog(activity, new ShareChannelDialog.ShareItemSelectedListener() {
            @Override
            public void onItemSelected(int channel, int channelType) {
                picked[0] = channel;
            }
        });
        dialog.items = new ArrayList<>(Arrays.asList(new ShareChannel(2, R.drawable.wm_restaurant_pic_goods_default),
                new ShareChannel(1, R.drawable.wm_restaurant_pic_goods_default)));
        GridView grid = new GridView(activity);
        grid.setAdapter(dialog.new ShareGridAdapter(activity));
        dialog.onItemClick(grid, null, 1, 1);
        assertEquals(1, picked[0]);
    }
}
