package com.sankuai.waimai.business.page.common.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.page.common.list.adapter.PoiListAdapter;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.page.IAdapter;
import com.sankuai.waimai.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import apistub.ApiServer;

/** The shop list rows that other pages get through the router; a row's float layer collects the shop. */
@RunWith(RobolectricTestRunner.class)
public class PoiListAdapterTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/poilist"));
        new NetInitializer().init(RuntimeEnvironment.getApplication());
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.getInstance().onLogout();
    }

    @Test
    public void theRoutedAdapterShowsTheShopsAndItsFloatLayerCollectsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAdapter<Poi> adapter = Router.getService(IAdapter.class, "/page/poi_list_adapter", activity);
        ArrayList<Poi> pois = new ArrayList<>();
        pois.add(poi(11, "Noodle House"));
        pois.add(poi(12, "Dumpling Bar"));
        pois.add(poi(11, "Noodle House"));
        adapter.setData(pois);
        assertEquals(2, adapter.getCount());

        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        View row = adapter.getView(1, null, list);
        assertEquals("Dumpling Bar", ((TextView) row.findViewById(R.id.textview_poi_name)).getText().toString());

        UserManager.getInstance().onLogin(7, "token", "tester", "");
        Poi shop = (Poi) adapter.getItem(1);
        ((PoiListAdapter) adapter).getOnItemLongClickListener(list).onItemLongClick(list, row, 1, 12);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_float_layer).getVisibility());
        row.findViewById(R.id.txt_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFavorite());
        assertEquals(View.GONE, row.findViewById(R.id.rl_float_layer).getVisibility());
        assertEquals(activity.getString(R.string.wm_page_collection_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopMarkedNotInterestedHidesItsRowAndIsSentWithTheNextData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PoiListAdapter adapter = (PoiListAdapter) Router.getService(IAdapter.class, "/page/poi_list_adapter", activity);
        ArrayList<Poi> pois = new ArrayList<>();
        pois.add(poi(21, "Tea Corner"));
        adapter.setData(pois);
        ListView list = new ListView(activity);
        activity.setContentView(list);
        View row = adapter.getView(0, null, list);

        UserManager.getInstance().onLogin(7, "token", "tester", "");
        adapter.getOnItemLongClickListener(list).onItemLongClick(list, row, 0, 21);
        row.findViewById(R.id.txt_dislike).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.rl_float_layer).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.dislike_float_layer).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.list_item_view).getVisibility());

        adapter.setData(pois);
        assertEquals(2, pois.get(0).getIsDislikeReasonShow());
        String sent = null;
        for (int i = 0; i < 200 && sent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : server.requests()) {
                if (request.startsWith("POST /api/v6/user/dislike/add")) {
                    sent = request;
                }
            }
        }
        assertTrue(String.valueOf(server.requests()), sent != null && sent.contains("wm_poi_id=21"));
    }

    private static Poi poi(long id, String name) {
        Poi poi = new Poi();
        poi.setId(id);
        poi.name = name;
        poi.formattedPoiScore = "4.8";
        return poi;
    }
}
