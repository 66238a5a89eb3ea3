/*
 * Validates GPS messages. checkMessage returns 10100 for a non-GPSMessage argument. Otherwise it
 * passes on any nonzero code from the inherited check. It then demands a non-empty name and imgUrl
 * by ProtoUtils.isEmpty, returning 10024 for the first one missing and 0 otherwise. A PatchProxy
 * hook guards the constructor and the check.
 */
package com.sankuai.xm.im.message.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoUtils;
import com.sankuai.xm.im.message.MessageContext;
import com.sankuai.xm.im.message.bean.GPSMessage;
import com.sankuai.xm.im.message.bean.IMMessage;

public final class GPSMessageHandler extends MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GPSMessageHandler(MessageContext messageContext) {
        super(messageContext);
        Object[] objArr = {messageContext};
        ChangeQuickRedirect changeQuickRedirect = GPSMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89543d2fc380b591c8935d946ece35b1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89543d2fc380b591c8935d946ece35b1");
        }
    }

    @Override // com.sankuai.xm.im.message.handler.MessageHandler
    public final int checkMessage(IMMessage iMMessage) {
        Object[] objArr = {iMMessage};
        ChangeQuickRedirect changeQuickRedirect = GPSMessageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5b32d655dbe426c0c3fe957c646e718", 6917529027641081856L)) {
            // If a patch is registered, its boxed Integer result is unwrapped and returned in
            // place of these checks.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5b32d655dbe426c0c3fe957c646e718")).intValue();
        }
        if (!(iMMessage instanceof GPSMessage)) {
            return 10100;
        }
        GPSMessage gPSMessage = (GPSMessage) iMMessage;
        // The inherited check runs only after the type test succeeds, and its nonzero code wins
        // over the field checks.
        int checkMessage = super.checkMessage(gPSMessage);
        if (checkMessage != 0) {
            return checkMessage;
        }
        if (ProtoUtils.isEmpty(gPSMessage.getName())) {
            return 10024;
        }
        // For example, a message with a name but an empty imgUrl gets this far and returns 10024.
        return ProtoUtils.isEmpty(gPSMessage.getImgUrl()) ? 10024 : 0;
    }
}
