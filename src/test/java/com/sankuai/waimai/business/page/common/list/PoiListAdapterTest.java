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
import com.sankuai.waimai.business.page.common.list.adapter.PoiListAdapter;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.page.IAdapter;
import com.sankuai.waimai.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** B6: the shop list rows that other pages get through the router; a row's float layer collects the shop. */
@RunWith(RobolectricTestRunner.class)
public class PoiListAdapterTest {

    @After
    public void tearDown() {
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

    private static Poi poi(long id, String name) {
        Poi poi = new Poi();
        poi.setId(id);
        poi.name = name;
        poi.formattedPoiScore = "4.8";
        return poi;
    }
}
