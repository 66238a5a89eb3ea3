/*
 * Validates emotion messages. checkMessage returns 10100 for anything that is not an
 * EmotionMessage. Otherwise it returns the inherited check's code if that code is nonzero. Last,
 * it requires group, type and name to be non-empty by ProtoUtils.isEmpty, returning 10024 at the
 * first empty field and 0 when all three pass. The constructor and checkMessage each first consult
 * a PatchProxy hook that can take over the call.
 */
package com.sankuai.xm.im.message.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoUtils;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

public final class EmotionMessageHandler extends MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmotionMessageHandler(MessageContext messageContext) {
        super(messageContext);
        Object[] objArr = {messageContext};
        ChangeQuickRedirect changeQuickRedirect = EmotionMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0444de03464e46ba2883b7343902a0f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0444de03464e46ba2883b7343902a0f6");
        }
    }


    @Override // com.sankuai.xm.im.message.handler.MessageHandler
    public final int checkMessage(IMMessage iMMessage) {
        Object[] objArr = {iMMessage};
        ChangeQuickRedirect changeQuickRedirect = EmotionMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3ebf6bc9331ad618baf60b9ada66247", 6917529027641081856L)) {
            // When a patch is installed, its value is returned and none of the checks below run.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3ebf6bc9331ad618baf60b9ada66247")).intValue();
        }
        if (!(iMMessage instanceof EmotionMessage)) {
            return 10100;
        }
        EmotionMessage emotionMessage = (EmotionMessage) iMMessage;
        // The type test runs first, so the inherited check always gets an EmotionMessage, and any
        // nonzero code it returns takes priority over the field checks.
        int checkMessage = super.checkMessage(emotionMessage);
        if (checkMessage != 0) {
            return checkMessage;
        }
        if (ProtoUtils.isEmpty(emotionMessage.getGroup())) {
            return 10024;
        }
        if (ProtoUtils.isEmpty(emotionMessage.getType())) {
            return 10024;
        }
        return ProtoUtils.isEmpty(emotionMessage.getName()) ? 10024 : 0;
    }
}
