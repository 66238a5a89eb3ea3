/*
 * Gathers device, network, storage and app attributes into JSON and encrypts them with AES. It
 * wraps the result with the partner id and app key into an encoded request string, then hands that
 * string to an InfoUploadTask on a new thread. collect guards against concurrent runs with the
 * collecting flag and answers repeat calls within five seconds of the last saved session id. The
 * upload task reports back through saveSessionId, postResult and postError, which move the outcome
 * onto the calling thread's looper, where CollectHandlerCallback invokes the callback and clears
 * collecting.
 */
package com.unionpay.mobile.device;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.unionpay.emulatordetect.UPEmulatorDetector;
import com.unionpay.mobile.device.util.ByteEncoder;
import com.unionpay.mobile.device.util.CommonUtil;
import com.unionpay.mobile.device.util.DeviceInfo;
import com.unionpay.mobile.device.util.PrefStore;
import com.unionpay.mobile.device.util.EnvironmentCheck;
import com.unionpay.mobile.device.util.JsonUtils;
import com.unionpay.mobile.device.util.Logger;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

final public class DeviceInfoCollector {

    /**
     * Time in milliseconds of the last successful saveSessionId. It stays 0 until then, so the
     * first collect always falls outside the five-second reuse window.
     */
    private long lastCollectTime = 0;

    /**
     * Created by each accepted collect call on that thread's looper; postError and postResult need
     * it to be set first.
     */
    private Handler handler;

    /**
     * Set by collect through compareAndSet and cleared by CollectHandlerCallback after any
     * delivered message, so only one collection is in flight at a time.
     */
    AtomicBoolean collecting = new AtomicBoolean(false);

    /**
     * Last session id accepted from the server. It is empty until a save succeeds, is returned by
     * getSessionId, and is re-sent for calls inside the reuse window.
     */
    String sessionId = "";

    Context context = null;

    UPDeviceInfoCallback callback = null;

    /**
     * Builds the encoded request: an outer object with id, appKey and version, plus a data field
     * holding the encrypted numbered attributes. Any exception is caught and yields an empty
     * string, which collect reports as error 10.
     */
    private String buildRequestParams(String id, String appKey) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", id);
            jsonObject.put("appKey", appKey);
            jsonObject.put("version", "01.00.03");

            JSONObject json = new JSONObject();

