// Stand-in for the maker's chat SDK (not served): the image messages of the open chats, by chat screen id, for the
// preview screen to page through.
package com.sankuai.xm.imui.common.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.message.bean.ImageMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HighlightUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final HighlightUtils instance = new HighlightUtils();
    public final Map<String, List<ImageMessage>> imageMessageCache = new ConcurrentHashMap<>();

    public static HighlightUtils getInstance() {
        return instance;
    }
}
