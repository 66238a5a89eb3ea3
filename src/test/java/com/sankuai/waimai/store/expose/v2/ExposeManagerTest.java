package com.sankuai.waimai.store.expose.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExposeManagerTest {

    private static int sent(String bid) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(JudasTracker.TAG)) {
            if (item.type == Log.INFO && item.msg.contains("bid=" + bid + " ")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aShownViewIsExposedOnceAndAHiddenOneNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView shown = new TextView(activity);
        shown.setText("shown");
        TextView hidden = new TextView(activity);
        hidden.setText("hidden");
        hidden.setVisibility(View.GONE);
        root.addView(shown, new ViewGroup.LayoutParams(200, 100));
        root.addView(hidden, new ViewGroup.LayoutParams(200, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        ExposeManager.getInstance().register(activity, new ExposeEntity("b_shown", shown, "shown"));
        ExposeManager.getInstance().register(activity, new ExposeEntity("b_hidden", hidden, "hidden"));
        ExposeManager.getInstance().refreshExpose(activity);
        ExposeManager.getInstance().refreshExpose(activity);

        assertEquals(1, sent("b_shown"));
        assertEquals(0, sent("b_hidden"));

        ExposeManager.getInstance().resetGroup(activity, null);
        ExposeManager.getInstance().refreshExpose(activity);
        assertEquals(2, sent("b_shown"));
        ExposeManager.getInstance().onPageDestroy(activity);
    }
}
