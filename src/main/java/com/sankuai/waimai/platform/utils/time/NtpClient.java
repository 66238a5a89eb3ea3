/*
 * Queries one NTP server over UDP port 123 and works out how far the device's wall clock is from
 * the server's. syncWith builds a 48-byte client request with the local send time as its transmit
 * timestamp and sends it. It reuses the same buffer for the reply, then decodes the reply's
 * originate, receive and transmit timestamps through readTimeMillis, which joins two readTimestamp
 * words. Results go into the instance fields, and offset is the one read elsewhere in this
 * package; the fields change only on a run that returns true.
 */
package com.sankuai.waimai.platform.utils.time;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds to add to System.currentTimeMillis() to reach server time; stays 0 until a sync
     * succeeds.
     */
    long offset;
    /**
     * Estimated server time, in Unix milliseconds, at the moment the reply arrived.
     */
    private long correctedTime;
    /**
     * SystemClock.elapsedRealtime() value at reply arrival, paired with correctedTime.
     */
    private long elapsedAtSync;
    /**
     * Round trip minus the time the server spent between receiving and transmitting.
     */
    private long roundTripDelay;

    public final boolean syncWith(String ntpHost, int timeout) {
        Object[] objArr = {ntpHost, Integer.valueOf(timeout)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports support for this call, its dispatched result replaces the whole
        // method body; every method in these files opens with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05f742e6e9ae0d29b1fddd35f64665ae", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05f742e6e9ae0d29b1fddd35f64665ae")).booleanValue();
        }
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // receive() gives up after timeout milliseconds with an exception, which the catch below turns
            // into false.
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(ntpHost);
            byte[] bytes = new byte[48];
            DatagramPacket request = new DatagramPacket(bytes, 48, address, 123);
            // LI = 0, version = 3, mode = 3 (client)
            bytes[0] = 27;
            // The wall-clock send time goes into the request, while the monotonic tick measures
            // the round trip, so a clock change during the exchange cannot skew the elapsed time.
            long onceRequestTime = System.currentTimeMillis();
            long onceTicks = SystemClock.elapsedRealtime();
            Object[] objArr2 = {bytes, 40, new Long(onceRequestTime)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "10c7d572c41414b2d915b2c56d0ab357", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "10c7d572c41414b2d915b2c56d0ab357");
            } else {
                // Write the transmit timestamp: seconds since 1900 and a 32-bit fraction
                long secs = onceRequestTime / 1000;
                // 2208988800 is the number of seconds between the 1900 NTP epoch and the 1970 Unix
                // epoch. Example: onceRequestTime 1500 gives secs 1 and ntpSecs 2208988801; the
                // 500 ms remainder scales to 500 × 2^32 / 1000 = 2147483648, so byte 44 becomes
                // 0x80.
                long ntpSecs = secs + 2208988800L;
                bytes[40] = (byte) ((int) (ntpSecs >> 24));
                bytes[41] = (byte) ((int) (ntpSecs >> 16));
                bytes[42] = (byte) ((int) (ntpSecs >> 8));
                bytes[43] = (byte) ((int) (ntpSecs >> 0));
                long micros = ((onceRequestTime - (1000 * secs)) * 4294967296L) / 1000;
                bytes[44] = (byte) ((int) (micros >> 24));
                bytes[45] = (byte) ((int) (micros >> 16));
                bytes[46] = (byte) ((int) (micros >> 8));
                // Byte 47 takes a random value from 0 to 254 rather than the fraction's low bits.
                bytes[47] = (byte) ((int) (Math.random() * 255.0d));
            }
            socket.send(request);
            // The reply overwrites the request buffer, so offsets 24, 32 and 40 now hold the
            // server's originate (our echoed transmit time), receive and transmit timestamps.
            socket.receive(new DatagramPacket(bytes, 48));
            long onceElapsed = SystemClock.elapsedRealtime() - onceTicks;
            long onceClientTime = onceRequestTime + onceElapsed;
            long responseTime = readTimeMillis(bytes, 40);
            long originTime = readTimeMillis(bytes, 24);
            long receiveTime = readTimeMillis(bytes, 32);
            // Clock offset = ((receive - origin) + (transmit - client arrival)) / 2
            long onceServerTime = ((receiveTime - originTime) + (responseTime - onceClientTime)) / 2;
            // Example: origin 1000, receive 1100, server transmit 1110, send time 1000 and 50 ms
            // elapsed give client arrival 1050, offset (100 + 60) / 2 = 80, correctedTime 1130 and
            // roundTripDelay 50 − 10 = 40.
            this.correctedTime = onceClientTime + onceServerTime;
            this.elapsedAtSync = onceTicks + onceElapsed;
            this.roundTripDelay = onceElapsed - (responseTime - receiveTime);
            this.offset = onceServerTime;
        } catch (Exception e) {
            if (socket != null) {
                socket.close();
            }
            return false;
        } catch (Throwable th) {
            if (socket != null) {
                socket.close();
            }
            throw th;
        }
        socket.close();
        return true;
    }

    // Converts an NTP timestamp (seconds since 1900 plus 32-bit fraction) to Unix milliseconds.
    private long readTimeMillis(byte[] dataArr, int offsetArr) {
        Object[] objArr = {dataArr, Integer.valueOf(offsetArr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b59edb3a69d2db239a5a49c86d55cac", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b59edb3a69d2db239a5a49c86d55cac")).longValue();
        }
        // Example: a seconds word of 2208988801 gives 1 × 1000 = 1000 ms, and a fraction word of
        // 2147483648 (2^31) adds 2147483648 × 1000 / 2^32 = 500, for 1500 in all; seconds words
        // below 2208988800 yield negative results.
        return ((readTimestamp(dataArr, offsetArr) - 2208988800L) * 1000) + ((readTimestamp(dataArr, offsetArr + 4) * 1000) / 4294967296L);
    }

    // Reads an unsigned 32-bit big-endian value.
    private long readTimestamp(byte[] dataArr, int offsetArr) {
        Object[] objArr = {dataArr, Integer.valueOf(offsetArr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "796dc4ffd62225d2d847da285d286550", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "796dc4ffd62225d2d847da285d286550")).longValue();
        }
        // Each byte becomes 0..255 before shifting: 0xF0 is −16 as a Java byte, its high bit is
        // set, so (−16 & 127) + 128 = 240. The cast to long comes before each shift, so a top byte
        // of 128 or more cannot turn the sum negative.
        long seconds = ((long) ((dataArr[offsetArr] & 128) == 128 ? (dataArr[offsetArr] & Byte.MAX_VALUE) + 128 : dataArr[offsetArr]) << 24)
                + ((long) ((dataArr[offsetArr + 1] & 128) == 128 ? (dataArr[offsetArr + 1] & Byte.MAX_VALUE) + 128 : dataArr[offsetArr + 1]) << 16)
                + ((long) ((dataArr[offsetArr + 2] & 128) == 128 ? (dataArr[offsetArr + 2] & Byte.MAX_VALUE) + 128 : dataArr[offsetArr + 2]) << 8)
                + ((dataArr[offsetArr + 3] & 128) == 128 ? (dataArr[offsetArr + 3] & Byte.MAX_VALUE) + 128 : dataArr[offsetArr + 3]);
        return seconds;
    }
}
