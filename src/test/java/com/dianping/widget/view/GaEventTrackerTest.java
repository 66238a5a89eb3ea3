package com.dianping.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.dianping.judas.interfaces.GAApplicationInfo;
import com.dianping.judas.interfaces.GAPageInfo;
import com.dianping.judas.interfaces.GAViewDotter;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A view shown on a tracked page reports its exposure with its position. */
@RunWith(RobolectricTestRunner.class)
public class GaEventTrackerTest {

    public static class TrackedPage extends Activity implements GAPageInfo {
        @Override
        public Context getApplicationContext() {
            return new TrackedApp(super.getApplicationContext());
        }

        @Override
        public String getPageTag() {
            return "home";
        }

        @Override
        public int getScreenHeight() {
            return 1000;
        }
    }

    static class TrackedApp extends ContextWrapper implements GAApplicationInfo {
        TrackedApp(Context base) {
            super(base);
        }
    }

    static class TrackedView extends View implements GAViewDotter {
        private final AvailabilityEvent info = new AvailabilityEvent();

        TrackedView(Context context) {
            super(context);
        }

        @Override
        public AvailabilityEvent getGAUserInfo() {
            return info;
        }

        @Override
        public void getLocationOnScreen(int[] location) {
            location[1] = 100;
        }
    }

    @Test
    public void viewOnAPageReportsItsExposure() {
        TrackedPage page = Robolectric.buildActivity(TrackedPage.class).get();
        ActionBarMenuPopup.currentPage = "home";
        int before = Statistics.getChannel().getRecords().size();
        new GaEventTracker().reportExposure(page, new TrackedView(page), "_home_3");
        List<Channel.Record> records = Statistics.getChannel().getRecords();
        assertEquals(before + 1, records.size());
        assertEquals(3, records.get(before).event.index);
    }
}
