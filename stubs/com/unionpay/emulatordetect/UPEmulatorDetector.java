// Stand-in for UnionPay's emulator detection library (outside code that can't be had): it tells an
// emulator from a phone by the build properties that emulators report.
package com.unionpay.emulatordetect;

import android.content.Context;
import android.os.Build;

public final class UPEmulatorDetector {

    private boolean debug;

    private UPEmulatorDetector() {
    }

    public static UPEmulatorDetector with(Context context) {
        return new UPEmulatorDetector();
    }

    public UPEmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isEmulatorV2() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.HARDWARE).matches("goldfish|ranchu|vbox86")
                || String.valueOf(Build.PRODUCT).matches(".*(sdk|emulator|simulator).*");
    }
}
