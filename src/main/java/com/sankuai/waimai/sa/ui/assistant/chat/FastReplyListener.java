/*
 * Callback told that a fast reply was chosen, receiving that FastReplyView as sender.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import com.sankuai.waimai.sa.ui.assistant.view.FastReplyView;

public interface  FastReplyListener{

    void onFastReplySelected(FastReplyView sender);
}
