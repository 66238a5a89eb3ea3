// Stand-in for the NFC card-emulation SDK's PBOC helpers (G+D HCE client; can't be had here).
package com.gieseckedevrient.android.util;

public final class HCEPBOCUtils {

    private HCEPBOCUtils() {
    }

    /** True when a card response (hex) ends in the status word 9000, "success". */
    public static boolean checkSWcode(String response) {
        return response != null && response.length() >= 4 && response.toUpperCase().endsWith("9000");
    }
}
