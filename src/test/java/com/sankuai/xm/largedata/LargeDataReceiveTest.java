package com.sankuai.xm.largedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.data.LargeDataRequest;
import com.sankuai.xm.base.proto.inner.SendSliceData;
import com.sankuai.xm.base.proto.inner.SendSliceInfo;
import com.sankuai.xm.base.proto.inner.SliceFlagData;
import com.sankuai.xm.base.proto.protosingal.ProtoSignal;
import com.sankuai.xm.imui.ChatTestSupport;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.manager.ConnectionClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A large transfer arrives as an info slice and data slices; the receiver puts the bytes back
 * together, hands them to its listener and acknowledges over the long connection.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeDataReceiveTest {
    @Test
    public void slicesAreJoinedAndAcknowledged() throws Exception {
        ChatTestSupport.init("http://127.0.0.1:9");
        ChatTestSupport.login(5001L);
        List<LargeDataRequest> sent = new CopyOnWriteArrayList<>();
        IMCore.getInstance().getConnectionClient().addPlugin(new ConnectionClient.Plugin() {
            @Override
            public void onPacket(int uri, byte[] data) {
                if (uri == 1101) {
                    ProtoSignal signal = new ProtoSignal();
                    signal.decode(data);
                    LargeDataRequest request = new LargeDataRequest();
                    request.decode(signal.payload);
                    sent.add(request);
                }
            }

            @Override
            public void onConnectStatusChanged(int status) {
            }

            @Override
            public void onLogin(LoginInfo info) {
            }
        });

        LargeDataController controller = LargeDataController.InstanceHolder.instance;
        AtomicReference<byte[]> received = new AtomicReference<>();
        AtomicReference<UserInfo> sender = new AtomicReference<>();
        LargeDataController.SliceListener listener = new LargeDataController.SliceListener() {
            @Override
            public void onSliceReceived(String taskId, UserInfo fromApp, short sliceSeq, int sourceType) {
            }

            @Override
            public void onSliceAborted(String taskId, UserInfo fromApp, short sliceSeq, int sourceType) {
            }

            @Override
            public void onSliceResend(String taskId, UserInfo fromApp, short sliceSeq, int sourceType) {
            }

            @Override
            public void onDataReceived(String taskId, UserInfo fromApp, short sliceSeq, byte[] data) {
                sender.set(fromApp);
                received.set(data);
            }
        };
        controller.sliceListeners.put((short) -1, new HashSet<>(Arrays.asList(listener)));

        // 100000 bytes: the info slice carries the first 51200, two data slices the rest.
        byte[] payload = new byte[100000];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i * 31);
        }
        LargeDataRequest request = new LargeDataRequest();
        request.taskId = "task-1";
        request.setUid(6002L);
        request.appId = 10;
        request.deviceType = 1;
        request.packetType = 7;

        SendSliceInfo info = new SendSliceInfo();
        info.size = payload.length;
        info.slices = 3;
        info.setData(Arrays.copyOfRange(payload, 0, 51200));
        SendSliceInfo infoOnWire = new SendSliceInfo();
        infoOnWire.decode(info.encode());
        controller.onSliceInfo(request, infoOnWire);

        int[][] ranges = {{51200, 92160}, {92160, 100000}};
        for (short seq = 1; seq <= 2; seq++) {
            SendSliceData slice = new SendSliceData();
            slice.sliceSeq = seq;
            slice.setData(Arrays.copyOfRange(payload, ranges[seq - 1][0], ranges[seq - 1][1]));
            SendSliceData sliceOnWire = new SendSliceData();
            sliceOnWire.decode(slice.encode());
            controller.onSliceNack(request, sliceOnWire);
        }

        ChatTestSupport.waitUntil(() -> received.get() != null);
        assertArrayEquals(payload, received.get());
        assertEquals(6002L, sender.get().uid);

        // The info slice is acknowledged to the sender with the receiver's own uid.
        ChatTestSupport.waitUntil(() -> !sent.isEmpty());
        LargeDataRequest ack = sent.get(0);
        assertEquals("task-1", ack.taskId);
        assertEquals(5001L, ack.uid);
        assertEquals(1, ack.sessions.length);
        assertEquals(6002L, ack.sessions[0].mToUid);
        SliceFlagData flag = new SliceFlagData();
        flag.decode(ack.body);
        assertTrue(flag.createTimestamp > 0);
    }
}
