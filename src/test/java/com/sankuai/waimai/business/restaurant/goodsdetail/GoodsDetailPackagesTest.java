package com.sankuai.waimai.business.restaurant.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.GoodsDetailTabLayout;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apistub.ApiServer;

/** The goods detail's recommended packages, from the detail answer (v6/product/detail). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailPackagesTest {
    private ApiServer server;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ActivityController<GoodDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        OrderCartManager.getInstance().resetCart(88);
        if (server != null) {
            server.stop();
        }
        UriRouterHolder.uriRouter = appRouter;
    }

    /** Opens the goods' link, the API answering from the data folder, and waits until the page shows the answer's goods. */
    private GoodDetailActivity openGoods(String data) throws Exception {
        server = ApiServer.start(new File(data));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(host, PageUris.goodsDetail + "?poi_id=88&spu_id=101");
        controller = Robolectric.buildActivity(GoodDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        GoodDetailActivity detail = controller.get();
        TextView name = (TextView) detail.findViewById(R.id.txt_name);
        for (int i = 0; i < 500 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return detail;
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A new-style answer (exp_type 1) gets the block content, whose packages block lists the answer's packages. */
    @Test
    public void newStyleAnswerShowsItsRecommendedPackages() throws Exception {
        GoodDetailActivity detail = openGoods("src/test/resources/api/c/goodspackages");
        View list = detail.findViewById(R.id.recommend_package_list);
        layout(list);
        StringBuilder texts = new StringBuilder();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.toString().contains("[Noodles and tea][Save 3]"));
        assertTrue(texts.toString(), texts.toString().contains("[Noodles and egg]"));
        // a package's goods in its grid, a goods with an alternative name under that name
        assertTrue(texts.toString(), texts.toString().contains("[Tea]"));
        assertTrue(texts.toString(), texts.toString().contains("[Braised egg]"));
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());

        // the one-tap order lists the package's goods; confirmed, they go into the shop's cart
        ((ViewGroup) list).getChildAt(0).findViewById(R.id.one_click_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder dialogTexts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
        assertTrue(dialogTexts.toString(), dialogTexts.toString().contains("Beef noodles  ¥18\nIced tea  ¥8]"));
        findText(dialog.getWindow().getDecorView(), "Add to cart").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 101));
        assertEquals(1, OrderCartManager.getInstance().getCount(88, 102));
    }

    /** The share icon of a goods with a share tip asks to share it; shared, the share service answers (no WeChat here: failed). */
    @Test
    public void shareIconAsksToShareTheGoods() throws Exception {
        GoodDetailActivity detail = openGoods("src/test/resources/api/c/goodspackages");
        View share = detail.findViewById(R.id.share_icon);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("[Beef noodles at Noodle House][Large bowl for 18]"));
        findText(dialog.getWindow().getDecorView(), "Share").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
        assertEquals("Sharing failed", ShadowToast.getTextOfLatestToast());
    }

    /** An old-style answer shows its packages under the goods; a tapped package opens all of them over the page, it first. */
    @Test
    public void oldStylePackageTapOpensAllPackages() throws Exception {
        GoodDetailActivity detail = openGoods("src/test/resources/api/c/goodspackagesold");
        RecyclerView entrance = (RecyclerView) detail.findViewById(R.id.package_recommend_entrance_recycleview);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_recommend_package).getVisibility());
        layout(entrance);
        entrance.getChildAt(1).performClick();
        RecyclerView all = (RecyclerView) detail.findViewById(R.id.recommend_package_list);
        layout(all);
        StringBuilder texts = new StringBuilder();
        collectTexts(all.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.toString().contains("[Noodles and egg]"));
        assertEquals(2, all.getAdapter().getItemCount());
        detail.findViewById(R.id.recommend_close).performClick();
        assertEquals(View.GONE, ((View) all.getParent().getParent()).getVisibility());
    }

    /** An answer with offers but no goods base keeps its offers. */
    @Test
    public void answerWithOffersAndNoGoodsBaseKeepsTheOffers() throws Exception {
        GoodDetailResponse response = GoodDetailResponse.parseJson(new JSONObject("{\"preferential_info\":{\"label_list\":[{}]}}"));
        assertEquals(1, response.mPreferentialInfo.mLabelList.size());
    }

    /** A tab with an empty title is not added and leaves the others' places: a tap selects the tab tapped. */
    @Test
    public void emptyTabTitleLeavesTheTabsPlaces() {
        GoodsDetailTabLayout tabs = new GoodsDetailTabLayout(RuntimeEnvironment.getApplication());
        tabs.addTab(0, "Details");
        tabs.addTab(1, "Reviews");
        tabs.addTab(0, "");
        final int[] selected = {-1};
        tabs.setOnTabSelectListener(new GoodsDetailTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position, View tab) {
                selected[0] = position;
            }
        });
        tabs.getChildAt(1).performClick();
        assertEquals(1, selected[0]);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
