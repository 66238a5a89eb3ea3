package com.sankuai.xm.imui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.PacketBatch;
import com.sankuai.xm.base.proto.cancel.PeerCancelProto;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBReceipt;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.Receipt;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatCoreTest {
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves the given JSON files (path to content) from a fresh folder.
     */
    private void serve(String... pathsAndBodies) throws Exception {
        File dir = Files.createTempDirectory("xm-api").toFile();
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            File file = new File(dir, pathsAndBodies[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = ApiServer.start(dir);
        ChatTestSupport.init(server.url().replaceAll("/$", ""));
    }

    private static PeerMessageProto textFrom(long from, long to, String uuid, String text) {
        PeerMessageProto proto = new PeerMessageProto();
        proto.msgUuid = uuid;
        proto.msgId = 700L + uuid.hashCode() % 100;
        proto.type = 1;
        proto.fromUid = from;
        proto.fromName = "Shop";
        proto.fromAppId = 10;
        proto.toUid = to;
        proto.toAppId = 10;
        proto.chatId = from;
        proto.peerAppId = 10;
        proto.cts = System.currentTimeMillis();
        proto.sts = proto.cts;
        proto.content = "{\"text\":\"" + text + "\"}";
        return proto;
    }

    private static List<IMMessage> stored(SessionId chat) throws Exception {
        final AtomicReference<List<IMMessage>> result = new AtomicReference<>();
        IMUIManager.getInstance().queryMessages(chat, 0L, 20, new Callback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                result.set(messages);
            }
        });
        ChatTestSupport.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private static SessionDetail session(final SessionId chat) throws Exception {
        final AtomicReference<SessionDetail> result = new AtomicReference<>();
        final boolean[] done = {false};
        IMUIManager.getInstance().querySessionList(new Callback<List<SessionDetail>>() {
            @Override
            public void onSuccess(List<SessionDetail> sessions) {
                for (SessionDetail session : sessions) {
                    if (chat.equals(session.getSessionId())) {
                        result.set(session);
                    }
                }
                done[0] = true;
            }
        });
        ChatTestSupport.waitUntil(() -> done[0]);
        return result.get();
    }

    @Test
    public void aSentTextIsStoredAndAcknowledged() throws Exception {
        serve();
        ChatTestSupport.login(1001L);
        SessionId chat = SessionId.create(42L, 0L, 1, (short) 10, (short) 0);
        TextMessage message = new TextMessage();
        message.setSessionId(chat);
        message.setText("hello");
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
        final AtomicReference<IMMessage> sent = new AtomicReference<>();
        IMUIManager.getInstance().sendMessage(message, false, new IMClient.SendMessageCallback() {
            @Override
            public void onSuccess(IMMessage m) {
                sent.set(m);
            }

            @Override
            public void onFailure(IMMessage m, int code) {
            }

            @Override
            public void onStatusChanged(IMMessage m, int status) {
                statuses.add(status);
            }
        });
        ChatTestSupport.waitUntil(() -> sent.get() != null);
        // Stored as sending first, then acknowledged by the server with its id.
        assertEquals(Integer.valueOf(3), statuses.get(0));
        assertEquals(5, sent.get().getMsgStatus());
        assertTrue(sent.get().getMsgId() > 0);
        List<IMMessage> messages = stored(chat);
        IMMessage last = messages.get(messages.size() - 1);
        assertEquals("hello", ((TextMessage) last).getText());
        assertEquals(5, last.getMsgStatus());
        SessionDetail session = session(chat);
        assertEquals("hello", session.displayText);
        assertEquals(0, session.unreadCount);
    }

    @Test
    public void aMessageFromTheServerIsStoredAnnouncedAndWithdrawn() throws Exception {
        serve();
        ChatTestSupport.login(1002L);
        final List<IMMessage> received = Collections.synchronizedList(new ArrayList<IMMessage>());
        IMClient.getInstance().registerListener((short) -1, (IMClient.ReceiveMessageListener) (messages, offline) -> received.addAll(messages));
        PeerMessageProto proto = textFrom(77L, 1002L, "m-1", "your order is on its way");
        IMCore.getInstance().getConnectionClient().deliver(PeerMessageProto.URI, proto.encode());
        ChatTestSupport.waitUntil(() -> !received.isEmpty());
        SessionId chat = SessionId.create(77L, 0L, 1, (short) 10, (short) 0);
        assertEquals(9, stored(chat).get(0).getMsgStatus());
        assertEquals(1, session(chat).unreadCount);

        // The same message again is not stored or announced twice.
        received.clear();
        IMCore.getInstance().getConnectionClient().deliver(PeerMessageProto.URI, proto.encode());
        PeerCancelProto cancel = new PeerCancelProto();
        cancel.msgUuid = "m-1";
        cancel.fromUid = 77L;
        cancel.chatId = 77L;
        cancel.peerAppId = 10;
        IMCore.getInstance().getConnectionClient().deliver(PeerCancelProto.URI, cancel.encode());
        ChatTestSupport.waitUntil(() -> !received.isEmpty());
        assertEquals(1, received.size());
        assertEquals(-100, received.get(0).getMsgType());
        assertEquals(-100, stored(chat).get(0).getMsgType());
        assertEquals(0, session(chat).unreadCount);
    }

    @Test
    public void offlineMessagesArePulledThroughTheApi() throws Exception {
        PacketBatch batch = new PacketBatch();
        batch.packets = new byte[][]{textFrom(88L, 1003L, "off-1", "sent while you were away").encode()};
        String page = "{\"data\":{\"next\":0,\"res\":[\"" + Base64.encodeToString(batch.encode(), Base64.NO_WRAP) + "\"]}}";
        serve("msg/api/v2/offline/pull.json", page);
        final List<IMMessage> received = Collections.synchronizedList(new ArrayList<IMMessage>());
        final boolean[] offline = {false};
        IMClient.getInstance().registerListener((short) -1, (IMClient.ReceiveMessageListener) (messages, isOffline) -> {
            received.addAll(messages);
            offline[0] = isOffline;
        });
        ChatTestSupport.login(1003L);
        ChatTestSupport.waitUntil(() -> !received.isEmpty());
        assertTrue(offline[0]);
        assertEquals("sent while you were away", ((TextMessage) received.get(0)).getText());
        assertEquals(1, stored(SessionId.create(88L, 0L, 1, (short) 10, (short) 0)).size());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /msg/api/v2/offline/pull")));
    }

    @Test
    public void anotherUsersReceiptFetchesTheCountsAndStoresThem() throws Exception {
        serve("msg/api/v1/receipt/count.json", "{\"data\":{\"total_count\":5,\"receipt_count\":2}}");
        ChatTestSupport.login(1004L);
        final AtomicReference<Receipt> told = new AtomicReference<>();
        IMClient.getInstance().getReceiptController().listeners.add(told::set);
        IMClient.getInstance().getReceiptController().handleReceipt(900L, "r-1", 55L, 1);
        ChatTestSupport.waitUntil(() -> told.get() != null);
        assertEquals(2, told.get().getReceiptCount());
        assertEquals(3, told.get().getUnReceiptCount());
        ChatTestSupport.waitUntil(() -> {
            final DBReceipt[] row = {null};
            DBProxy.getInstance().execute(() -> row[0] = readReceipt("r-1"), true, null);
            return row[0] != null && row[0].getReceiptCount() == 2;
        });
    }

    private static DBReceipt readReceipt(String uuid) {
        android.database.Cursor cursor = DBProxy.getInstance().getConnection().query("receipt_info", null, "msgUuid=?", new String[]{uuid}, null, null, null);
        try {
            return cursor.moveToFirst() ? com.sankuai.xm.base.tinyorm.TinyOrm.getInstance().fromCursor(DBReceipt.class, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
