package com.meituan.android.mrn.component.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.meituan.flashbuy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MRNListViewTest {
    private ActivityController<MRNBaseActivity> controller;
    private MRNEngine engine;
    private CatalystInstanceImpl instance;
    private UIManagerModule uiManager;
    private ThemedReactContext themed;

    /** A React Native page opened by its link, as the page's script would find it. */
    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNBaseActivity.class);
        intent.setData(Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=list&mrn_component=list"));
        controller = Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();
        engine = EngineManager.getInstance().getEngine("rn_waimai_list");
        ReactContext reactContext = engine.reactInstanceManager.getCurrentReactContext();
        instance = (CatalystInstanceImpl) reactContext.getCatalystInstance();
        uiManager = reactContext.getNativeModule(UIManagerModule.class);
        themed = new ThemedReactContext((ReactApplicationContext) reactContext, controller.get());
    }

    @After
    public void closePage() {
        controller.pause().stop().destroy();
        engine.release();
    }

    @Test
    public void pageScriptsListShowsItsRowsAndPullsToRefresh() {
        // what the page's script asks of the engine: a list of three rows of type 7, one row view of that type
        PullRefreshRecyclerView list = showList(true);
        WritableMap itemProps = Arguments.createMap();
        itemProps.putInt("viewType", 7);
        SelectableItemView item = (SelectableItemView) uiManager.createView(102, "ListItemView", themed, itemProps);
        uiManager.setChildren(101, 102);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // the first row took the row view and told the script its position
        assertSame(list, item.getParent().getParent().getParent());
        assertEquals(0, eventOf(102, "onUpdateItemPosition").getInt("position"));
        assertEquals(3, eventOf(101, "reinforceViewList").getInt("7"));

        // the script's loading look: the refreshing image is the app's drawable it names
        WritableMap loading = Arguments.createMap();
        WritableArray frames = Arguments.createArray();
        frames.pushString("commonui_gridselector_item_background");
        loading.putArray("refreshingDrawables", frames);
        WritableMap loadingProps = Arguments.createMap();
        loadingProps.putMap("loadingData", loading);
        uiManager.updateView(101, loadingProps);
        assertNotNull(((ImageView) list.findViewById(R.id.refreshing_image)).getDrawable());

        // pulled down from its top past the header's height and let go: the script is asked to refresh
        pull(list, 400);
        assertNotNull(eventOf(101, "onPullRefresh"));
        assertEquals(3, list.refreshState);

        // the script's refreshing=false ends it
        WritableMap done = Arguments.createMap();
        done.putBoolean("refreshing", false);
        uiManager.updateView(101, done);
        assertEquals(0, list.refreshState);
    }

    @Test
    public void shortPullOrDisabledPullDoesNotRefresh() {
        PullRefreshRecyclerView list = showList(true);
        pull(list, 40);
        assertEquals(0, list.refreshState);
        WritableMap off = Arguments.createMap();
        off.putBoolean("enablePullRefresh", false);
        uiManager.updateView(101, off);
        pull(list, 400);
        assertEquals(0, list.refreshState);
        assertNull(findEvent(101, "onPullRefresh"));
    }

    @Test
    public void scriptResettingRefreshingEndsTheRefresh() {
        PullRefreshRecyclerView list = showList(true);
        pull(list, 400);
        assertEquals(3, list.refreshState);
        WritableMap reset = Arguments.createMap();
        reset.putNull("refreshing");
        uiManager.updateView(101, reset);
        assertEquals(0, list.refreshState);
    }

    @Test
    public void scriptRemovingItsRowViewTakesItOutOfTheList() {
        PullRefreshRecyclerView list = showList(true);
        WritableMap itemProps = Arguments.createMap();
        itemProps.putInt("viewType", 7);
        SelectableItemView item = (SelectableItemView) uiManager.createView(102, "ListItemView", themed, itemProps);
        uiManager.setChildren(101, 102);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        MRNListViewManager manager = (MRNListViewManager) uiManager.getViewManager("ListView");
        assertEquals(1, manager.getChildCount(list));
        assertSame(item, manager.getChildAt(list, 0));

        manager.removeViewAt(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0, manager.getChildCount(list));
        assertNull(item.getParent());
        assertSame(list, list.getRefreshableView().getParent());
    }

    private PullRefreshRecyclerView showList(boolean pullEnabled) {
        WritableMap listProps = Arguments.createMap();
        WritableArray types = Arguments.createArray();
        types.pushInt(7);
        types.pushInt(7);
        types.pushInt(7);
        listProps.putArray("dataViewTypeList", types);
        listProps.putBoolean("enablePullRefresh", pullEnabled);
        PullRefreshRecyclerView list = (PullRefreshRecyclerView) uiManager.createView(101, "ListView", themed, listProps);
        controller.get().setContentView(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return list;
    }

    private static void pull(PullRefreshRecyclerView list, int toY) {
        int x = list.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 30, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private ReadableMap eventOf(int tag, String name) {
        ReadableMap event = findEvent(tag, name);
        if (event == null) {
            throw new AssertionError("no " + name + " event of view " + tag + " in " + instance.getJSCalls());
        }
        return event;
    }

    private ReadableMap findEvent(int tag, String name) {
        List<CatalystInstanceImpl.JSCall> calls = new ArrayList<>(instance.getJSCalls());
        for (int i = calls.size() - 1; i >= 0; i--) {
            CatalystInstanceImpl.JSCall call = calls.get(i);
            if ("receiveEvent".equals(call.method) && Integer.valueOf(tag).equals(call.args[0]) && name.equals(call.args[1])) {
                return (ReadableMap) call.args[2];
            }
        }
        return null;
    }
}
