// Stand-in for the maker's chat SDK (not served): copies text to the clipboard.
package com.sankuai.xm.imui.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && text != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
