package com.meituan.android.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.android.bus.annotation.Subscribe;
import com.meituan.android.bus.annotation.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBusTest {

    public static final class Listener {
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            heard.add(text);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNumber(Integer number) {
            heard.add("n" + number + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
        }
    }

    @Test
    public void postedEventsReachRegisteredSubscribersOfTheirType() throws Exception {
        Listener listener = new Listener();
        MessageBus.getInstance().register(listener);
        MessageBus.getInstance().post("a");
        Thread poster = new Thread(() -> MessageBus.getInstance().post(3));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        MessageBus.getInstance().unregister(listener);
        MessageBus.getInstance().post("b");
        assertEquals(java.util.Arrays.asList("a", "n3@main"), listener.heard);
    }
}
