package com.meituan.android.mrn.component.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MRNListViewTest {

    @Test
    public void pageScriptsListShowsItsRowsAndPullsToRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, MRNBaseActivity.class);
        intent.setData(android.net.Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=list&mrn_component=list"));
        ActivityController<MRNBaseActivity> controller = Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();
        MRNEngine engine = EngineManager.getInstance().getEngine("rn_waimai_list");
        ReactContext reactContext = engine.reactInstanceManager.getCurrentReactContext();
        CatalystInstanceImpl instance = (CatalystInstanceImpl) reactContext.getCatalystInstance();
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        ThemedReactContext themed = new ThemedReactContext((ReactApplicationContext) reactContext, controller.get());

        // what the page's script asks of the engine: a list of three rows of type 7, one row view of that type
        WritableMap listProps = Arguments.createMap();
        WritableArray types = Arguments.createArray();
        types.pushInt(7);
        types.pushInt(7);
        types.pushInt(7);
        listProps.putArray("dataViewTypeList", types);
        listProps.putBoolean("enablePullRefresh", true);
        PullRefreshRecyclerView list = (PullRefreshRecyclerView) uiManager.createView(101, "ListView", themed, listProps);
        WritableMap itemProps = Arguments.createMap();
        itemProps.putInt("viewType", 7);
        SelectableItemView item = (SelectableItemView) uiManager.createView(102, "ListItemView", themed, itemProps);
        uiManager.setChildren(101, 102);
        controller.get().setContentView(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // the first row took the row view and told the script its position
        assertSame(list, item.getParent().getParent().getParent());
        assertEquals(0, eventOf(instance, 102, "onUpdateItemPosition").getInt("position"));
        assertEquals(3, eventOf(instance, 101, "reinforceViewList").getInt("7"));

        // pulled down from its top past the header's height and let go: the script is asked to refresh
        int x = list.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 400, 0));
        assertNotNull(eventOf(instance, 101, "onPullRefresh"));
        assertEquals(3, list.refreshState);

        // the script's refreshing=false ends it
        WritableMap done = Arguments.createMap();
        done.putBoolean("refreshing", false);
        uiManager.updateView(101, done);
        assertEquals(0, list.refreshState);
        controller.pause().stop().destroy();
        engine.release();
    }

    private static ReadableMap eventOf(CatalystInstanceImpl instance, int tag, String name) {
        List<CatalystInstanceImpl.JSCall> calls = new ArrayList<>(instance.getJSCalls());
        for (int i = calls.size() - 1; i >= 0; i--) {
            CatalystInstanceImpl.JSCall call = calls.get(i);
            if ("receiveEvent".equals(call.method) && Integer.valueOf(tag).equals(call.args[0]) && name.equals(call.args[1])) {
                return (ReadableMap) call.args[2];
            }
        }
        throw new AssertionError("no " + name + " event of view " + tag + " in " + calls);
    }
}
