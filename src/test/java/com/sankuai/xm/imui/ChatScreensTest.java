package com.sankuai.xm.imui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.list.im.MsgCenterClickListener;
import com.sankuai.waimai.bussiness.order.list.im.MsgCenterEntry;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.TextMsgView;
import com.sankuai.xm.imui.sessionlist.SessionListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * A chat fragment of the opening app, as the store's SessionLauncher makes one.
     */
    public static final class ShopSessionFragment extends SessionFragment {
    }

    @Test
    public void aChatOpenedThroughTheFacadeShowsTheProvidersFragmentAndSends() throws Exception {
        ChatTestSupport.init("http://127.0.0.1:9");
        ChatTestSupport.login(2001L);
        SessionId chat = SessionId.create(500L, 0L, 3, (short) 10, (short) 1024);
        SessionParams params = new SessionParams();
        params.loadHistory = false;
        int result = IMUIFacade.getInstance().openSession(RuntimeEnvironment.getApplication(), chat, new SessionProvider() {
            @Override
            public SessionFragment createSessionFragment() {
                return new ShopSessionFragment();
            }
        }, params);
        assertEquals(0, result);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, opened).setup();
        SessionActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.xm_sdk_session_container);
        assertTrue(fragment instanceof ShopSessionFragment);

        ((EditText) activity.findViewById(R.id.xm_sdk_session_input)).setText("Is the milk fresh?");
        activity.findViewById(R.id.xm_sdk_session_send).performClick();
        final RecyclerView list = activity.findViewById(R.id.xm_sdk_session_message_list);
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        layout(list);

        // A reply from the shop joins the open chat.
        PeerMessageProto reply = new PeerMessageProto();
        reply.msgUuid = "reply-1";
        reply.type = 1;
        reply.fromUid = 500L;
        reply.chatId = 500L;
        reply.peerAppId = 10;
        reply.channel = 1024;
        reply.cts = System.currentTimeMillis() + 1000;
        reply.content = "{\"text\":\"Yes, today's\"}";
        com.sankuai.xm.base.proto.send.PubMessageProto pub = new com.sankuai.xm.base.proto.send.PubMessageProto();
        pub.msgUuid = reply.msgUuid;
        pub.type = reply.type;
        pub.fromUid = reply.fromUid;
        pub.chatId = reply.chatId;
        pub.peerAppId = reply.peerAppId;
        pub.channel = reply.channel;
        pub.cts = reply.cts;
        pub.sts = reply.cts;
        pub.content = reply.content;
        IMCore.getInstance().getConnectionClient().deliver(com.sankuai.xm.base.proto.send.PubMessageProto.URI, pub.encode());
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // Each row, bound again for the new message, shows its own text once.
        List<String> first = texts(list.getLayoutManager().findViewByPosition(0), new ArrayList<>());
        TextMsgView row = (TextMsgView) list.getLayoutManager().findViewByPosition(1);
        List<String> second = texts(row, new ArrayList<>());
        assertEquals(first.toString(), 1, Collections.frequency(first, "Is the milk fresh?"));
        assertEquals(second.toString(), 1, Collections.frequency(second, "Yes, today's"));
        assertFalse(second.toString(), second.contains("Is the milk fresh?"));
        controller.pause().stop().destroy();
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The non-empty texts shown in a row. */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theConversationListShowsConversationsNewestFirst() throws Exception {
        ChatTestSupport.init("http://127.0.0.1:9");
        ChatTestSupport.login(2002L);
        for (long from : new long[]{61L, 62L}) {
            PeerMessageProto proto = new PeerMessageProto();
            proto.msgUuid = "list-" + from;
            proto.type = 1;
            proto.fromUid = from;
            proto.chatId = from;
            proto.peerAppId = 10;
            proto.cts = System.currentTimeMillis() + from;
            proto.sts = proto.cts;
            proto.content = "{\"text\":\"hi from " + from + "\"}";
            IMCore.getInstance().getConnectionClient().deliver(PeerMessageProto.URI, proto.encode());
        }
        // The message center of the order list's bar (wm_router://page/msgcenter).
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        new MsgCenterClickListener(new MsgCenterEntry(orders)).onClick(null);
        Intent link = shadowOf(orders).getNextStartedActivity();
        assertEquals(SessionListActivity.class.getName(), orders.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SessionListActivity host = Robolectric.buildActivity(SessionListActivity.class, link).setup().get();
        final RecyclerView list = host.findViewById(R.id.session_list);
        ChatTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("hi from 62", ((android.widget.TextView) first.findViewById(R.id.xm_sdk_session_content)).getText().toString());
    }
}
