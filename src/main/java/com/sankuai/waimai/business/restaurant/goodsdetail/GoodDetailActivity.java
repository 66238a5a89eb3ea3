package com.sankuai.waimai.business.restaurant.goodsdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.GoodsPageAdapter;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PreferentialDetailBlock;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant's goods detail page, opened on the goods that GoodsManager holds as current (else
 * the first of "intent_spu_list"), or from a link (GoodDetailRouter) on the goods "spu_id" of the
 * shop "poi_id". It carries the shop as the restaurant page's other pages do
 * ("intent_poi" and the shop's mode values from its OrderManager). Its pager holds one detail page
 * per goods (GoodsPageAdapter), so a swipe shows the shop's next goods; the shop's cart panel is
 * at the bottom.
 */
public class GoodDetailActivity extends BaseActivity {

    public OrderManager orderManager = new OrderManager();
    public ArrayList<PoiNotification> poiNotifications = new ArrayList<>();
    private ShopCartPanel shopCartPanel;
    /** The shop's coupons and activities sheet that a goods' coupon row opens. */
    public PreferentialDetailBlock preferentialBlock;
    /** What the page's link asks of its goods: "spu_id" and "add_to_shopcart" ("1": put it in the cart once). */
    public Bundle activityParams = new Bundle();

    /**
     * Opens the detail of one goods, as the list's recommend row does.
     */
    public static void launch(Activity activity, GoodsSpu spu, OrderManager orderManager) {
        if (activity == null || spu == null) {
            return;
        }
        GoodsManager.getInstance().currentSpu = spu;
        List<GoodsSpu> spus = new ArrayList<>();
        spus.add(spu);
        start(activity, spus, orderManager);
    }

    /**
     * Opens the detail of the current goods, with the shop's other goods to page through.
     */
    public static void start(Activity activity, List<GoodsSpu> spus, OrderManager orderManager) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra("intent_spu_list", spus == null ? new ArrayList<GoodsSpu>() : new ArrayList<>(spus));
        if (orderManager != null) {
            intent.putExtra("intent_is_selfdeliveryshop", orderManager.selfDeliveryShop);
            intent.putExtra("intent_business_type", orderManager.businessType);
            intent.putExtra("intent_traffic_from", orderManager.trafficFrom);
            intent.putExtra("intent_poi", orderManager.poi);
        }
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_restaurant_goods_detail_activity);
        Intent intent = getIntent();
        orderManager.selfDeliveryShop = intent.getBooleanExtra("intent_is_selfdeliveryshop", false);
        orderManager.businessType = intent.getIntExtra("intent_business_type", orderManager.businessType);
        orderManager.setPoi((Poi) intent.getSerializableExtra("intent_poi"), intent.getIntExtra("intent_traffic_from", 0));
        GoodsSpu spu = GoodsManager.getInstance().currentSpu;
        ArrayList<GoodsSpu> spus = (ArrayList<GoodsSpu>) intent.getSerializableExtra("intent_spu_list");
        long linkSpuId = Router.getLong(intent, "spu_id", -1);
        if (spus == null && linkSpuId > 0) {
            // A link (PageUris.goodsDetail) names the shop and the goods.
            orderManager.setPoiId(Router.getLong(intent, "poi_id", orderManager.getPoiId()));
            spu = new GoodsSpu();
            spu.id = linkSpuId;
            activityParams.putLong("spu_id", linkSpuId);
            activityParams.putString("add_to_shopcart", Router.getString(intent, "add_to_shopcart", null));
            GoodsManager.getInstance().currentSpu = spu;
        }
        if (spu == null && spus != null && !spus.isEmpty()) {
            spu = spus.get(0);
        }
        if (spu == null) {
            finish();
            return;
        }
        shopCartPanel = new ShopCartPanel(this, orderManager, PageConfig.create(1, 22), orderManager.getPoiKey());
        shopCartPanel.attachToParent((ViewGroup) findViewById(R.id.layout_shop_cart));
        preferentialBlock = new PreferentialDetailBlock(this);
        preferentialBlock.attachToParent((ViewGroup) findViewById(R.id.layout_preferential_detail));
        if (spus == null || spus.isEmpty()) {
            spus = new ArrayList<>();
            spus.add(spu);
        }
        final ArrayList<GoodsSpu> pages = spus;
        int current = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) == spu || (pages.get(i).getId() == spu.getId() && TextUtils.equals(pages.get(i).getTag(), spu.getTag()))) {
                current = i;
                break;
            }
        }
        GoodsPageAdapter adapter = new GoodsPageAdapter(this, getSupportFragmentManager(), pages);
        ViewPager pager = (ViewPager) findViewById(R.id.pager_goods);
        pager.setAdapter(adapter);
        pager.setCurrentItem(current, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                GoodsManager.getInstance().currentSpu = pages.get(position);
            }
        });
    }

    public ShopCartPanel getShopCartPanel() {
        return shopCartPanel;
    }

    /** The shop's notices that the shown goods carries. */
    public void showNotifications(ArrayList<PoiNotification> notifications) {
        poiNotifications = notifications != null ? notifications : new ArrayList<PoiNotification>();
    }

    /** The page is left by its back button or a swipe down. */
    public void onExitPage() {
        GoodsManager.getInstance().currentSpu = null;
    }
}
