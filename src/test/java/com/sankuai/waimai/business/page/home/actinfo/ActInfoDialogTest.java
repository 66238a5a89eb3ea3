package com.sankuai.waimai.business.page.home.actinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.HomePageFragment;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.homepage.MainActivity;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;
import com.sankuai.waimai.platform.net.service.NetServiceSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/**
 * Once the home shows its shops it asks for its activity (v6/act/getinfo), and the coupons the
 * answer gives show in the coupon dialog; an answer without coupons shows its toast instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ActInfoDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;
    private File data;
    private ActivityController<MainActivity> controller;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Before
    public void setUp() throws Exception {
        data = folder.newFolder("api");
        File source = new File("src/test/resources/api/b/actinfo");
        for (String path : new String[]{"api/v7/poi/homepage.json", "api/v6/home/dynamic/tabs.json", "api/v6/act/getinfo.json"}) {
            File to = new File(data, path);
            to.getParentFile().mkdirs();
            Files.copy(new File(source, path).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = ApiServer.start(data);
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        NetServiceSetup.init();
        RetrofitHelper.clearServices();
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void theActivitysCouponsShowInTheDialogWhichCloses() throws Exception {
        openHome();
        Dialog dialog = waitForDialog();
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/act/getinfo"));
        assertTrue(dialog.isShowing());
        List<String> texts = shownTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Welcome gift"));
        assertTrue(texts.toString(), texts.contains("Noodle House coupon"));
        assertTrue(texts.toString(), texts.contains("5"));
        assertTrue(texts.toString(), texts.contains("Over 20"));
        assertTrue(texts.toString(), texts.contains("Noodle House only"));

        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAnswerWithoutCouponsShowsItsToast() throws Exception {
        Files.write(new File(data, "api/v6/act/getinfo.json").toPath(),
                "{\"code\": 0, \"msg\": \"\", \"data\": {\"coupon_result_code\": 0, \"toast\": \"No coupons today\"}}".getBytes(StandardCharsets.UTF_8));
        openHome();
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("No coupons today", ShadowToast.getTextOfLatestToast());
        HomePageFragment home = (HomePageFragment) MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);
        assertNull(home.actInfoCouponManager.controller.dialog);
    }

    @Test
    public void aPictureCouponRowShowsNoPicturesOfTheCouponItShowedBefore() throws Exception {
        Files.write(new File(data, "api/v6/act/getinfo.json").toPath(), ("{\"code\": 0, \"msg\": \"\", \"data\": {\"coupon_result_code\": 1, \"activity_id\": 5, \"style\": {\"type\": \"1\"},"
                + " \"coupon_info\": {\"activity_id\": 5, \"title\": \"Welcome gift\", \"new_coupon_info_list\": ["
                + "{\"title\": \"Noodle House coupon\", \"amount\": 5, \"coupon_source\": 2, \"advert_type\": 1, \"sub_pics\": [{\"url\": \"http://127.0.0.1:9/a.png\"}, {\"url\": \"http://127.0.0.1:9/b.png\"}]},"
                + " {\"title\": \"Fruit Stall coupon\", \"amount\": 3, \"coupon_source\": 2}]}}}").getBytes(StandardCharsets.UTF_8));
        openHome();
        Dialog dialog = waitForDialog();
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.layout_content)).getChildAt(0);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_img_left).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_ad).getVisibility());
        // The list hands the row on to the second coupon, which has no pictures.
        list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.layout_img_left).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_img_right).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_ad).getVisibility());
    }

    private void openHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        Router.open(app, PageUris.mainPageActivity);
        Intent link = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private Dialog waitForDialog() throws InterruptedException {
        HomePageFragment home = (HomePageFragment) MainActivity.findFragment(controller.get(), 0, WMHomePageFragment.class);
        for (int i = 0; i < 300 && (home.actInfoCouponManager == null || home.actInfoCouponManager.controller.dialog == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return home.actInfoCouponManager.controller.dialog;
    }

    private static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
