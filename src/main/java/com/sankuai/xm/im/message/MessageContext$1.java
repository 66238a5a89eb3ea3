/*
 * Runnable that starts sending one message. It gives the message status 3 and saves it. Only if
 * the save succeeds does it report the status change and pass the message to prepareMessage. The
 * prepared message comes back through an anonymous Callback: its onSuccess runs checkMessage,
 * writes a positive cts back into cts and sts, then calls prepareSend and sendMessage in that
 * order. A failed save, a failed prepare and a nonzero check result all end in
 * MessageContext.handleSendFailure with this messageContext, message and callback. The four public
 * fields are read only when run executes, so they must all be set before the task is scheduled.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;

public final class MessageContext$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 消息内容
     */
    public IMMessage message;
    /**
     * Passed to checkMessage as its second argument, so the check can treat a resend differently
     * from a first send.
     */
    public boolean resend;
    public IMClient.SendMessageCallback callback;
    public MessageContext messageContext;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageContext$1.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call is handed to it and none of
        // the body below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cd7d1af550b281136c1890f5d691469", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cd7d1af550b281136c1890f5d691469");
            return;
        }
        // The status is set before saving, so the stored row and the status reported through
        // onStatusChanged both carry 3.
        this.message.setMsgStatus(3);
        if (!this.messageContext.saveMessage(this.message)) {
            // A failed save is reported with code 10019, and prepareMessage is never reached, so
            // nothing is sent.
            MessageContext.handleSendFailure(this.messageContext, this.message, 10019, this.callback);
        } else {
            this.callback.onStatusChanged(this.message, this.message.getMsgStatus());
            this.messageContext.prepareMessage(this.message, new Callback<IMMessage>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.xm.base.callback.Callback
                public final void onFailure(int i, String str) {
                    Object[] objArr2 = {Integer.valueOf(i), str};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c61a4c64cc3550a6482eda62a283666c", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c61a4c64cc3550a6482eda62a283666c");
                    } else {
                        MessageContext.handleSendFailure(MessageContext$1.this.messageContext, MessageContext$1.this.message, i, MessageContext$1.this.callback);
                    }
                }

                @Override // com.sankuai.xm.base.callback.Callback
                public final void onSuccess(IMMessage iMMessage) {
                    IMMessage iMMessage2 = iMMessage;
                    Object[] objArr2 = {iMMessage2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8d8ffce69a4cd970b4af1b88c1cc1a6b", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8d8ffce69a4cd970b4af1b88c1cc1a6b");
                        return;
                    }
                    // Captured before checkMessage runs, so the value written back below is the
                    // one read at this point.
                    long cts = iMMessage2.getCts();
                    int result = MessageContext$1.this.messageContext.checkMessage(iMMessage2, MessageContext$1.this.resend, false);
                    if (result != 0) {
                        // A nonzero check result goes through this callback's own onFailure and so
                        // reaches handleSendFailure with that code and a null text.
                        onFailure(result, null);
                        return;
                    }
                    // Example: cts 5000 sets both cts and sts to 5000; cts 0 or below leaves both
                    // fields as they are.
                    if (cts > 0) {
                        iMMessage2.setCts(cts);
                        iMMessage2.setSts(cts);
                    }
                    // prepareSend must come before sendMessage; both get the same caller callback,
                    // and sendMessage gets false.
                    MessageContext$1.this.messageContext.prepareSend(iMMessage2, MessageContext$1.this.callback);
                    MessageContext$1.this.messageContext.sendMessage(iMMessage2, false, MessageContext$1.this.callback);
                }
            });
        }
    }
}
