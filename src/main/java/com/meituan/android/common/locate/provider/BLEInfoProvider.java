package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The Bluetooth LE devices round the phone, heard while it is started: each device ("bles") and
 * the iBeacons among them ("beacons", by uuid, major and minor), those heard in the last
 * VALID_TIME, for the locate request.
 */
public class BLEInfoProvider {

    private static final long VALID_TIME = 60000;
    private static final int APPLE_ID = 0x004C;
    private static volatile BLEInfoProvider sInstance;

    private final Context context;
    private final Map<String, ScanResult> results = new LinkedHashMap<>();
    private final Map<String, Long> heardAt = new LinkedHashMap<>();
    private boolean scanning;
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            synchronized (results) {
                String address = result.getDevice().getAddress();
                results.put(address, result);
                heardAt.put(address, SystemClock.elapsedRealtime());
            }
        }
    };

    private BLEInfoProvider(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static BLEInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BLEInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new BLEInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public synchronized void start() {
        try {
            BluetoothLeScanner scanner = scanner();
            if (!scanning && scanner != null) {
                scanner.startScan(callback);
                scanning = true;
            }
        } catch (Throwable t) {
            LogUtils.log(BLEInfoProvider.class, t);
        }
    }

    public synchronized void stop() {
        try {
            BluetoothLeScanner scanner = scanner();
            if (scanning && scanner != null) {
                scanner.stopScan(callback);
            }
        } catch (Throwable t) {
            LogUtils.log(BLEInfoProvider.class, t);
        }
        scanning = false;
    }

    public void addBeaconInfoForLocate(JSONObject holder) throws JSONException {
        JSONArray beacons = new JSONArray();
        synchronized (results) {
            for (ScanResult result : recent().values()) {
                byte[] data = result.getScanRecord() == null ? null
                        : result.getScanRecord().getManufacturerSpecificData(APPLE_ID);
                // iBeacon: type 0x02, length 0x15, then uuid (16), major (2), minor (2), tx power
                if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
                    continue;
                }
                StringBuilder uuid = new StringBuilder();
                for (int i = 2; i < 18; i++) {
                    uuid.append(String.format(Locale.US, "%02x", data[i] & 0xff));
                }
                JSONObject beacon = new JSONObject();
                beacon.put("uuid", uuid.toString());
                beacon.put("major", ((data[18] & 0xff) << 8) | (data[19] & 0xff));
                beacon.put("minor", ((data[20] & 0xff) << 8) | (data[21] & 0xff));
                beacon.put("rssi", result.getRssi());
                beacons.put(beacon);
            }
        }
        if (beacons.length() > 0) {
            holder.put("beacons", beacons);
        }
    }

    public void addBlesInfoForLocate(JSONObject holder) throws JSONException {
        JSONArray bles = new JSONArray();
        synchronized (results) {
            for (ScanResult result : recent().values()) {
                JSONObject ble = new JSONObject();
                ble.put("mac", result.getDevice().getAddress());
                ble.put("rssi", result.getRssi());
                bles.put(ble);
            }
        }
        if (bles.length() > 0) {
            holder.put("bles", bles);
        }
    }

    /** Drops the devices not heard in VALID_TIME; the rest. Called holding results. */
    private Map<String, ScanResult> recent() {
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<String, Long> e : new LinkedHashMap<>(heardAt).entrySet()) {
            if (now - e.getValue() > VALID_TIME) {
                heardAt.remove(e.getKey());
                results.remove(e.getKey());
            }
        }
        return results;
    }
}
