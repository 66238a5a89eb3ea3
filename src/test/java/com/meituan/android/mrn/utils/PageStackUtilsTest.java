package com.meituan.android.mrn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.log.ReactPageManager;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.debug.CircleErrorView;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStackUtilsTest {

    private static ActivityController<MRNBaseActivity> open(String entry) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=" + entry + "&mrn_component=main"));
        return Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();
    }

    @Test
    public void theOpenPagesFormTheStackWhoseTopIsReloadedMarkedAndClosedByItsRootTag() {
        // no pages open yet: those that earlier tests left open are off the stack
        for (ReactPageManager.ReactPageEntry entry : ReactPageManager.sharedInstance().getReactPageStack()) {
            ReactPageManager.sharedInstance().onPageDestroy(entry.getPage());
        }
        ActivityController<MRNBaseActivity> first = open("first");
        ActivityController<MRNBaseActivity> second = open("second");
        assertSame(second.get(), PageStackUtils.getTopPage());

        first.pause().resume();
        MRNBaseActivity top = first.get();
        assertSame(top, PageStackUtils.getTopPage());

        MRNEngine engine = EngineManager.getInstance().getEngine("rn_waimai_first");
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        int before = instance.getJSCalls().size();
        new ReloadTopPageTask().run();
        List<CatalystInstanceImpl.JSCall> calls = instance.getJSCalls();
        assertEquals("unmountApplicationComponentAtRootTag", calls.get(before).method);
        assertEquals("runApplication", calls.get(before + 1).method);
        assertEquals("main", calls.get(before + 1).args[0]);

        ErrorViewUtils.showErrorView();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup parent = (ViewGroup) top.getReactRootView().getParent();
        assertTrue(parent.getChildAt(parent.getChildCount() - 1) instanceof CircleErrorView);

        PageStackUtils.destroyPageByRootTag(top.getReactRootView().getRootViewTag() + 1000);
        assertFalse(top.isFinishing());
        PageStackUtils.destroyPageByRootTag(top.getReactRootView().getRootViewTag());
        assertTrue(top.isFinishing());

        first.destroy();
        assertSame(second.get(), PageStackUtils.getTopPage());
        second.pause().stop().destroy();
        assertNull(PageStackUtils.getTopPage());
        EngineManager.getInstance().getEngine("rn_waimai_second").release();
        engine.release();
    }
}
