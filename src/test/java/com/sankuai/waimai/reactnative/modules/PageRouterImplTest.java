package com.sankuai.waimai.reactnative.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.takeoutnew.provider.scheme.SchemeRouter;
import com.sankuai.waimai.business.user.comment.MyCommentActivity;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A React Native page's router calls. The start's RnInit installs PageRouterInitializer, which
 * puts PageRouterImpl into each engine's MRNPageRouter module; a script's calls to that module open
 * app router links through the app's router, from the page the engine shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterImplTest {

    private final List<Object> resolved = new ArrayList<>();
    private final List<Object> rejected = new ArrayList<>();
    private MRNEngine engine;
    private Activity page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the start's UriRouterInit does (once a process: other tests may have reset it).
        SchemeRouter.init(app);
        engine = EngineManager.getInstance().createEngine(app, "rn_waimai_test", new ArrayList<ReactPackage>(), null);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        engine.reactInstanceManager.getCurrentReactContext().setCurrentActivity(page);
    }

    @After
    public void tearDown() {
        engine.release();
    }

    private void call(String method, Object... args) {
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        instance.callNativeMethod("MRNPageRouter", method, Arrays.asList(args), new Callback() {
            @Override
            public void invoke(Object... values) {
                resolved.add(values[0]);
            }
        }, new Callback() {
            @Override
            public void invoke(Object... values) {
                rejected.add(values[0]);
            }
        });
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private void assertOpened(ShadowActivity.IntentForResult started, int requestCode) {
        assertNotNull(started);
        assertEquals(requestCode, started.requestCode);
        assertEquals(MyCommentActivity.class.getName(),
                page.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);
    }

    @Test
    public void aRouterLinkOpensForItsResultWithTheParamsAndExtras() {
        call("openPageWithCallback", PageUris.myCommentList, map("requestCode", "3", "from", "rn"),
                map("extraBundle", "{\"poi_id\":7,\"name\":\"x\",\"tags\":[1]}"));

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertOpened(started, 3);
        Intent intent = started.intent;
        assertEquals("rn", intent.getData().getQueryParameter("from"));
        assertEquals("3", intent.getData().getQueryParameter("requestCode"));
        assertEquals(7, intent.getIntExtra("poi_id", 0));
        assertEquals("x", intent.getStringExtra("name"));
        assertTrue(!intent.hasExtra("tags"));
        assertTrue(rejected.isEmpty());
    }

    @Test
    public void aRouterLinkWithNoPageRejectsThePromise() {
        call("openPageWithCallback", WaimaiUriConstants.routerBaseUri + "/no_such_page", null, null);

        assertEquals(1, rejected.size());
        assertEquals("router start uri failed", ((ReadableMap) rejected.get(0)).getString("message"));

        // openPage has no promise: the failed start is only dropped.
        call("openPage", WaimaiUriConstants.routerBaseUri + "/no_such_page", null, null);
        assertEquals(1, rejected.size());
    }

    @Test
    public void aJsonUrlOpensForResultUnlessItSaysOtherwise() {
        call("openUrl", "{\"uri\":\"" + PageUris.myCommentList + "\",\"extraBundle\":\"{\\\"poi_id\\\":9}\"}");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertOpened(started, 1);
        assertEquals(9, started.intent.getIntExtra("poi_id", 0));

        call("openUrl", "{\"uri\":\"" + PageUris.myCommentList + "\",\"isForResult\":false,\"requestCode\":5}");
        started = shadowOf(page).getNextStartedActivityForResult();
        assertOpened(started, -1);
    }
}