            json.put("1001", DeviceInfo.getImei(context));
            json.put("1002", DeviceInfo.getImsi(context));
            json.put("1003", DeviceInfo.getWifiMacAddress(context));
            json.put("1004", DeviceInfo.getSerialNumber());
            json.put("1005", DeviceInfo.getPhoneNumber(context));
            json.put("1006", EnvironmentCheck.isDetected() ? "1" : "0");
            // Worked example: 1080x1920 pixels at density 3.0 gives sqrt(1080²+1920²)≈2202.9. That
            // value is cast to 2202 before the float division by 480, so the stored value is
            // "4.5875".
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // screen diagonal in inches
            json.put("1008",
                    "" + (int) (Math.sqrt(Math.pow(displayMetrics.widthPixels, 2.0)
                    + Math.pow(displayMetrics.heightPixels, 2.0)) / (displayMetrics.density * 160.0F)));
            json.put("1009",
                    (context.getResources().getDisplayMetrics().widthPixels + "*"
                    + context.getResources().getDisplayMetrics().heightPixels).trim());
            String display = Build.DISPLAY.trim();
            if (display != null) {
                display = display.replace(" ", "");
            }
            json.put("1010", display);
            String model = Build.MODEL.trim();
            if (model != null) {
                model = model.replace(" ", "");
            }
            json.put("1011", model);
            json.put("1012", "Android");
            json.put("1013", Build.VERSION.RELEASE.trim());
            json.put("1014", context.getResources().getConfiguration().locale.getLanguage());
            json.put("1016", DeviceInfo.getAppVersionName(context));
            json.put("1017", DeviceInfo.getChannel(context));
            json.put("1018", "" + Build.VERSION.SDK_INT);
            String usedSize;
            // Used space is total blocks minus available blocks, times the block size. It is
            // measured on external storage when mounted, else on the data directory, where a
            // non-positive result becomes empty. For example, 1000 blocks of 4096 bytes with 250
            // free gives 3072000 bytes.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs fs = new StatFs(externalStorageDirectory.getPath());
                long blockSize = fs.getBlockSize();
                usedSize = DeviceInfo.formatFileSize(fs.getBlockCount() * blockSize - fs.getAvailableBlocks() * blockSize);
            } else {
                File dataDirectory = Environment.getDataDirectory();
                StatFs fs = new StatFs(dataDirectory.getPath());
                long blockSize = fs.getBlockSize();
                long used = fs.getBlockCount() * blockSize - fs.getAvailableBlocks() * blockSize;
                usedSize = used > 0L ? DeviceInfo.formatFileSize(used) : "";
            }
            json.put("1019", usedSize);
            String availableSize;
            // Free space uses the same storage choice; with the numbers above it is 250*4096 =
            // 1024000 bytes.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs fs = new StatFs(externalStorageDirectory.getPath());
                long blockSize = fs.getBlockSize();
                availableSize = DeviceInfo.formatFileSize(fs.getAvailableBlocks() * blockSize);
            } else {
                File dataDirectory = Environment.getDataDirectory();
                StatFs fs = new StatFs(dataDirectory.getPath());
                long blockSize = fs.getBlockSize();
                long available = fs.getAvailableBlocks() * blockSize;
                availableSize = available > 0L ? DeviceInfo.formatFileSize(available) : "";
            }
            json.put("1020", availableSize);
            json.put("1022", DeviceInfo.getIpAddress());
            json.put("1023", Locale.getDefault().getCountry());
            json.put("1024", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            json.put("1025", DeviceInfo.getBasebandVersion());
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            json.put("1026", telephonyManager == null ? "" : telephonyManager.getSimOperatorName());
            TelephonyManager mccTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String mccOperator;
            String mcc;
            // The operator string is a three-digit country code followed by the network code. For
            // "46001" this gives "460" here and "01" below, while a string of four characters or
            // fewer leaves both values empty.
            if (mccTelephonyManager != null && (mccOperator = mccTelephonyManager.getNetworkOperator()) != null
                    && mccOperator.length() > 4) {
                mcc = mccOperator.substring(0, 3);
            } else {
                mcc = "";
            }
            json.put("1027", mcc);
            TelephonyManager mncTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String mncOperator;
            String mnc;
            if (mncTelephonyManager != null && (mncOperator = mncTelephonyManager.getNetworkOperator()) != null
                    && mncOperator.length() > 4) {
                mnc = mncOperator.substring(3);
            } else {
                mnc = "";
            }
            json.put("1028", mnc);
            WifiManager bssidWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String bssid;
            WifiInfo bssidInfo;
            // BSSID and SSID come from the current Wi-Fi connection info and are empty when the
            // service or the info is unavailable.
            if (bssidWifiManager != null && (bssidInfo = bssidWifiManager.getConnectionInfo()) != null) {
                bssid = bssidInfo.getBSSID();
            } else {
                bssid = "";
            }
            json.put("1029", bssid);
            WifiManager ssidWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String ssid;
            WifiInfo ssidInfo;
            if (ssidWifiManager != null && (ssidInfo = ssidWifiManager.getConnectionInfo()) != null) {
                ssid = ssidInfo.getSSID();
            } else {
                ssid = "";
            }
            json.put("1030", ssid);
            json.put("1031", UPEmulatorDetector.with(context).setDebug(false).isEmulatorV2() ? "1" : "0");
            json.put("1032", context.getPackageName());
            json.put("1033", CommonUtil.getSignatureHash(CommonUtil.getPackageInfo(context, context.getPackageName())));
            json.put("1034", CommonUtil.getCurrentTime());
            json.put("1035", "01.00.03");
            Location location = DeviceInfo.getLastKnownLocation(context);
            String position;
            if (location != null) {
                Double longitude = location.getLongitude();
                Double latitude = location.getLatitude();
                position = longitude.toString() + "," + latitude.toString();
            } else {
                position = "";
            }
            json.put("1036", position);
            json.put("1037", DeviceInfo.getDeviceUuid(context));
            // A per-install marker that is reused from PrefStore when present. Otherwise it is
            // built from 32 random characters followed by the current time and written back
            // through PrefStore.
            String injectAttr = PrefStore.loadValue(context, "inject_attr");
            if (TextUtils.isEmpty(injectAttr)) {
                injectAttr = CommonUtil.randomString(32) + CommonUtil.getCurrentTime();
                Logger.debug("updevice", "injectAttr：" + injectAttr);
                PrefStore.saveValue(context, injectAttr, "inject_attr");
            }
            json.put("injectAttr", injectAttr);
            json.put("devType", "D001");
            Logger.error("updevice", "AESdata: " + json.length() + " fields");

            String data = null;
            String encryptKey = "AES_KEY_16_CHARS";
            String iv = "";
            // AES-128 in CBC mode with PKCS5 padding, which needs a 16-character key. With no IV
            // given, the key bytes also serve as the IV, and ByteEncoder turns the ciphertext into
            // text for the data field.
            if (encryptKey != null && encryptKey.length() == 16) {
                if (null == iv || iv.length() == 0) {
                    iv = encryptKey;
                }
                byte[] raw = encryptKey.getBytes("UTF-8");
                SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

                byte[] encrypted = cipher.doFinal(json.toString().getBytes());
                data = ByteEncoder.encodeEncrypted(encrypted);
            }

            jsonObject.put("data", data);
            Logger.error("updevice", "message: " + jsonObject.toString());

            String message = ByteEncoder.encodeMessage(jsonObject
                    .toString().getBytes());
            // 8 random characters are inserted at offset 8 of the encoded message
            StringBuilder builder = new StringBuilder(message);
            // Throws if the encoded message is shorter than eight characters; the catch below
            // turns that into an empty result.
            builder.insert(8, CommonUtil.randomString(8));
            message = builder.toString();

            return message;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 数据保存
     */
    final boolean saveSessionId(String response) {
        // Expects a response whose data object holds dfpSessionId. A non-empty id is stored and
        // stamps lastCollectTime, which opens the reuse window in collect; malformed JSON returns
        // false.
        boolean result = false;
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = JsonUtils.getJSONObject(json, "data");
            String sessionId = JsonUtils.getString(data, "dfpSessionId");

            if (!TextUtils.isEmpty(sessionId)) {
                this.sessionId = sessionId;
                lastCollectTime = System.currentTimeMillis();
                result = true;

                Logger.debug("updevice", "SessionId Saved"
                        + sessionId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called from the upload thread, but the handler makes the callback fire on the thread that
     * called collect.
     */
    final void postError(String msg) {
        Message message = handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putString("result_code", msg);
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Posts message 0 with result code "00" after a fresh upload, or "01" when collect reuses the
     * stored id.
     */
    final void postResult(String deviceId, String resultCode) {
        Message message = handler.obtainMessage(0);
        Bundle data = new Bundle();
        data.putString("device_session_id", deviceId);
        data.putString("result_code", resultCode);
        message.setData(data);
        handler.sendMessage(message);
    }

    public final String getSessionId() {
        return sessionId;
    }

    /**
     * 采集逻辑
     */
    public final String collect(int mode, Context context,
                                String partnerId, String appKey, String serverUrl, UPDeviceInfoCallback callback) {

        // a looper prepared here is run before returning so the callback gets delivered
        boolean isNewLooper = false;
        // Prepares a looper for a thread that has none, so the Handler below can be created and
        // its messages delivered on this thread.
        if (Looper.myLooper() == null) {
            isNewLooper = true;
            Looper.prepare();
        }

        // Errors 13 and 11 call the callback directly on this thread, not through the handler, and
        // leave collecting untouched.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(appKey)
                || context == null) {

            if (callback != null) {
                callback.onError("13: Illegal params.");
            }

            if (isNewLooper) {
                Looper.loop();
            }

            return "13";

        }

        // Atomically claims the collecting flag; a second call while a run is pending gets code
        // 11.
        if (!collecting.compareAndSet(false, true)) {

            if (callback != null) {
                callback.onError("11: Previous collection hasn't finished.");
            }

            if (isNewLooper) {
                Looper.loop();
            }

            return "11";

        }

        this.callback = callback;

        // A fresh handler bound to this thread's looper; the upload task posts through it via
        // postResult and postError.
        handler = new Handler(
                new CollectHandlerCallback(this));

        // Example: after a save at time t, a call at t+3000 ms posts the stored id with code 01
        // and does not upload. A call at t+6000 ms collects again.
        long timeDiff = System.currentTimeMillis()
                - lastCollectTime;
        if (timeDiff < 5000) {

            Logger.error("updevice", "timeDiff: " + timeDiff + ".return without collect");

            postResult(sessionId, "01");

            if (isNewLooper) {
                Looper.loop();
            }

            return "01";

        }
        try {

            // Stored before the request is built, because buildRequestParams and the upload task
            // both read this field.
            this.context = context;

            String data = buildRequestParams(partnerId, appKey);

            // An empty string means building or encoding failed, so error 10 is posted instead of
            // starting the upload.
            if (!TextUtils.isEmpty(data)) {
                new Thread(new InfoUploadTask(this, serverUrl, mode, data,
                        partnerId)).start();
            } else {
                postError("10: Failed to collect device info.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            postError("10: Failed to collect and send device info.");
        }

        if (isNewLooper) {
            Looper.loop();
        }

        Logger.info("updevice", "finish!");

        // "00" only means that the upload was started or an error was posted; the real outcome
        // reaches the callback through the handler.
        return "00";

    }

}
