/*
 * Validates event messages. checkMessage returns 10100 when the argument is not an EventMessage.
 * It then returns the inherited check's code if that code is nonzero. Finally it returns 10024
 * when either type or text is empty by ProtoUtils.isEmpty, and 0 when both are present. Each
 * method first lets a PatchProxy hook replace its normal behaviour.
 */
package com.sankuai.xm.im.message.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoUtils;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

public final class EventMessageHandler extends MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EventMessageHandler(MessageContext messageContext) {
        super(messageContext);
        Object[] objArr = {messageContext};
        ChangeQuickRedirect changeQuickRedirect = EventMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d24b0308bc04fd30b35d63c9230eea0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d24b0308bc04fd30b35d63c9230eea0");
        }
    }


    @Override // com.sankuai.xm.im.message.handler.MessageHandler
    public final int checkMessage(IMMessage iMMessage) {
        Object[] objArr = {iMMessage};
        ChangeQuickRedirect changeQuickRedirect = EventMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0cdab2b370ddd6165fd6868898490d51", 6917529027641081856L)) {
            // A patched implementation, when present, decides the result on its own, and the
            // checks below are skipped.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0cdab2b370ddd6165fd6868898490d51")).intValue();
        }
        if (!(iMMessage instanceof EventMessage)) {
            return 10100;
        }
        EventMessage eventMessage = (EventMessage) iMMessage;
        // Inherited validation runs before the field checks, so its nonzero code is returned even
        // when type and text are fine.
        int checkMessage = super.checkMessage(eventMessage);
        if (checkMessage != 0) {
            return checkMessage;
        }
        if (ProtoUtils.isEmpty(eventMessage.getType())) {
            return 10024;
        }
        // Type is tested before text. For example, a message with a type but empty text reaches
        // this line and yields 10024.
        return ProtoUtils.isEmpty(eventMessage.getText()) ? 10024 : 0;
    }
}
