package com.sankuai.xm.im.message;

import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.handler.DataMessageHandler;
import com.sankuai.xm.im.utils.IMLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Takes in pass-through data messages once each and reads their instruction fields.
 */
public final class DataMessageController {
    private final DataMessageHandler handler;
    private final Set<String> seen = new HashSet<>();

    public DataMessageController(MessageContext messageContext) {
        this.handler = new DataMessageHandler(messageContext);
    }

    public final synchronized void onReceiveDataMessages(List<DataMessage> messages, boolean offline) {
        for (DataMessage message : messages) {
            if (message.getMsgUuid() == null || seen.add(message.getMsgUuid())) {
                handler.parseInsFields(message);
                IMLog.info("DataMessageController::onReceiveDataMessages, type %d, ins %d/%d, offline %b",
                        message.getType(), message.getInsId(), message.getInsType(), offline);
            }
        }
    }
}
