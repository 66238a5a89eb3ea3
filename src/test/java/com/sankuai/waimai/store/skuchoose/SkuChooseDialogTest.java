package com.sankuai.waimai.store.skuchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SKU dialog lists a goods' specs; picking one and adding puts that sku in the store's cart. */
@RunWith(RobolectricTestRunner.class)
public class SkuChooseDialogTest {

    private static GoodsSku sku(long id, String spec, double price) {
        GoodsSku sku = new GoodsSku();
        sku.id = id;
        sku.spec = spec;
        sku.price = price;
        sku.stock = 10;
        sku.soldable = true;
        return sku;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picksASpecAndAddsItToTheCart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Poi poi = new Poi();
        poi.setId(901L);
        GoodsSpu spu = new GoodsSpu();
        spu.id = 77L;
        spu.name = "Apples";
        spu.skuLabel = "Size";
        List<GoodsSku> skus = new ArrayList<>();
        skus.add(sku(1L, "500g", 6.5));
        skus.add(sku(2L, "1kg", 12));
        spu.skuList = skus;

        SCChooseSkuDialog dialog = new SCChooseSkuDialog(activity);
        dialog.showForSpu(0, poi, spu, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        View root = dialog.findViewById(R.id.goods_dialog_choosesku);
        assertEquals("Apples", ((TextView) dialog.findViewById(R.id.title_name)).getText().toString());

        findText(root, "1kg").performClick();
        dialog.findViewById(R.id.txt_add_shopcart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<OrderedFood> foods = OrderManager.getInstance().getOrderedFoods(901L, 77L);
        assertEquals(1, foods.size());
        assertEquals(2L, foods.get(0).getSkuId());
        assertEquals(1, foods.get(0).getCount());
    }
}
