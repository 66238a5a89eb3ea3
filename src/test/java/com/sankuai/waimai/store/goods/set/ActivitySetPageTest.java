package com.sankuai.waimai.store.goods.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;
import com.sankuai.waimai.store.base.net.ApiCache;
import com.sankuai.waimai.store.goods.detail.components.root.SCGoodsDetailActivity;
import com.sankuai.waimai.store.goods.set.polymerize.PolymerizeActivity;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** An activity set's link opens its page: the store, one tab per activity, each tab's goods. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySetPageTest {
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/e/activityset").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        NetServiceSetup.init();
        RetrofitHelper.clearServices();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(RuntimeEnvironment.getApplication(),
                WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
        // the page asks through the clients that no page owns: they keep this server's address
        ApiCache.remove(null);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
    public void activitySetLinkShowsItsActivitiesAndGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, WaimaiUriConstants.baseUri + "/supermarket/activityset?activity_id=501&title=Deals");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The link is a view intent: the manifest's filter takes it to the page.
        assertEquals(PolymerizeActivity.class.getName(),
                host.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        ActivityController<PolymerizeActivity> controller = Robolectric.buildActivity(PolymerizeActivity.class, intent).setup();
        PolymerizeActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        // The store comes first, then the set: its activities are the tabs, the first one's goods show.
        waitFor(() -> texts(root).contains("Milk"));
        assertTrue(texts(root).contains("Chips"));
        assertTrue(texts(root).contains("Half price"));
        assertTrue(texts(root).contains("Buy one get one"));
        assertEquals("Deals", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        String asked = server.requests().toString();
        assertTrue(asked, asked.contains("/api/v1/supermarket/poi/shopcart wm_poi_id=501"));
        assertTrue(asked, asked.contains("/api/v1/supermarket/activityset activity_set_id=501"));

        // The second tab asks for its activity's goods in the store.
        ((ViewPager) page.findViewById(R.id.st_product_set_activity_polymerize_pager)).setCurrentItem(1);
        waitFor(() -> server.requests().toString().contains("activity_id=72&page=0&wm_poi_id=501"));

        // A goods' tap opens its detail.
        View cell = findText(root, "Chips");
        while (!(cell instanceof SpuBaseCellView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SCGoodsDetailActivity.class.getName(), page.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        assertEquals("4", detail.getData().getQueryParameter("spu_id"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theSortBarAsksForTheActivitysGoodsInItsOrder() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse(WaimaiUriConstants.baseUri + "/supermarket/activityset?activity_id=501"));
        ActivityController<PolymerizeActivity> controller = Robolectric.buildActivity(PolymerizeActivity.class, intent).setup();
        PolymerizeActivity page = controller.get();
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Milk"));
        // No title in the link: the page's own.
        assertEquals(page.getString(R.string.wm_sc_polymerize_activity_title),
                ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        TabLayout sortBar = (TabLayout) page.findViewById(R.id.wm_st_product_set_activity_3_tabs);
        assertEquals(View.VISIBLE, sortBar.getVisibility());

        // Sales, then price (up), then price again (down): each order is asked for once.
        sortBar.getTabAt(1).select();
        waitFor(() -> server.requests().toString().contains("activity_id=71&page=0&wm_poi_id=501&sort_type=2"));
        sortBar.getTabAt(2).select();
        waitFor(() -> server.requests().toString().contains("sort_type=3"));
        sortBar.getTabAt(2).select();
        waitFor(() -> server.requests().toString().contains("sort_type=4"));
        controller.pause().stop().destroy();
    }
}
