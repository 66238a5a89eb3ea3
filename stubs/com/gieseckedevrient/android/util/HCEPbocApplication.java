// Stand-in for the NFC card-emulation SDK's PBOC response reader (G+D HCE client; can't be had
// here): it reads the BER-TLV data of a successful card response (hex, status word last) into a
// JSON object, tag (hex) to value (hex); constructed tags are read into their own objects.
package com.gieseckedevrient.android.util;

import org.json.JSONException;
import org.json.JSONObject;

public class HCEPbocApplication {

    public void getInfo(String response, JSONObject info) throws JSONException {
        String data = response.substring(0, response.length() - 4).toUpperCase();
        read(data, info);
    }

    private static void read(String data, JSONObject into) throws JSONException {
        int i = 0;
        while (i + 4 <= data.length()) {
            int tagStart = i;
            int first = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if ((first & 0x1F) == 0x1F) {
                while (i + 2 <= data.length() && (Integer.parseInt(data.substring(i, i + 2), 16) & 0x80) != 0) {
                    i += 2;
                }
                i += 2;
            }
            String tag = data.substring(tagStart, i);
            int length = Integer.parseInt(data.substring(i, i + 2), 16);
            i += 2;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = Integer.parseInt(data.substring(i, i + count * 2), 16);
                i += count * 2;
            }
            int end = Math.min(data.length(), i + length * 2);
            String value = data.substring(i, end);
            if ((first & 0x20) != 0) {
                JSONObject inner = new JSONObject();
                read(value, inner);
                into.put(tag, inner);
            } else {
                into.put(tag, value);
            }
            i = end;
        }
    }
}
