/*
 * Handles messages using only the behaviour inherited from MessageHandler, with no added checks.
 */
package com.sankuai.xm.im.message.handler;

import com.sankuai.xm.im.message.MessageContext;

public final class DefaultMessageHandler extends MessageHandler {

    public DefaultMessageHandler(MessageContext messageContext) {
        super(messageContext);
    }


}
