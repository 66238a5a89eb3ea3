package com.meituan.android.dynamiclayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.dianping.picasso.PicassoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.dynamiclayout.bean.ModuleInfo;
import com.meituan.android.dynamiclayout.callback.BannerItemCallback;
import com.meituan.android.dynamiclayout.callback.ViewListCallback;
import com.meituan.android.dynamiclayout.download.ModuleDownloadRequest;
import com.meituan.android.paybase.widgets.banner.BannerItem;
import com.meituan.android.paybase.widgets.banner.BannerView;
import com.sankuai.meituan.flashbuy.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

/**
 * A pay page's modules from the server become views: a native banner module is a banner that
 * tells the page which banner shows, a script module is a Picasso view whose script is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLayoutUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private List<View> views;
    private final List<String> bannerEvents = new ArrayList<>();

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void load(String modulesJson) throws Exception {
        List<ModuleInfo> modules = new Gson().fromJson(modulesJson, new TypeToken<List<ModuleInfo>>() { }.getType());
        Map<String, Object> params = new HashMap<>();
        params.put("banner_callback", new BannerItemCallback() {
            @Override
            public void onBannerClick(BannerItem item, int position) {
                bannerEvents.add("click " + item.getLink() + " " + position);
            }

            @Override
            public void onBannerShow(BannerItem item, int position) {
                bannerEvents.add("show " + item.getLink() + " " + position);
            }
        });
        DynamicLayoutUtils.loadDynamicLayoutPageData("cashier", context, modules, true, params, new ViewListCallback() {
            @Override
            public void onViews(List<View> viewList) {
                views = viewList;
            }
        });
        for (int i = 0; i < 250 && views == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the page got no views", views);
    }

    private String modules(String scriptPath) {
        return "[{\"moduleName\":\"pay_new_banner_native\",\"moduleData\":{\"banners\":"
                + "[{\"imgUrl\":\"http://127.0.0.1/a.png\",\"link\":\"meituanpayment://coupon\"}]}},"
                + "{\"moduleName\":\"pay_coupon\",\"modulePath\":\"" + server.url() + scriptPath + "\",\"moduleData\":{\"amount\":3}}]";
    }

    @Test
    public void nativeBannerAndDownloadedModuleBecomeViews() throws Exception {
        File data = temp.newFolder();
        new File(data, "module").mkdirs();
        Files.write(new File(data, "module/pay_coupon.js").toPath(), "Picasso.layout({})".getBytes(StandardCharsets.UTF_8));
        server = ApiServer.start(data);

        load(modules("module/pay_coupon.js"));

        assertEquals(2, views.size());
        BannerView banner = (BannerView) views.get(0).findViewById(R.id.banner);
        assertNotNull("the native banner module is a banner", banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("[show meituanpayment://coupon 0]", bannerEvents.toString());
        assertTrue(views.get(1) instanceof PicassoView);
        ModuleDownloadRequest request = (ModuleDownloadRequest) views.get(1).getTag(R.id.finpicassomoule__dynamic_layout_module_view);
        assertEquals("pay_coupon", request.name);
        assertEquals("{\"amount\":3.0}", request.jsonData);
        assertTrue(server.requests().toString(), server.requests().get(0).startsWith("GET /module/pay_coupon.js"));
    }

    @Test
    public void failedDownloadStillGivesThePageItsViews() throws Exception {
        server = ApiServer.start(temp.newFolder());

        load(modules("module/missing.js"));

        assertEquals(2, views.size());
        assertNotNull(views.get(0).findViewById(R.id.banner));
        assertTrue(views.get(1) instanceof PicassoView);
    }
}
