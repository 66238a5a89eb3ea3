package com.meituan.android.pike.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetryTimeoutTaskTest {

    private final List<String> events = new ArrayList<>();
    private final RetryController controller = new RetryController(new RetryController.Sender() {
        @Override
        public void send(RetryController.RetryMessage message, boolean retry) {
            events.add("send " + message.uuid + " " + message.retryCount);
        }

        @Override
        public void onSendFailed(int code, String uuid) {
            events.add("failed " + uuid + " " + code);
        }
    });

    @Test
    public void aMessageIsSentAgainUntilItsRetriesOrTimeRunOut() {
        controller.infos.put("chat", new RetryController.RetryInfo(3, 60_000));
        RetryController.RetryMessage message = new RetryController.RetryMessage("m1", System.currentTimeMillis());

        new RetryTimeoutTask(controller, "chat", message).execute();
        new RetryTimeoutTask(controller, "chat", message).execute();
        new RetryTimeoutTask(controller, "chat", message).execute();

        RetryController.RetryMessage old = new RetryController.RetryMessage("m2", System.currentTimeMillis() - 60_000);
        new RetryTimeoutTask(controller, "chat", old).execute();
        new RetryTimeoutTask(controller, "unknown", message).execute();

        assertEquals(List.of("send m1 1", "send m1 2", "failed m1 201", "failed m2 201"), events);
    }
}
