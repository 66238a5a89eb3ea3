/*
 * Models Bluetooth LE frames by a one-byte type tag that each subclass constructor sets: iBeacon
 * frames use 0 and MAC frames use 1. MAC frames also carry a subtype byte, which defaults to 1.
 */
package com.sankuai.meituan.location.collector.provider;

public class BleFrame {

    public byte bletype = 0;

    public BleFrame(int type) {
        // The cast keeps only the low 8 bits of the int, so 256 would be stored as 0.
        this.bletype = (byte) type;
    }

    public final static class IBeaconFrame extends BleFrame {
        /**
         * The six-byte buffer is allocated up front so callers can fill it in place.
         */
        public byte[] mac = new byte[6];
        public String uuid;
        public int major;
        public int minor;
        public byte rssi;
        public byte txpower;
        public short age;

        public IBeaconFrame() {
            super(0);
        }
    }


    public static class BleMacFrame extends BleFrame {
        public byte[] mac = new byte[6];
        public byte blesubtype;

        public BleMacFrame() {
            super(1);
            this.blesubtype = 1;
        }

        public BleMacFrame(byte subType) {
            super(1);
            this.blesubtype = subType;
        }
    }

    public final static class BleMacSubtypeFrame extends BleMacFrame {
        public BleMacSubtypeFrame(byte blesubtype) {
            super(blesubtype);
        }
    }
}
