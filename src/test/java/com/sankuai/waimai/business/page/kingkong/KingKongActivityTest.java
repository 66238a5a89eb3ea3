package com.sankuai.waimai.business.page.kingkong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The channel link opens the channel page; its action bar searches within the channel. */
@RunWith(RobolectricTestRunner.class)
public class KingKongActivityTest {

    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @After
    public void tearDown() {
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void channelLinkOpensThePageAndItsSearchKeepsToTheCategory() {
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Router.open(app, WaimaiUriConstants.routerBaseUri + "/kingkong?name=Desserts&category_code=102&source_type=3");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo page = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(KingKongActivity.class.getName(), page.activityInfo.name);

        KingKongActivity activity = Robolectric.buildActivity(KingKongActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.txt_title);
        assertEquals("Desserts", title.getText().toString());

        // A channel whose bar style is 1 shows the search box in the action bar.
        activity.showChannelInfo(new Gson().fromJson("{\"channel_info\":{},\"bar_style\":1}", ChannelInfoResponse.class));
        View searchBox = activity.findViewById(R.id.action_bar_title_search_box);
        assertEquals(View.VISIBLE, searchBox.getVisibility());
        assertEquals("Desserts", title.getText().toString());

        searchBox.performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), app.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        assertEquals(102L, search.getLongExtra(GlobalSearchActivity.EXTRA_CATEGORY_TYPE, 0));
        assertEquals(3L, search.getLongExtra(GlobalSearchActivity.EXTRA_ENTRANCE_ID, 0));
    }
}
