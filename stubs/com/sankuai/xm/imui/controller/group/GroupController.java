// Stand-in for the maker's chat SDK (not served): the group conversations of the chat screens: who is told of
// messages that mention the user, by channel, and which groups' details are to be refreshed.
package com.sankuai.xm.imui.controller.group;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.common.util.IMUILog;

import java.util.List;

public final class GroupController implements IMClient.IMClientListener {
    private static final GroupController instance = new GroupController();

    public static GroupController getInstance() {
        return instance;
    }

    /**
     * Messages of the channel (-1 all channels) that mention the user.
     */
    public final void onMessageReceived(short channel, List<IMMessage> messages) {
        IMUILog.info("GroupController::onMessageReceived channel %d, %d mentions", channel, messages.size());
    }

    public final void refreshGroupController(SessionId sessionId) {
        IMUILog.d("GroupController::refreshGroupController %s", sessionId.getKey());
    }

    @Override
    public final void onMessageReceived(TTMessage message) {
    }
}
