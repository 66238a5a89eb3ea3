package com.sankuai.waimai.store.shopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.shopping.cart.adapter.CartAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store cart's rows show each goods; + and - on a row change the cart and reprice it. */
@RunWith(RobolectricTestRunner.class)
public class CartListTest {

    @Test
    public void rowButtonsChangeAndRepriceTheCart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderManager orders = OrderManager.getInstance();
        Poi poi = new Poi();
        poi.setId(902L);
        orders.savePoi(902L, poi);
        GoodsSpu spu = new GoodsSpu();
        spu.id = 78L;
        spu.name = "Pears";
        GoodsSku sku = new GoodsSku();
        sku.id = 3L;
        sku.price = 4.5;
        sku.stock = 10;
        sku.soldable = true;
        orders.addToCart(902L, spu, sku, null, null);

        CartAdapter adapter = new CartAdapter(null, orders.getPoiManager(902L), new SCPageConfig());
        adapter.setData(new CartConverter().convert(orders.getShopCart(902L)));
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Pears", ((TextView) row.findViewById(R.id.txt_food_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_foodCount_number)).getText().toString());
        // + and - show where a finger can reach them.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 720, row.getMeasuredHeight());
        assertTrue(row.findViewById(R.id.img_foodCount_add).getWidth() > 0 && row.findViewById(R.id.img_foodCount_dec).getWidth() > 0);

        row.findViewById(R.id.img_foodCount_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShopCart cart = orders.getShopCart(902L);
        assertEquals(2, orders.getSkuCount(902L, 78L, 3L));
        assertEquals(9.0, cart.price.mTotalDiscountedPrice, 0.001);

        row.findViewById(R.id.img_foodCount_dec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, orders.getSkuCount(902L, 78L, 3L));
        assertEquals(4.5, cart.price.mTotalDiscountedPrice, 0.001);
    }
}
