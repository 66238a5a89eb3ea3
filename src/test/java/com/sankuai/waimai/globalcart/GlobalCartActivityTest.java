package com.sankuai.waimai.globalcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartPresenter;
import com.sankuai.waimai.globalcart.model.CartItemList;
import com.sankuai.waimai.globalcart.response.BaseResponse2;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.globalcart.response.GlobalCartPage;
import com.sankuai.waimai.globalcart.response.NonDeliveryPage;
import com.sankuai.waimai.globalcart.view.CartItemBuilder;
import com.sankuai.waimai.globalcart.view.NonDeliveryItemFactory;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import apistub.ApiServer;

/** A page's cart float opens the cross-shop cart (PageUris.globalCart), which lists the shops' carts the server prices. */
@RunWith(RobolectricTestRunner.class)
public class GlobalCartActivityTest {
    private ApiServer server;
    private ActivityController<GlobalCartActivity> page;
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;
    /** The app's own router (the start installs it once); each test puts it back. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        server.stop();
        NetConstants.hostProvider = appHostProvider;
        UriRouterHolder.uriRouter = appRouter;
        UserManager.getInstance().onLogout();
    }

    private ListView openPage() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/globalcart"));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalCartManager.toGlobalCartActivity(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalCartActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        page = Robolectric.buildActivity(GlobalCartActivity.class, open).setup();
        ListView list = (ListView) page.get().findViewById(R.id.list_globalcart);
        for (int i = 0; i < 300 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void showsTheShopCartsOfTheEntranceAnswer() throws Exception {
        ListView list = openPage();
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/globalcart/entrance"));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
        }
        assertTrue(shown.toString(), shown.toString().contains("Fresh Fruit Shop"));
        assertTrue(shown.toString(), shown.toString().contains("Green Apple"));
    }

    private static View rowView(ListView list, int id) {
        View found = null;
        for (int i = 0; i < list.getCount() && found == null; i++) {
            found = list.getAdapter().getView(i, null, list).findViewById(id);
        }
        return found;
    }

    @Test
    public void aShopNameWithoutStatusLabelOpensTheShop() throws Exception {
        ListView list = openPage();
        rowView(list, R.id.txt_shop_cart_poi_name).performClick();
        assertTrue(shadowOf(page.get()).getNextStartedActivity() != null);
    }

    @Test
    public void aNonDeliverableShopIsLocatedAtItsOwnRow() throws Exception {
        openPage();
        Gson gson = new Gson();
        GlobalCartPage near = gson.fromJson("{\"carts\":[{\"wm_poi_id\":1,\"poi_info\":{}}],\"non_delivery\":{\"carts\":[{}]}}", GlobalCartPage.class);
        near.nonDeliveryInfo.expanded = true;
        NonDeliveryPage far = gson.fromJson("{\"carts\":[{\"wm_poi_id\":2,\"poi_info\":{}}]}", NonDeliveryPage.class);
        CartItemBuilder builder = GlobalCartController.getInstance().presenter.cartAssembler;
        CartItemList items = builder.buildItems(Arrays.<BaseResponse2>asList(near, far));
        assertSame(far.carts.get(0), items.get(builder.indexByKey.get("2")).data);
    }

    @Test
    public void theExpandedNonDeliveryRowCollapsesOnTap() throws Exception {
        openPage();
        DeliveryInfo2 info = new DeliveryInfo2();
        info.expanded = true;
        NonDeliveryItemFactory.NonDeliveryItem row = new NonDeliveryItemFactory.NonDeliveryItem(info, 0, 1, 0);
        View view = row.createView(LayoutInflater.from(page.get()));
        row.bindView(view, 0);
        view.performClick();
        assertFalse(info.expanded);
    }

    @Test
    public void aFoodWithoutMemberIconHidesTheIcon() throws Exception {
        ListView list = openPage();
        assertEquals(View.GONE, rowView(list, R.id.img_global_cart_food_member_icon).getVisibility());
    }

    @Test
    public void showAllListsTheShopsThatDoNotDeliverHere() throws Exception {
        ListView list = openPage();
        GlobalCartPresenter presenter = GlobalCartController.getInstance().presenter;
        presenter.cartData.nonDeliveryInfo = new Gson().fromJson("{\"carts\":[{\"wm_poi_id\":2,\"poi_info\":{\"name\":\"Far Shop\"}}]}", DeliveryInfo2.class);
        GlobalCartPresenter.applyCartData(presenter);
        page.get().notifyDataChanged();
        rowView(list, R.id.txt_global_cart_non_delivery_tip).getRootView().performClick();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
        }
        assertTrue(shown.toString(), shown.toString().contains("Far Shop"));
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aShopsCheckOutPreviewsItsCheckedFoodsAndOpensTheCheckout() throws Exception {
        UserManager.getInstance().onLogin(5, "token", "me", "100");
        ListView list = openPage();
        View button = null;
        for (int i = 0; i < list.getCount() && button == null; i++) {
            button = list.getAdapter().getView(i, null, list).findViewById(R.id.btn_global_cart_operate);
        }
        button.performClick();
        Intent checkout = null;
        for (int i = 0; i < 300 && checkout == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            checkout = shadowOf(page.get()).getNextStartedActivity();
        }
        String requests = server.requests().toString();
        assertTrue(requests, requests.contains("POST /api/v7/order/preview"));
        assertTrue(requests, requests.contains("poi_id=88"));
        assertTrue(requests, requests.contains("111"));
        assertTrue(String.valueOf(checkout), checkout.getStringExtra(SubmitOrderNavigator.KEY_PREVIEW_DATA).contains("\"wm_poi_id\":88"));
    }
}
